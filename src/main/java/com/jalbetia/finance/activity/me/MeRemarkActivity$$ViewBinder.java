/*
 * Binds the remark input and its counter view into the target by resource id, failing in bind if
 * either id is missing. unbind sets both fields back to null.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MeRemarkActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.MeRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_remark_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    target.etRemark = null;
    target.tvNum = null;
  }
}
