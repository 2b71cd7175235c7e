/*
 * Upload Result whose data holds an int resultType code and a content string, as the sample below
 * shows.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class DxzfUploadFileResult extends Result {

  public DataEntity data;

  public static class DataEntity implements Serializable {
    /**
     * resultType : 1
     * content : 正确结果
     */

    public int resultType;

    public String content;
  }
}
