/*
 * Describes one task with text, status, icon, target URL and score fields, every one of them
 * stored as a String.
 */
package com.jalbetia.finance.model.point;

import java.io.Serializable;

public class PointTaskItem implements Serializable {

    public String id;
    public String title;
    public String description;
    public String status;
    public String iconUrl;
    public String awardScore;
    public String targetUrl;
    public String scoreType;
    public String score;
    public String scoreUnit;




}
