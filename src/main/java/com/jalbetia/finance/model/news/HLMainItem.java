/*
 * Stores one entry mostly as text: amount and num1 each come with their own type and unit strings,
 * and numList and amountList hold number series.
 */
package com.jalbetia.finance.model.news;

import java.io.Serializable;
import java.util.List;

public class HLMainItem implements Serializable {

    public String amount;
    public String progress;
    public String amountUnit;
    public String amountType;
    public String num1;
    public String num1Type;
    public String num2;
    public String num1Unit;
    public List<Integer> numList;
    public List<Float> amountList;


}
