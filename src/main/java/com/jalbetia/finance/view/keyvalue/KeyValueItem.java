/*
 * Holds the data for one row built by KeyValueItemView: a key, a value, their color strings, a
 * JSON payload for the richer row kinds, a type code and an optional height.
 */
package com.jalbetia.finance.view.keyvalue;

public class KeyValueItem {

    public String key;
    public String value;

    public String keyColor;
    public String valueColor;
    public String jsonValue;

    /* 1.TextView
       2.value TextView
       3.Rectangle
       4.CompoundView
       5.Divider
       6.expandListView
       7.listcoDetailView
       8.name tabs
    */
    public int type;
    /**
     * 0 means the view picks a default height; any other value is halved before dp conversion, so
     * 88 gives a 44 dp row.
     */
    public int height = 0;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
        this.keyColor = "#7c8594";
        this.valueColor = "#4d5561";
        type = 1;
    }

    public KeyValueItem(String key, String value, String color) {
        this.key = key;
        this.value = value;
        this.valueColor = color;
        this.keyColor = "#7c8594";
        type = 1;
    }

    /**
     * Unlike the other constructors, this one leaves keyColor and valueColor null.
     */
    public KeyValueItem(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
