/*
 * Serializable item built from a name; seria starts at 0 until it is set.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class DxzfMainBusinessItem implements Serializable {

    public String name;
    public int seria;

    public DxzfMainBusinessItem(String name) {
        this.name = name;
    }
}
