/*
 * Result subclass whose data holds a single integer status, read after a refresh.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

/**
 * 获取刷新状态后
 */
public class ExportResult extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int status;
    }
}
