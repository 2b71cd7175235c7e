/*
 * Shows a titled detail page from intent extras. "title" sets the header and picks an analytics
 * event, and "name" fills the company name view. "extra" is parsed as JSON into an
 * ExtraCellListEntity, and each of its cells becomes a BaseCellLL appended to the scroll
 * container. A fixed disclaimer is rendered below the cells from HTML.
 */
package com.jalbetia.finance.activity.dxzf;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.dxzf.ExtraCellListEntity;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.groupdetail.BaseCellLL;

public class DescDetailActivity extends BaseActivity {


  private TextView coNameView;

  /**
   * Raw JSON string from the "extra" intent extra; it is parsed only once, in addCellViews.
   */
  String extra;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.a_scrollview, LAYOUT_TYPE_HEADER);
    String title = getIntent().getStringExtra("title");
    setHeaderBar(title);
    extra = getIntent().getStringExtra("extra");
    String name = getIntent().getStringExtra("name");
    reportTitleEvent(title);
    LinearLayout content = (LinearLayout) findViewById(R.id.llContainer);
    ScrollView scrollView = (ScrollView) findViewById(R.id.svContainer);
    coNameView = (TextView) findViewById(R.id.tvListcoName);
    coNameView.setText(name);
    TextView tvDisclaimer = (TextView) findViewById(R.id.tvDisclaimer);

    addCellViews(content, extra);

    // Html.fromHtml renders the bracketed heading and the body in two colours; the small tag
    // shrinks the body text.
    tvDisclaimer.setText(Html.fromHtml("<font color='#fe8d3a'>[免责声明]</font><font " +
        "color='#525861'><small>本公司力求数据的准确性，如有错误请以上市公司公告原文为准。本公司不因对该资料产生或引起的任何损失承担任何责任。" +
        "</small></font>"));

    new UtilMethod().setTouchDismissListener(scrollView);
  }

  /**
   * Gson returns null for null input, so a missing extra adds no rows. A list that is absent or
   * empty adds nothing either. Rows are appended in list order after any views the layout already
   * holds.
   */
  private void addCellViews(LinearLayout content, String extra) {
    Gson gson = new Gson();
    ExtraCellListEntity detail =
        gson.fromJson(extra, ExtraCellListEntity.class);
    if (detail != null) {
      if (detail.cellList != null && detail.cellList.size() > 0) {
        for (CellEntity cellEntity : detail.cellList) {
          BaseCellLL baseCellLL = new BaseCellLL(mContext, cellEntity, true);
          content.addView(baseCellLL);
        }
      }
    }
  }

  /**
   * Titles other than the two matched here report no event.
   */
  private void reportTitleEvent(String title) {
    switch (title) {
      case "财务信息":
        MobEvent.trackEvent(null, 92);
        break;
      case "交易数据":
        MobEvent.trackEvent(null, 93);
        break;
    }
  }

}
