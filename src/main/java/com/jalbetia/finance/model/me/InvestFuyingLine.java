/*
 * Result whose data is a plain list of FuyingLineItem entries rather than a nested data object.
 */
package com.jalbetia.finance.model.me;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fuyingline.FuyingLineItem;

import java.util.ArrayList;

/**
 * 包括基金，股票，信托数据
 */

public class InvestFuyingLine extends Result {
    public ArrayList<FuyingLineItem> data;
}
