/*
 * Describes one display cell: text fields paired with colour strings, a cell type, url, int
 * height, publish day, nested LabelEntity rows and a FlowListEntity list. The three setters only
 * assign fields, grouping related ones so a caller sets a value with its colour in one call.
 */
package com.jalbetia.finance.model.groupcell;

import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CellEntity implements Serializable {

    public String cellType;
    public String title;
    public String titleColor;
    public String cellBgColor;
    public String bgColor;
    public String label;
    public String labelColor;
    public String labelDesc;
    public String value;
    public String valueColor;
    public String size;
    public String sizeColor;
    public String extra;
    public String url;
    public int height;
    public String publishDay;
    public String publishDayColor;

    /**
     * The outer ArrayList holds inner ArrayLists of LabelEntity, giving a two-level nesting.
     */
    public ArrayList<ArrayList<LabelEntity>> stockCommonCell;

    public List<FlowListEntity> flowList;

    /**
     * Sets only cellBgColor; bgColor is a separate field this method leaves untouched.
     */
    public void setCellBgColor(String color) {
        cellBgColor = color;
    }

    /**
     * Overwrites all three label fields at once, so passing null for any one of them clears it.
     */
    public void setLabel(String label, String labelColor, String labelDesc) {
        this.label = label;
        this.labelColor = labelColor;
        this.labelDesc = labelDesc;
    }

    public void setValue(String value, String valueColor) {
        this.value = value;
        this.valueColor = valueColor;
    }
}
