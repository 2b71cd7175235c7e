/*
 * Quote Result whose data holds six strings, one diJiaPoint and two point lists. The three point
 * types share field names but differ in types: DiJiaPointEntity uses doubles throughout, while
 * ShouYiPointListEntity declares qwsy, tjggbl and zhsj as int.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class QuoteData extends Result {

  public DataEntity data;

  public static class DataEntity implements Serializable {

    public String listcoCode;

    public String listcoName;

    public String dxzfId;

    public String pzcbMax;

    public String pzcbMin;

    public String currentPJZK;

    public DiJiaPointEntity diJiaPoint;

    public List<BaoJiaPointListEntity> baoJiaPointList;

    public List<ShouYiPointListEntity> shouYiPointList;

    public static class DiJiaPointEntity implements Serializable {

      public double qwsy;

      public double tjggbl;

      public double zhsj;

      public double x;

      public double y;
    }

    public static class ShouYiPointListEntity implements Serializable {

      /**
       * These three are declared int here, so a fractional value that the other two point types
       * can hold cannot be stored.
       */
      public int qwsy;

      public int tjggbl;

      public int zhsj;

      public int x;

      public double y;
    }

    public static class BaoJiaPointListEntity implements Serializable {

      public double qwsy;

      public double tjggbl;

      public double zhsj;

      public int x;

      public double y;
    }
  }
}
