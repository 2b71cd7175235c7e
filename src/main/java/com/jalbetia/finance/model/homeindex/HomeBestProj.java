/*
 * A named, described section holding an ArrayList of HomeBestProjItem entries.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBestProj implements Serializable {
    public String name;
    public String desc;
    public ArrayList<HomeBestProjItem> list;

}
