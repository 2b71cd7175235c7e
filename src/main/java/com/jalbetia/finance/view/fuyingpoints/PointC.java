package com.jalbetia.finance.view.fuyingpoints;

/**
 * One dated value of a chart line. x and y are its place on the chart, filled in by
 * Util.layoutChartPoints.
 */
public class PointC {
    public String date;
    public float value;
    public float x;
    public float y;

    public PointC(String date, float value) {
        this.date = date;
        this.value = value;
    }
}
