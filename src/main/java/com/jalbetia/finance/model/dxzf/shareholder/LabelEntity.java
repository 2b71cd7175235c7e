/*
 * Holds one label and value pair, with text and background colors, an extra text with its own
 * color, and line and bold flags.
 */
package com.jalbetia.finance.model.dxzf.shareholder;

import java.io.Serializable;

public class LabelEntity implements Serializable {
    public String lable;
    public String lableValue;
    public String lableColor;
    public String lableBgColor;
    public String extra;
    public String extraColor;
    public boolean isLine;
    public boolean lableBold;//是否加粗

    /**
     * Only the label and value are set here. The colors, extra and both flags keep Java defaults
     * (null or false) until they are assigned.
     */
    public LabelEntity(String lable, String lableValue) {
        this.lable = lable;
        this.lableValue = lableValue;
    }
}
