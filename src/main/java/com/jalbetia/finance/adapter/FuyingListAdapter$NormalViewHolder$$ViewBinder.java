/*
 * Fills the five view fields of FuyingListAdapter.NormalViewHolder from a row view by resource id,
 * and sets them back to null in unbind. findRequiredView fails with a message naming the field
 * when an id is missing, and castView converts each view to the field's declared type, so all
 * fields are set once the holder's constructor calls ButterKnife.bind.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class FuyingListAdapter$NormalViewHolder$$ViewBinder<T extends FuyingListAdapter.NormalViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvFuyingPercent, "field 'tvFuyingPercent'");
    target.tvFuyingPercent = finder.castView(view, R.id.tvFuyingPercent, "field 'tvFuyingPercent'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    // ivFuyingStatus is cast to ImageView, which is where bindNormalItem later sets the up or down
    // arrow.
    view = finder.findRequiredView(source, R.id.ivFuyingStatus, "field 'ivFuyingStatus'");
    target.ivFuyingStatus = finder.castView(view, R.id.ivFuyingStatus, "field 'ivFuyingStatus'");
  }

  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvFuyingPercent = null;
    target.llContainer = null;
    target.ivFuyingStatus = null;
  }
}
