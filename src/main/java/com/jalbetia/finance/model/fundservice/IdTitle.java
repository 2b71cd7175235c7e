/*
 * Pairs an int id with a title string; FundSource's content classes extend it.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class IdTitle implements Serializable {
    public int id;
    public String title;
}
