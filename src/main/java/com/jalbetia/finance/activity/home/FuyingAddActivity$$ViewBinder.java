/*
 * Binds the add-project form's views from the layout onto FuyingAddActivity's fields by id, and
 * clears the same fields on unbind. Every view is looked up as required, and each one found is
 * cast to the type of the field it is stored in, so a layout lacking an id or holding a view of
 * another type fails at bind time rather than later.
 */
package com.jalbetia.finance.activity.home;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class FuyingAddActivity$$ViewBinder<T extends FuyingAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fivListcoName, "field 'fivListcoName'");
    target.fivListcoName = finder.castView(view, R.id.fivListcoName, "field 'fivListcoName'");
    view = finder.findRequiredView(source, R.id.llListcoInfo, "field 'llListcoInfo'");
    target.llListcoInfo = finder.castView(view, R.id.llListcoInfo, "field 'llListcoInfo'");
    view = finder.findRequiredView(source, R.id.llListcoContainer, "field 'llListcoContainer'");
    target.llListcoContainer = finder.castView(view, R.id.llListcoContainer, "field 'llListcoContainer'");
    view = finder.findRequiredView(source, R.id.fivListcoIndustry, "field 'fivListcoIndustry'");
    target.fivListcoIndustry = finder.castView(view, R.id.fivListcoIndustry, "field 'fivListcoIndustry'");
    view = finder.findRequiredView(source, R.id.fivPartPrice, "field 'fivPartPrice'");
    target.fivPartPrice = finder.castView(view, R.id.fivPartPrice, "field 'fivPartPrice'");
    view = finder.findRequiredView(source, R.id.fivBuyScale, "field 'fivBuyScale'");
    target.fivBuyScale = finder.castView(view, R.id.fivBuyScale, "field 'fivBuyScale'");
    view = finder.findRequiredView(source, R.id.fivQuoteTime, "field 'fivQuoteTime'");
    target.fivQuoteTime = finder.castView(view, R.id.fivQuoteTime, "field 'fivQuoteTime'");
    view = finder.findRequiredView(source, R.id.llRootContainer, "field 'llRootContainer'");
    target.llRootContainer = finder.castView(view, R.id.llRootContainer, "field 'llRootContainer'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.atvPublishCode, "field 'atvPublishCode'");
    target.atvPublishCode = finder.castView(view, R.id.atvPublishCode, "field 'atvPublishCode'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.pbPublish, "field 'pbPublish'");
    target.pbPublish = finder.castView(view, R.id.pbPublish, "field 'pbPublish'");
    // The layout id rl_publish_code is stored in the rlPublishCode field, so here the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.rl_publish_code, "field 'rlPublishCode'");
    target.rlPublishCode = finder.castView(view, R.id.rl_publish_code, "field 'rlPublishCode'");
  }

  /**
   * Nulls all thirteen bound fields, which releases the activity's references to its views; they
   * must be bound again before reuse.
   */
  @Override
  public void unbind(T target) {
    target.fivListcoName = null;
    target.llListcoInfo = null;
    target.llListcoContainer = null;
    target.fivListcoIndustry = null;
    target.fivPartPrice = null;
    target.fivBuyScale = null;
    target.fivQuoteTime = null;
    target.llRootContainer = null;
    target.tvCommit = null;
    target.atvPublishCode = null;
    target.ivDelete = null;
    target.pbPublish = null;
    target.rlPublishCode = null;
  }
}
