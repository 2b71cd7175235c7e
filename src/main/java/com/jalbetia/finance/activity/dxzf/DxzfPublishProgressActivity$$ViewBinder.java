/*
 * Copies eight views from the activity's layout into the matching fields of a
 * DxzfPublishProgressActivity. bind() looks each view up by its resource id in the given source,
 * casts it to the field's declared type and stores it on the target. unbind() clears those same
 * fields again, so the two methods must be kept in step whenever a bound field is added or
 * removed.
 */
package com.jalbetia.finance.activity.dxzf;

import com.jalbetia.finance.R;

public class DxzfPublishProgressActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfPublishProgressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout lacking one of these ids makes binding fail with a message
   * that names the field, rather than leaving the field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.rbDxzfProgress1 = finder.castView(finder.findRequiredView(source, R.id.rbDxzfProgress1, "field 'rbDxzfProgress1'"), R.id.rbDxzfProgress1, "field 'rbDxzfProgress1'");
    target.rbDxzfProgress2 = finder.castView(finder.findRequiredView(source, R.id.rbDxzfProgress2, "field 'rbDxzfProgress2'"), R.id.rbDxzfProgress2, "field 'rbDxzfProgress2'");
    target.rbDxzfProgress3 = finder.castView(finder.findRequiredView(source, R.id.rbDxzfProgress3, "field 'rbDxzfProgress3'"), R.id.rbDxzfProgress3, "field 'rbDxzfProgress3'");
    target.rbDxzfProgress4 = finder.castView(finder.findRequiredView(source, R.id.rbDxzfProgress4, "field 'rbDxzfProgress4'"), R.id.rbDxzfProgress4, "field 'rbDxzfProgress4'");
    target.rbDxzfProgress5 = finder.castView(finder.findRequiredView(source, R.id.rbDxzfProgress5, "field 'rbDxzfProgress5'"), R.id.rbDxzfProgress5, "field 'rbDxzfProgress5'");
    // The resource id here is tv_publishAvailTime while the field is tvPublishAvailTime, so the id
    // string and the field name are matched separately.
    target.tvPublishAvailTime = finder.castView(finder.findRequiredView(source, R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'"), R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'");
    target.rlDxzfProgressDate = finder.castView(finder.findRequiredView(source, R.id.rlDxzfProgressDate, "field 'rlDxzfProgressDate'"), R.id.rlDxzfProgressDate, "field 'rlDxzfProgressDate'");
    target.BtnDxzfProgress = finder.castView(finder.findRequiredView(source, R.id.BtnDxzfProgress, "field 'BtnDxzfProgress'"), R.id.BtnDxzfProgress, "field 'BtnDxzfProgress'");
  }

  /**
   * Sets all eight fields set in bind() back to null, so the target stops referring to its views.
   */
  @Override public void unbind(T target) {
    target.rbDxzfProgress1 = null;
    target.rbDxzfProgress2 = null;
    target.rbDxzfProgress3 = null;
    target.rbDxzfProgress4 = null;
    target.rbDxzfProgress5 = null;
    target.tvPublishAvailTime = null;
    target.rlDxzfProgressDate = null;
    target.BtnDxzfProgress = null;
  }
}
