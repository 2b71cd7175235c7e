/*
 * A list of RecommendDxzfItem entries plus a showPersonRecommend flag, which is false unless set.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.homeindex.RecommendDxzfItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonRecommend implements Serializable{
    public boolean showPersonRecommend;
    public ArrayList<RecommendDxzfItem> list;
}
