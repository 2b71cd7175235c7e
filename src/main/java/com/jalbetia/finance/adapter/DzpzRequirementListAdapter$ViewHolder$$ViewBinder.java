/*
 * Looks up each view that DzpzRequirementListAdapter.ViewHolder needs in an item view by resource
 * id and stores it in the holder's fields, and nulls those same fields again in unbind.
 * ButterKnife.bind(this, view) in the holder's constructor reaches this bind, so every field is
 * set before the adapter first touches the holder.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

public class DzpzRequirementListAdapter$ViewHolder$$ViewBinder<T extends DzpzRequirementListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name goes
    // into that failure's message; castView then converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    // vLastLine and vNoMoreProj are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
    target.vLastLine = view;
    view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMoreProj'");
    target.vNoMoreProj = view;
    view = finder.findRequiredView(source, R.id.llFundContainer, "field 'llFundContainer'");
    target.llFundContainer = finder.castView(view, R.id.llFundContainer, "field 'llFundContainer'");
  }

  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.rtProjStatusText = null;
    target.vLastLine = null;
    target.vNoMoreProj = null;
    target.llFundContainer = null;
  }
}
