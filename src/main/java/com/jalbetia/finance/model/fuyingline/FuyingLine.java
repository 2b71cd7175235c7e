/*
 * Extends Result with a data payload that wraps one list, fyList, of FuyingLineItem points.
 */
package com.jalbetia.finance.model.fuyingline;

import com.jalbetia.finance.model.Result;

import java.util.List;

public class FuyingLine extends Result{


    public DataEntity data;

    public static class DataEntity {

        public List<FuyingLineItem> fyList;
    }


}
