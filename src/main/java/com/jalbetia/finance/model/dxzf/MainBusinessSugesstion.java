/*
 * Result subclass whose data is a list of entries, each with an int id, a name, an int status and
 * two long timestamps.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class MainBusinessSugesstion extends Result {

  public ArrayList<DataEntity> data;

  /**
   * The timestamps are longs because the sample's 13-digit values exceed int range.
   */
  public static class DataEntity implements Serializable{
    /**
     * updateTime : 1475629838000
     * name : 计算机
     * id : 631
     * createTime : 1475629838000
     * status : 1
     */

    public long updateTime;
    public String name;
    public int id;
    public long createTime;
    public int status;
  }
}
