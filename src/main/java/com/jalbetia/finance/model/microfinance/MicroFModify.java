/*
 * Result whose data is a single ModifyEntity record.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.Result;

public class MicroFModify extends Result {
    public ModifyEntity data;
}
