/*
 * One chart sample: ratio sets its height, 1 at the top of the plot and 0 at the bottom, and
 * intPercent is the whole number shown as its label. percent is set only through setPercent and
 * stays 0 otherwise; y is filled in by NewLineView's layout; amount, volume and turnover pass
 * through to listeners unchanged.
 */
package com.jalbetia.finance.view.quotelineview;

public class NewPoint {

    private float ratio;
    private int intPercent;
    private float percent;
    private float y;
    private double amount;
    private double volume;
    private double turnover;

    public NewPoint(float ratio, int intPercent) {
        this.ratio = ratio;
        this.intPercent = intPercent;
    }

    public NewPoint(float ratio, int intPercent, double amount, double volume, double turnover) {
        this(ratio, intPercent);
        this.amount = amount;
        this.volume = volume;
        this.turnover = turnover;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getRatio() {
        return ratio;
    }

    public void setY(float y) {
        this.y = y;
    }

    public double getAmount() {
        return amount;
    }

    public double getVolume() {
        return volume;
    }

    public float getPercent() {
        return percent;
    }

    public int getIntPercent() {
        return intPercent;
    }

    public float getY() {
        return y;
    }
}
