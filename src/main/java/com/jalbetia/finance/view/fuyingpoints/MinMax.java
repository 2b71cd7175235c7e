package com.jalbetia.finance.view.fuyingpoints;

/**
 * The value range of a chart. Both ends start at 0, so the range always takes in 0.
 */
public class MinMax {
    public float min;
    public float max;
}
