/*
 * Looks up the company and job edit texts and their two clear icons in the layout and assigns them
 * to the activity's fields. It clears the same fields again on unbind.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MeCompanyPostActivity$$ViewBinder<T extends MeCompanyPostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time. castView
   * gives each view its field's type, ImageView or EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_companypost_com_clear, "field 'ivCompanypostComClear'");
    target.ivCompanypostComClear = finder.castView(view, R.id.iv_companypost_com_clear, "field 'ivCompanypostComClear'");
    view = finder.findRequiredView(source, R.id.et_companypost_com, "field 'etCompanypostCom'");
    target.etCompanypostCom = finder.castView(view, R.id.et_companypost_com, "field 'etCompanypostCom'");
    view = finder.findRequiredView(source, R.id.iv_companypost_post_clear, "field 'ivCompanypostPostClear'");
    target.ivCompanypostPostClear = finder.castView(view, R.id.iv_companypost_post_clear, "field 'ivCompanypostPostClear'");
    view = finder.findRequiredView(source, R.id.et_companypost_post, "field 'etCompanypostPost'");
    target.etCompanypostPost = finder.castView(view, R.id.et_companypost_post, "field 'etCompanypostPost'");
  }

  /**
   * Nulling all four fields means the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCompanypostComClear = null;
    target.etCompanypostCom = null;
    target.ivCompanypostPostClear = null;
    target.etCompanypostPost = null;
  }
}
