package com.jalbetia.finance.view.ratio;

import java.io.Serializable;

/**
 * One day of the rise comparison: the stock's rise, its industry index's and the HS300's, in
 * percent, as the server sends them.
 */
public class RatioPoint implements Serializable {
    public String date;
    public String floatPoint;
    public String industryIndexPoint;
    public String hsPoint;
}
