/*
 * Copies the activity's three layout views into its fields when bind runs, looking each up by
 * resource id and casting it to the field's type, and clears the same fields in unbind.
 */
package com.jalbetia.finance.activity.microfinance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SetContractActivity$$ViewBinder<T extends SetContractActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted field description names the view in the error ButterKnife raises when a required
   * view is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llContainerA = finder.castView((View) finder.findRequiredView(source, R.id.llContainerA, "field 'llContainerA'"), R.id.llContainerA, "field 'llContainerA'");
    target.llContainerB = finder.castView((View) finder.findRequiredView(source, R.id.llContainerB, "field 'llContainerB'"), R.id.llContainerB, "field 'llContainerB'");
    target.tvCommit = finder.castView((View) finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'"), R.id.tvCommit, "field 'tvCommit'");
  }

  @Override public void unbind(T target) {
    target.llContainerA = null;
    target.llContainerB = null;
    target.tvCommit = null;
  }
}
