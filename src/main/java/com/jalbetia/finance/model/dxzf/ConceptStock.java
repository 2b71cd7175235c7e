/*
 * One group with an int id, a name and a styleType code, holding a list of RecommendDxzfItem
 * entries.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.homeindex.RecommendDxzfItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ConceptStock implements Serializable{
    public int id;
    public String name;
    public int styleType;
    public ArrayList<RecommendDxzfItem> list;
}
