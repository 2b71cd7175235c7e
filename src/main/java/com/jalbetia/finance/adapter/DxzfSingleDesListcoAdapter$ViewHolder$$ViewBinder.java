/*
 * Implements ButterKnife's ViewBinder for DxzfSingleDesListcoAdapter.ViewHolder. bind looks up
 * four required child views by resource id in source and casts each into the matching holder
 * field. unbind clears the same four fields so the holder stops referencing the views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfSingleDesListcoAdapter$ViewHolder$$ViewBinder<T extends DxzfSingleDesListcoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.llListco, "field 'llListco'");
    target.llListco = finder.castView(view, R.id.llListco, "field 'llListco'");
    view = finder.findRequiredView(source, R.id.ivImageHistory, "field 'ivImageHistory'");
    target.ivImageHistory = finder.castView(view, R.id.ivImageHistory, "field 'ivImageHistory'");
  }

  /**
   * This must null exactly the fields that bind assigns; keep the two lists in step when adding a
   * view.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.llListco = null;
    target.ivImageHistory = null;
  }
}
