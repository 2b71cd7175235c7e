/*
 * Holds one season's type, names and label rows, and is Serializable so it can travel in fragment
 * argument bundles.
 */
package com.jalbetia.finance.fragment.shareholder;

import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;

import java.io.Serializable;
import java.util.List;

public class SeasonProfit implements Serializable {
    public String title;
    public String seasonType;
    public String seasonName;
    public List<LabelEntity> dataList;
}
