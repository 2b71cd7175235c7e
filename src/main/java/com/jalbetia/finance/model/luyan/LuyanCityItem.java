/*
 * A named city with an optional tag, which can be set through setTag.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.util.UtilString;

import java.io.Serializable;

/**
 * 路演城市
 */
public class LuyanCityItem implements Serializable {
    public String name;
    public String tag;

    /**
     * Defers to UtilString.isEmpty, so the rules for what counts as an empty tag live in that
     * utility.
     */
    public boolean isTagNull() {
        return UtilString.isEmpty(tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
