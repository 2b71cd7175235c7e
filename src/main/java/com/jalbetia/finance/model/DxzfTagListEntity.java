/*
 * Serializable tag made of a name, a type and three color strings. Two constructors set three or
 * four of these fields, and a no-arg constructor sets none.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class DxzfTagListEntity implements Serializable {
    public String tagName;
    public String type;
    public String tagColor;
    public String borderColor;
    public String bgColor;

    /**
     * type and bgColor stay null with this constructor.
     */
    public DxzfTagListEntity(String tagName, String tagColor, String borderColor) {
        this.tagName = tagName;
        this.tagColor = tagColor;
        this.borderColor = borderColor;
    }

    /**
     * Only type stays null here.
     */
    public DxzfTagListEntity(String tagName, String tagColor, String borderColor, String bgColor) {
        this.tagName = tagName;
        this.tagColor = tagColor;
        this.borderColor = borderColor;
        this.bgColor = bgColor;
    }

    /**
     * The no-arg constructor leaves all five fields null.
     */
    public DxzfTagListEntity() {
    }
}
