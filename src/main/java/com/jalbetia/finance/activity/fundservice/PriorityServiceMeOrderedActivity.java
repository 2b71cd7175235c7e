/*
 * Displays a priority service the user offered, built only from serialized objects passed in the
 * intent, with no network request. readIntentData takes a CapitalEntity and a
 * ToPostCapitalService.DataEntity from the "priorityData" bundle and fills the labels, status area
 * and detail rows from the CapitalEntity. The "type" extra sets the mode. "check" hides the status
 * and bottom bar and adds an edit header action that handleHeaderEvent answers by opening
 * PriorityPublishActivity with repostType "modify". Otherwise the bottom bar follows the status,
 * and tapping republish opens the same screen with "republish".
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.fundservice.CapitalEntity;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.keyvalue.KeyValueItem;
import com.jalbetia.finance.view.keyvalue.KeyValueItemView;

public class PriorityServiceMeOrderedActivity extends BaseActivity {
  @Bind(R.id.tvStatus) TextView tvStatus;
  @Bind(R.id.fivAgencyName) FormItemView fivAgencyName;
  @Bind(R.id.fivServiceType) FormItemView fivServiceType;
  @Bind(R.id.llServiceDetailContainer) LinearLayout llServiceDetailContainer;
  @Bind(R.id.tvFileNeed) TextView tvFileNeed;
  @Bind(R.id.tvCorAgency) TextView tvCorAgency;
  @Bind(R.id.tvRemark) TextView tvRemark;
  @Bind(R.id.llContainer) LinearLayout llContainer;
  @Bind(R.id.tvCannotClick) TextView tvCannotClick;
  @Bind(R.id.tvContact) TextView tvContact;
  @Bind(R.id.tvRepublish) TextView tvRepublish;
  @Bind(R.id.llRepublish) LinearLayout llRepublish;
  @Bind(R.id.rlBottom) RelativeLayout rlBottom;
  @Bind(R.id.llStatusContainer) LinearLayout llStatusContainer;
  /**
   * Both entities come from the same intent bundle, and either may be null. dataEntity is
   * forwarded to the publish screen and supplies the contact phone, while capitalEntity drives
   * everything displayed.
   */
  private ToPostCapitalService.DataEntity dataEntity;
  private CapitalEntity capitalEntity;
  /**
   * Holds the "type" extra. Only the value "check" turns on edit mode, and any other value,
   * including null, shows the status bar instead.
   */
  private String entryType;

  /**
   * bind must precede readIntentData because it writes to the bound views right away. setListen
   * runs after the views are filled.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.a_priorityservice_meordered, LAYOUT_TYPE_HEADER);
    setHeaderBar("提供的优先级服务");
    ButterKnife.bind(this);
    readIntentData();
    initEmpty();
    setListen();
  }

  /**
   * Acts only in edit mode. Both entities go into one Bundle under their own keys, and that Bundle
   * is attached as the extra "priorityDataWithFileList". PriorityPublishActivity must therefore
   * read that extra as a bundle before it can take out either entity.
   */
  @Override protected void handleHeaderEvent() {
    super.handleHeaderEvent();
    if (UtilString.isEqual(entryType, "check")) {//编辑
      MobEvent.trackUmengEvent(mContext, "provided_bj_click");
      Bundle bundle = new Bundle();
      bundle.putSerializable("priorityData", capitalEntity);
      bundle.putSerializable("priorityDataWithFileList", dataEntity);
      Intent intent = new Intent(mContext, PriorityPublishActivity.class);
      UtilLog.logError("isNull?", capitalEntity == null ? "intentData.isNull" : "intentData.isNotNull");
      UtilLog.logError("isNull?", dataEntity == null ? "mIntentDataWithFileList.isNull" : "mIntentDataWithFileList.isNotNull");
      intent.putExtra("repostType", "modify");
      intent.putExtra("priorityDataWithFileList", bundle);
      startActivityForAnima(intent);
    }
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tvContact:
        // The phone number is chosen by fallback: dataEntity.telephone first, then the app
        // configuration's serviceMobile, then the fixed literal. Each step runs only if the
        // previous one is empty. For example, when dataEntity and the configuration are both null,
        // the literal is dialled.
        String tel = "";
        if (dataEntity != null) {
          tel = dataEntity.telephone;
        }
        if (UtilString.isEmpty(tel)) {
          if (RoadShowApp.configuration != null) {
            tel = RoadShowApp.configuration.serviceMobile;
          }
          if (UtilString.isEmpty(tel)) {
            tel = "010-12345678";
          }
        }
        UtilIntent.dialNumber(mContext, tel);
        break;
      case R.id.tvRepublish:
        // Republishing forwards only dataEntity, unlike the edit path, which also sends
        // capitalEntity.
        Intent intent = new Intent(this, PriorityPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("priorityDataWithFileList", dataEntity);
        intent.putExtra("priorityDataWithFileList", bundle);
        intent.putExtra("repostType", "republish");
        startActivityForAnima(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Nothing is displayed when the bundle or capitalEntity is missing, and the views keep their
   * layout defaults. Only capitalEntity's presence gates the display, so dataEntity may still be
   * null here.
   */
  private void readIntentData() {
    Bundle intentData = getIntent().getBundleExtra("priorityData");

    entryType = getIntent().getStringExtra("type");
    if (intentData != null) {
      dataEntity = (ToPostCapitalService.DataEntity) intentData.getSerializable("priorityDataWithFileList");
      capitalEntity = (CapitalEntity) intentData.getSerializable("priorityData");
      UtilLog.logError("isIntentNull?", capitalEntity == null ? "intentData.isNull" : "intentData.isNotNull");
      UtilLog.logError("isIntentNull?", dataEntity == null ? "mIntentDataWithFileList.isNull" : "mIntentDataWithFileList.isNotNull");
      if (capitalEntity != null) {
        fivAgencyName.setText(capitalEntity.agencyName);
        fivServiceType.setText("优先级服务");
        // An empty memo is shown as "无" rather than a blank remark.
        tvRemark.setText(UtilString.isEmpty(capitalEntity.memo) ? "无" : capitalEntity.memo);
        tvStatus.setText(capitalEntity.statusDescription);
        String fileNeed = UtilMethod.joinNonEmpty(capitalEntity.checkList, capitalEntity.checkListOther);
        tvFileNeed.setText(fileNeed);
        tvCorAgency.setText(UtilMethod.joinNonEmpty(capitalEntity.cooperateTongdao, capitalEntity.cooperateTongdaoOther));
        // Edit mode hides the status container and the bottom bar together. It also adds the "编辑"
        // header action that handleHeaderEvent responds to.
        if (!UtilString.isEmpty(entryType) && entryType.equals("check")) {
          //let status gone
          Util.setGone(llStatusContainer, rlBottom);
          setHeaderBar("提供的优先级服务", "编辑");
        } else {
          // Status 1 shows the disabled label reading 审核中 and hides republish. Status 3 shows
          // republish and hides that label. Any other status leaves the bottom bar as the layout
          // defines it.
          if (capitalEntity.status == 1) {//审核中
            Util.setVisible(rlBottom, tvCannotClick);
            tvCannotClick.setText("审核中");
            Util.setGone(llRepublish);
          } else if (capitalEntity.status == 3) {

            Util.setVisible(rlBottom, llRepublish);
            Util.setGone(tvCannotClick);
          }
        }
        // Runs once per onCreate, and only after the null check, which addDetailRows relies on
        // because it dereferences capitalEntity throughout.
        addDetailRows();
      }
    }
  }

  private void initEmpty() {

  }

  /**
   * Only tvContact and tvRepublish get this activity as their click listener. Any other id
   * reaching onClick falls through to the default branch.
   */
  @Override protected void setListen() {
    Util.setOnClickListeners(this, tvContact, tvRepublish);
  }

  /**
   * Appends the rows in a fixed order. The three KeyValueItem("", "", 3) rows split the list into
   * four groups. Units are added as text, for example approvalDay 3 becomes "3周" and frontRate 5
   * becomes "5%".
   */
  private void addDetailRows() {
    //审核时间
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("结构化融资审批时间", capitalEntity.approvalDay + "周")));
    //付息频率
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("付息频率", capitalEntity.interestFrequency)));
    llServiceDetailContainer.addView(new KeyValueItemView(mContext, new KeyValueItem("", "", 3)));
    //杠杆比例
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("杠杆比例", capitalEntity.leverageRatio)));
    //前端比例
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("前端比例", capitalEntity.frontRate + "%")));
    //后端分成比例
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("后端分成比例", capitalEntity.backendRate + "%")));
    llServiceDetailContainer.addView(new KeyValueItemView(mContext, new KeyValueItem("", "", 3)));
    //是否接受差额补足
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("是否接受差额补足", capitalEntity.enableComplement == 1 ? "是" : "否")));
    //是否接受平仓补仓
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("是否接受平仓补仓", capitalEntity.enablePbc == 1 ? "是" : "否")));
    //可以补仓，
    if (capitalEntity.enablePbc == 1) {
      llServiceDetailContainer.addView(new KeyValueItemView(mContext,
        new KeyValueItem("平仓线", capitalEntity.pcx)));
      llServiceDetailContainer.addView(new KeyValueItemView(mContext,
        new KeyValueItem("预警线", capitalEntity.yjx)));
      llServiceDetailContainer.addView(new KeyValueItemView(mContext,
        new KeyValueItem("补仓时间", "T + " + capitalEntity.complementTime + "个交易日")));
    }
    // The last separator sets the service phone row apart from the terms above it.
    llServiceDetailContainer.addView(new KeyValueItemView(mContext, new KeyValueItem("", "", 3)));
    llServiceDetailContainer.addView(new KeyValueItemView(mContext,
      new KeyValueItem("咨询电话", capitalEntity.serviceTel)));
  }
}
