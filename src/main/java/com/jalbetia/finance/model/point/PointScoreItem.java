/*
 * Describes one entry with title, cover image, score, price, two links and an isLast flag
 * defaulting to false.
 */
package com.jalbetia.finance.model.point;

import java.io.Serializable;

public class PointScoreItem implements Serializable {

    public String id;
    public String title;
    public String coverImgUrl;
    public String score;
    public String price;
    public String productInfolink;
    public String exchangelink;
    public boolean isLast;


}
