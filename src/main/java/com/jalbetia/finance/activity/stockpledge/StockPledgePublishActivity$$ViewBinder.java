/*
 * Connects the views of StockPledgePublishActivity's layout to its annotated fields, and
 * disconnects them again. bind looks up each id in the source through the ButterKnife Finder,
 * casts the view to the field's declared type and assigns it. unbind sets the same thirteen fields
 * back to null. The two methods must list the same fields, so a field added to one also needs
 * adding to the other.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;

import com.jalbetia.finance.R;

public class StockPledgePublishActivity$$ViewBinder<T extends StockPledgePublishActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is not present in the
   * source, so every id here must exist in the inflated layout. castView then converts the view to
   * the field's type, which must match the view class used in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.fivPledgeAmount = finder.castView((View) finder.findRequiredView(source, R.id.fivPledgeAmount, "field 'fivPledgeAmount'"), R.id.fivPledgeAmount, "field 'fivPledgeAmount'");
    target.tvFirst = finder.castView((View) finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst'"), R.id.tvFirst, "field 'tvFirst'");
    target.tvSecond = finder.castView((View) finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'"), R.id.tvSecond, "field 'tvSecond'");
    target.tvThird = finder.castView((View) finder.findRequiredView(source, R.id.tvThird, "field 'tvThird'"), R.id.tvThird, "field 'tvThird'");
    target.tvPublish = finder.castView((View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'"), R.id.tvPublish, "field 'tvPublish'");
    target.tvPublishTip = finder.castView((View) finder.findRequiredView(source, R.id.tvPublishTip, "field 'tvPublishTip'"), R.id.tvPublishTip, "field 'tvPublishTip'");
    target.ivPublishDelete = finder.castView((View) finder.findRequiredView(source, R.id.ivPublishDelete, "field 'ivPublishDelete'"), R.id.ivPublishDelete, "field 'ivPublishDelete'");
    target.tvAutoPublishCode = finder.castView((View) finder.findRequiredView(source, R.id.tvAutoPublishCode, "field 'tvAutoPublishCode'"), R.id.tvAutoPublishCode, "field 'tvAutoPublishCode'");
    target.pbCode = finder.castView((View) finder.findRequiredView(source, R.id.pbCode, "field 'pbCode'"), R.id.pbCode, "field 'pbCode'");
    // The layout id uses underscores while the field is camel case. The description string names
    // the field, not the id, so error messages point at rlPublishCode.
    target.rlPublishCode = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_code, "field 'rlPublishCode'"), R.id.rl_publish_code, "field 'rlPublishCode'");
    target.fivListcoName = finder.castView((View) finder.findRequiredView(source, R.id.fivListcoName, "field 'fivListcoName'"), R.id.fivListcoName, "field 'fivListcoName'");
    target.fivListcoIndustry = finder.castView((View) finder.findRequiredView(source, R.id.fivListcoIndustry, "field 'fivListcoIndustry'"), R.id.fivListcoIndustry, "field 'fivListcoIndustry'");
    target.llNameIndustry = finder.castView((View) finder.findRequiredView(source, R.id.llNameIndustry, "field 'llNameIndustry'"), R.id.llNameIndustry, "field 'llNameIndustry'");
  }

  /**
   * After this runs, every bound view field on the activity is null, so listeners or async
   * callbacks that touch those fields must not run afterwards.
   */
  @Override public void unbind(T target) {
    target.fivPledgeAmount = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvPublish = null;
    target.tvPublishTip = null;
    target.ivPublishDelete = null;
    target.tvAutoPublishCode = null;
    target.pbCode = null;
    target.rlPublishCode = null;
    target.fivListcoName = null;
    target.fivListcoIndustry = null;
    target.llNameIndustry = null;
  }
}
