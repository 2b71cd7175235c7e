package com.jalbetia.finance.view.hlview;

/**
 * One column of a histogram-and-line chart: hValue is the bar, lValue the line, xString the label
 * under them.
 */
public class HLPoint {
    public String xString;
    public float hValue;
    public float lValue;

    public HLPoint(String xString, float hValue, float lValue) {
        this.xString = xString;
        this.hValue = hValue;
        this.lValue = lValue;
    }
}
