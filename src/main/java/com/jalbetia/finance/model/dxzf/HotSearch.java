/*
 * Result subclass whose data wraps one ArrayList of HotSearchItem entries in the field list.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class HotSearch extends Result{

  public DataEntity data;

  public static class DataEntity implements Serializable{

    public ArrayList<HotSearchItem> list;
  }
}
