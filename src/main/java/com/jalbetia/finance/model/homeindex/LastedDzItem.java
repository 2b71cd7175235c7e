/*
 * One entry: id, listco code and name, a notice date and three value and description pairs, part1
 * to part3, all kept as strings.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class LastedDzItem implements Serializable{
    public String id;
    public String listCoCode;
    public String listCoName;
    public String noticeDate;
    public String part1Value;
    public String part1Desc;
    public String part2Value;
    public String part2Desc;
    public String part3Value;
    public String part3Desc;

}
