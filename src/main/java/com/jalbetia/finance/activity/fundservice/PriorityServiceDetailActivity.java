/*
 * Shows the detail of one priority service order fetched from the server. onCreate inflates and
 * binds the views, sets a default title, reads the intent extras, then starts the request. The
 * "from" extra chooses between two server commands, and fillData later uses the same flag to
 * choose between two page layouts. On a result of 1 the success listener stores the response in
 * priorityDetail and renders it; any other result only shows the server message as a toast.
 */
package com.jalbetia.finance.activity.fundservice;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.fundservice.PriorityServiceDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.ArrayList;
import java.util.HashMap;

public class PriorityServiceDetailActivity extends BaseActivity {
  /**
   * orderId falls back to 0 when the extra is missing, while sourceFrom and gpzyServiceId stay
   * null. A non-empty "title" replaces the default header, which works only because onCreate sets
   * the default first.
   */
  private void readIntentParams() {
    orderId = getIntent().getIntExtra("orderId", 0);
    sourceFrom = getIntent().getStringExtra("from");
    gpzyServiceId = getIntent().getStringExtra("gpzyServiceId");
    String title = getIntent().getStringExtra("title");
    if (!UtilString.isEmpty(title))
      setHeaderBar(title);
  }

  /**
   * A source of "sp" sends gpzyServiceDetail.cmd keyed by gpzyServiceId. Any other value,
   * including null, sends capitalServiceDetail.cmd keyed by "id" with orderId, for example id=0
   * when no orderId extra was given.
   */
  private void requestDetail() {
    Util.showLoadingDialog(this, false);
    HashMap<String, String> params = new HashMap<String, String>();
    if (UtilString.isEqual(sourceFrom, "sp")) {
      params.put(HttpApi.commandKey, "gpzyServiceDetail.cmd");
      params.put("gpzyServiceId", String.valueOf(gpzyServiceId));
    } else {
      params.put(HttpApi.commandKey, "capitalServiceDetail.cmd");
      params.put("id", String.valueOf(orderId));
    }
    HttpApi.requestWithoutCache(params, new MySuccessListener(params,
      PriorityServiceDetail.class) {
      // The dialog is cleared before the result check, so it closes for both outcomes.
      // priorityDetail is set, and fillData reached, only when result equals 1.
      public void onDetailLoaded(PriorityServiceDetail d) {
        Util.postDialogUpdate();
        if (d.result == 1) {
          priorityDetail = d;
          fillData();
        } else {
          toast(d.message);
        }
      }

      // The listener was built with PriorityServiceDetail.class, which is why the response is cast
      // to that type here.
      @Override public void handleResult(Object response) {
        onDetailLoaded((PriorityServiceDetail) response);
      }
    }, new MyDefaultErrorListener(mContext));
  }

  /**
   * Branches on sourceFrom exactly as requestDetail did, so each layout reads the response shape
   * of its own command. It expects priorityDetail to be non-null, which holds because the only
   * caller runs just after assigning it.
   */
  @Override protected void fillData() {
    if (UtilString.isEqual(sourceFrom, "sp")) {
      if (priorityDetail.data != null) {
        //head
        if (priorityDetail.data.headDisplayGroup != null) {
          UtilMethod.addColumnGroups(mContext, llTopContainer, priorityDetail.data.headDisplayGroup);
        }
        if (priorityDetail.data.groupCellList != null) {
          UtilMethod.addGroupViews(mContext, llGroupContainer, priorityDetail.data.groupCellList);
        }
        // The "sp" layout fills only two form items, so the third row is hidden. The two remaining
        // rows are relabelled as company name and pledged share count.
        Util.setGone(llThirdFiv);
        fivDxzfProj.getKeyTextView().setText("公司名称");
        fivDxzfProj.setText(priorityDetail.data.listcoName);
        // The stock code is wrapped in brackets after the name, for example code 600000 becomes
        // "[600000]".
        fivDxzfProj.setSuffixText("[" + priorityDetail.data.listcoCode + "]");
        fivAgencyName.setKeyText("股票质押数量");
        // The pledged amount gets the unit 万股 appended, for example 500 becomes "500万股".
        fivAgencyName.setText(priorityDetail.data.pledgedStockAmount + "万股");
        fivDxzfProj.setKeyTextColor("#7c8594");
        fivAgencyName.setKeyTextColor("#7c8594");

        fivDxzfProj.getPlainTextView().setTextColor(Color.parseColor("#4d5561"));
        fivAgencyName.getPlainTextView().setTextColor(Color.parseColor("#4d5561"));
      }
    } else {
      // The whole capital-service block is skipped when data or order is null, which leaves the
      // views as the layout defines them.
      if ((priorityDetail.data != null) && (priorityDetail.data.order != null)) {
        //核心字段ui
        if (!UtilString.isEmpty(priorityDetail.data.order.fundRequirementType)) {
          UtilMethod.setFormItemByType(priorityDetail.data.order.fundRequirementType, fivDxzfProj,
                      priorityDetail.data.order.listcoName,
                      priorityDetail.data.order.listcoCode);
          // moneyType 1 or 2 overrides the key text set by setFormItemByType; any other value
          // keeps it.
          int moneyType = priorityDetail.data.order.moneyType;
          if (moneyType == 1) {
            fivDxzfProj.setKeyText("定向增发结构化融资");
          } else if (moneyType == 2) {
            fivDxzfProj.setKeyText("二级市场结构化融资");
          }
        }
        fivAgencyName.setText(priorityDetail.data.order.agencyName);
        fivServiceType.setText(priorityDetail.data.order.agencyType);
        // Both amounts are shown through String.valueOf as raw numbers, with no unit or rounding
        // added.
        tvFundAmount.setText(String.valueOf(priorityDetail.data.order.ownFund));
        tvLoanAmount.setText(String.valueOf(priorityDetail.data.order.maxLend));
        ArrayList<GroupEntity> groupCellList = (ArrayList<GroupEntity>) priorityDetail.data.order.groupCellList;
        if (groupCellList != null) {
          if (groupCellList.size() > 0) {
            // Each group entity is appended as a new OrderPageGroupView. addView appends and never
            // replaces, so the container ends up holding one view per entity after any rows the
            // layout already contains.
            for (GroupEntity entity : groupCellList) {
              llGroupContainer.addView(new OrderPageGroupView(mContext, entity));
            }
          }
        }
      }
    }
  }

  /**
   * The ViewBinder assigns these fields inside ButterKnife.bind. They are null before that call
   * and after unbind.
   */
  @Bind(R.id.tvFundAmount) TextView tvFundAmount;
  @Bind(R.id.fivDxzfProj) FormItemView fivDxzfProj;
  @Bind(R.id.fivAgencyName) FormItemView fivAgencyName;
  @Bind(R.id.fivServiceType) FormItemView fivServiceType;
  @Bind(R.id.llGroupContainer) LinearLayout llGroupContainer;
  @Bind(R.id.tvLoanAmount) TextView tvLoanAmount;
  @Bind(R.id.llThirdFiv) LinearLayout llThirdFiv;
  @Bind(R.id.llTopContainer) LinearLayout llTopContainer;

  /**
   * priorityDetail stays null until a response with result 1 arrives.
   */
  private PriorityServiceDetail priorityDetail;
  private int orderId;
  private String sourceFrom;
  private String gpzyServiceId;

  /**
   * setView must come before bind so the views exist. The default title must come before
   * readIntentParams so an intent title can override it. The request is started last because its
   * callback writes to the bound views.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.a_priority_service_detail, LAYOUT_TYPE_HEADER);
    ButterKnife.bind(this);
    setHeaderBar("优先级服务细则");
    readIntentParams();
    requestDetail();
  }
}
