/*
 * One task entry with title, description, icon URL, score and unit, id, score type, status and
 * award score; every field is a String.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class HomeScoreTaskItem implements Serializable {
    public String title;
    public String description;
    public String iconUrl;
    public String score;
    public String scoreUnit;
    public String id;
    public String scoreType;
    public String status;
    public String awardScore;
}
