/*
 * Stores a year, month, day and weekday number, and renders them as a dash-separated date string
 * and as a weekday label.
 */
package com.jalbetia.finance.model.proj;

public class StructDate {

    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 日期
     */
    public int day;
    /**
     * 周几，2-6 对应周一至周五
     */
    public int weekDay;

    public StructDate(){}

    public StructDate(int year, int month, int day, int weekDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.weekDay = weekDay;
    }

    public String getDate(){

        // Pads month and day below 10 with a leading zero but leaves the year unpadded, so year 5,
        // month 3 and day 7 give "5-03-07".
        return this.year+"-"+(month<10?"0"+month:month)+"-"
                +(day<10?"0"+day:day);
    }

    public String getWeekDay(){

        // Values outside 2 to 6, including the 0 left by the no-argument constructor, match no
        // case in the switch and keep this 周一 default.
        String text ="周一";
        switch (weekDay){
            case 2:
                text = "周一";
                break;
            case 3:
                text = "周二";
                break;
            case 4:
                text = "周三";
                break;
            case 5:
                text = "周四";
                break;
            case 6:
                text = "周五";
                break;
        }
        return text;
    }
}
