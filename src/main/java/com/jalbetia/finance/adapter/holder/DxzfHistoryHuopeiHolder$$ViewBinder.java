/*
 * Looks up the three views of DxzfHistoryHuopeiHolder by id under a source view, casts them to the
 * field types and assigns them in bind; unbind nulls the same three fields. A missing id stops
 * bind with an error that names the field.
 */
package com.jalbetia.finance.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfHistoryHuopeiHolder$$ViewBinder<T extends DxzfHistoryHuopeiHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvGetAmount, "field 'tvGetAmount'");
    target.tvGetAmount = finder.castView(view, R.id.tvGetAmount, "field 'tvGetAmount'");
    view = finder.findRequiredView(source, R.id.tvForbidTime, "field 'tvForbidTime'");
    target.tvForbidTime = finder.castView(view, R.id.tvForbidTime, "field 'tvForbidTime'");
  }

  /**
   * After this, bindAllocate would fail on the null fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvGetAmount = null;
    target.tvForbidTime = null;
  }
}
