/*
 * Binds RemarkActivity's two views. It looks up each id in the source and stores the cast view in
 * the target's field. findRequiredView fails if either id is absent, and unbind clears both
 * fields.
 */
package com.jalbetia.finance.activity.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_remark_num, "field 'tvNum'");
  }

  /**
   * Clears the references so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.etRemark = null;
    target.tvNum = null;
  }
}
