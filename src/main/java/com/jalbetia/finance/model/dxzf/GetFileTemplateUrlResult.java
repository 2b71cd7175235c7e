/*
 * Result subclass whose data carries only a sampleUrl string, null if never set.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class GetFileTemplateUrlResult extends Result {

  public DataEntity data;

  public static class DataEntity implements Serializable{

    public String sampleUrl;
  }
}
