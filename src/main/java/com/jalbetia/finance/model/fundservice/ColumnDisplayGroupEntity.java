/*
 * Holds display text for three columns, each with a value, a description and a color. Column two
 * adds an extra value with its own unit and color, and there is one more extra column with a unit.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class ColumnDisplayGroupEntity implements Serializable {

    public String col1;
    public String col1Desc;
    public String col1Color;
    public String col2;
    public String col2Desc;
    public String col2Color;
    public String col2Plus;
    public String col2PlusUnit;
    public String col2PlusColor;
    public String col3;
    public String col3Desc;
    public String col3Color;
    public String extraCol;
    public String extraUnit;
}
