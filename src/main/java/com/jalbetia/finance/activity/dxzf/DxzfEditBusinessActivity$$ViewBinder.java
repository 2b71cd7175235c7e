/*
 * Connects the add-business screen's text field and submit view to its layout and releases them
 * again. bind finds each required id and casts the view to the field's type, and unbind clears
 * both fields so the target no longer holds its views.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfEditBusinessActivity$$ViewBinder<T extends DxzfEditBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAddBusiness, "field 'etAddBusiness'");
    target.etAddBusiness = (EditText) finder.castView(view, R.id.etAddBusiness, "field 'etAddBusiness'");
    view = finder.findRequiredView(source, R.id.tvAddBusiness, "field 'tvAddBusiness'");
    target.tvAddBusiness = (TextView) finder.castView(view, R.id.tvAddBusiness, "field 'tvAddBusiness'");
  }

  @Override public void unbind(T target) {
    target.etAddBusiness = null;
    target.tvAddBusiness = null;
  }

}
