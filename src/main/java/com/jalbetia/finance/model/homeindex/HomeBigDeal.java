/*
 * A named, described section holding an ArrayList of HomeBigDealItem entries.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBigDeal implements Serializable {
    public String desc;
    public String name;
    public ArrayList<HomeBigDealItem> list;
}
