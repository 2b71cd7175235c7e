/*
 * One row of a project list, holding display strings, int ids and two boolean flags, plus a
 * lineCount counter.
 */
package com.jalbetia.finance.model.bigdeal;

import java.io.Serializable;

/**
 * The int and boolean fields read 0 and false when never assigned; lineCount is also set to 0
 * explicitly.
 */
public class BestBigDealListItem implements Serializable {

  /**
   * 上传时间的显示
   */
  public String publishDateStr;
  /**
   * 项目Id
   */
  public int id;
  /**
   * 发布者id
   */
  public int publishUserId;
  /**
   * 是否已领取
   */
  public boolean isExtracted;
  /**
   * 是否是最后一条
   */
  public boolean isLast;
  /**
   * 项目类型
   */
  public String projectTypeShort;
  /**
   * 项目名称
   */
  public String projectName;
  /**
   * 项目副标题
   */
  public String projectSubName;
  /**
   * 项目内容，上市公司详情
   */
  public String projectContent;

  /**
   * 用于计算每个 item 收往内容的行数
   */
  public int lineCount = 0;
}
