/*
 * Fills the eight view fields of DxzfSwitchIndustryActivity from its layout and clears them again,
 * in the shape ButterKnife.bind expects from a ViewBinder. bind looks up each id in the source
 * through the Finder and casts it to the field's type, and unbind sets the same fields back to
 * null so the activity no longer holds its views.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.dragrecyclerview.DragRecyclerView;
import com.jalbetia.finance.view.dragrecyclerview.UnsignedRecyclerView;

public class DxzfSwitchIndustryActivity$$ViewBinder<T extends DxzfSwitchIndustryActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every view here is required: findRequiredView fails when the id is absent from source, and
   * castView fails when the view has another type, naming the field in the message. The fields are
   * therefore usable only after onCreate calls ButterKnife.bind, which it does right after
   * setView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvDone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvDone, "field 'tvDone'"), R.id.tvDone, "field 'tvDone'"));
    target.ivClose = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'"));
    target.tvSelect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'"), R.id.tvSelect, "field 'tvSelect'"));
    target.drvSelect = ((DragRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.drvSelect, "field 'drvSelect'"), R.id.drvSelect, "field 'drvSelect'"));
    target.tvNotSelect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvNotSelect, "field 'tvNotSelect'"), R.id.tvNotSelect, "field 'tvNotSelect'"));
    target.drvNotSelect = ((UnsignedRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.drvNotSelect, "field 'drvNotSelect'"), R.id.drvNotSelect, "field 'drvNotSelect'"));
    target.llNotSelect = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llNotSelect, "field 'llNotSelect'"), R.id.llNotSelect, "field 'llNotSelect'"));
    target.llSelect = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'"), R.id.llSelect, "field 'llSelect'"));
  }
  
  /**
   * Clears exactly the fields that bind sets, so a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target)
  {
    target.tvDone = null;
    target.ivClose = null;
    target.tvSelect = null;
    target.drvSelect = null;
    target.tvNotSelect = null;
    target.drvNotSelect = null;
    target.llNotSelect = null;
    target.llSelect = null;
  }
}
