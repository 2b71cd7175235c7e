/*
 * One titled group: title text and colours, an extra string, an int displayType, and three lists
 * of CellEntity cells, DxzfHistoryListEntity trade entries and Promotion items.
 */
package com.jalbetia.finance.model.groupcell;

import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;

import java.io.Serializable;
import java.util.List;

public class GroupEntity implements Serializable{


    public String title;
    public String titleColor;
    public String titleBgColor;
    public String extra;
    public int displayType;
    public List<CellEntity> cellList;
    public List<DxzfHistoryListEntity> similarTradeList;
    public List<Promotion> ziliaoList;



}
