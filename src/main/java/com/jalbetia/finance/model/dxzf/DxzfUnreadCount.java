/*
 * Unread counts and flags, mixing int counters, booleans and one String status,
 * newsTabUnreadStatus.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class DxzfUnreadCount extends Result {

  public DataEntity data;

  public static class DataEntity implements Serializable{

    public int dxzfUnreadCount;

    public int newsUnreadCount;

    /**
     * This is a separate counter from newsUnreadCount; both are ints that read 0 when unset.
     */
    public int newsUnreadCountFrom1430;

    public boolean unreadStatus;

    public boolean roadshowUnreadStatus;

    public int indexRoadshowCount;

    public int indexRoadshowType;//最小值为1，当且仅当是进过线下路演的人

    public boolean newsUnreadStatus;

    public String newsTabUnreadStatus;
  }
}
