/*
 * One project record combining identifiers, display strings, flags and timestamps, with a progress
 * list in dxzfFlowList and a tag list in dxzfTagList. Some capabilities appear twice, as int
 * fields such as allowPeizi and allowTongdao and as booleans such as supportPeizi and
 * supportTongdao. This class keeps the two forms as separate fields and does nothing to keep them
 * in step.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.DxzfProgressItem;
import com.jalbetia.finance.model.DxzfTagListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DxzfEntity implements Serializable {

  public String listcoName;

  public String listcoCode;

  public String floatRate;

  /**
   * onlineTime, createTime, updateTime and progressTime are longs; every other number here is an
   * int or a string.
   */
  public long onlineTime;

  public int allowPeizi;

  public int allowTongdao;

  public String dxzfPriceOption;

  public String dgdZltzz;

  public String serviceTel;

  public String tzld;

  public int supportTouhang;

  public String touhangMobile;

  public long createTime;

  public int bigShareholder;

  public String mtxm;

  public int dxzfType;

  public String memo;
  //项目分组名称
  public String col1Display;
  /**
   * Each column is a triple of Display, ValDisplay and UnitDisplay strings; botCol1 and
   * feeItemSubscribe follow the same pattern.
   */
  public String col1ValDisplay;
  public String col1UnitDisplay;

  public String col2Display;
  public String col2ValDisplay;
  public String col2UnitDisplay;

  public String col3Display;
  public String col3ValDisplay;
  public String col3UnitDisplay;

  public String col2ValDisplayChange;
  public String floatRateChange;

  public String botCol1Display;
  public String botCol1ValDisplay;
  public String botCol1UnitDisplay;

  public int applyPeiziAmount;
  public int applyTongdaoAmount;
  public int applyDxzfAmount;
  public int approveFlag;
  public String feeItemSubscribe;
  public String feeItemSubscribeDisplay;
  public String feeItemSubscribeValDisplay;
  public String feeItemSubscribeUnitDisplay;
  public int followAmount;
  public boolean isJoinedInvest;
  public boolean isJiejin;

  public long updateTime;

  public int id;

  public List<DxzfProgressItem> dxzfFlowList;
  public String listcoIndustry1Name;
  public String listcoIndustry3Name;

  public String dxzfPrice;
  //是不是在处理项目
  public int isOwner;
  public List<DxzfTagListEntity> dxzfTagList;
  public boolean followed;
  public String lastDxzfFlowName;//最近一个项目进度点名称
  public String lastDxzfFlowTime;//最近一个项目进度点时间
  public int applyAmount;//申请次数
  public String dxzfAmountString;//发行数量
  public boolean hasRoadshow;//有路演历史
  public String feeExpect;//承销费用
  public ArrayList<String> tags;//项目标签
  public int progress;
  public long progressTime;
  public boolean isNew;//是否是最新的
  public int status;
  public String operationWeight;
  public boolean supportYouxian;//是否支持优先配售
  public boolean supportTongdao;//是否支持通道私募
  public boolean supportPeizi;//是否支持配资
  public int purpose;//1/2/3/5/:名称：定增收购/定增融资
  public String dxzfAmount;//发行数量
  public String priceType;//发行类型名称
  /**
   * pe starts as "--" rather than null, so a record that never sets it still holds that text.
   */
  public String pe = "--";
  public boolean isBooked;//时候有了订阅
  public String lastClosePrice;//上次收盘价
  public int ownerId;//拥有人
  public String salesAgency;//销售机构
  public String priceBase;
  public boolean isCancel;//是否取消订阅
  public boolean supportJiaceng;//是否支持加层
}
