/*
 * Wraps a response whose data is a plain list of HotNewsItem entries.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.Result;

import java.util.ArrayList;

public class HotNews extends Result {

    public ArrayList<HotNewsItem> data;
}
