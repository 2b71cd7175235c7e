/*
 * Result subclass whose data is a SeasonProfit object from the shareholder fragment package.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.fragment.shareholder.SeasonProfit;
import com.jalbetia.finance.model.Result;

public class ProfitTable extends Result {

  public SeasonProfit data;
}
