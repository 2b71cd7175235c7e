/*
 * Wires the detail screen's views into the activity's fields and clears them again. bind looks up
 * each view by its resource id in the source, casts it to the type of the field it is assigned to,
 * and stores it in the target. unbind sets the same fields back to null, so the activity must not
 * use them after unbinding.
 */
package com.jalbetia.finance.activity.luyan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * The generic bound lets one binder serve the activity or any subclass of it. The fields it writes
 * are assigned directly, so they cannot be private in the activity.
 */
public class LuyanCheckDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.luyan.LuyanCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept.
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id. Renaming an
    // id in the layout without updating this binder therefore breaks the screen at bind time,
    // instead of later with a null.
    view = finder.findRequiredView(source, R.id.fivLuyanName, "field 'fivLuyanName'");
    // castView infers the target type from the assigned field, FormItemView here, so a layout
    // element of a different class fails at this point.
    target.fivLuyanName = finder.castView(view, R.id.fivLuyanName, "field 'fivLuyanName'");
    view = finder.findRequiredView(source, R.id.fivType, "field 'fivType'");
    target.fivType = finder.castView(view, R.id.fivType, "field 'fivType'");
    view = finder.findRequiredView(source, R.id.fivListcoCodeName, "field 'fivListcoCodeName'");
    target.fivListcoCodeName = finder.castView(view, R.id.fivListcoCodeName, "field 'fivListcoCodeName'");
    view = finder.findRequiredView(source, R.id.fivLuyanAddress, "field 'fivLuyanAddress'");
    target.fivLuyanAddress = finder.castView(view, R.id.fivLuyanAddress, "field 'fivLuyanAddress'");
    view = finder.findRequiredView(source, R.id.fivLuyanDate, "field 'fivLuyanDate'");
    target.fivLuyanDate = finder.castView(view, R.id.fivLuyanDate, "field 'fivLuyanDate'");
    view = finder.findRequiredView(source, R.id.fivLuyanPersonCount, "field 'fivLuyanPersonCount'");
    target.fivLuyanPersonCount = finder.castView(view, R.id.fivLuyanPersonCount, "field 'fivLuyanPersonCount'");
    view = finder.findRequiredView(source, R.id.fivLuyanSalesManager, "field 'fivLuyanSalesManager'");
    target.fivLuyanSalesManager = finder.castView(view, R.id.fivLuyanSalesManager, "field 'fivLuyanSalesManager'");
    // The remaining lookups mix ImageView, TextView and LinearLayout fields; each cast follows its
    // own field's declared type.
    view = finder.findRequiredView(source, R.id.ivLuyanCard, "field 'ivLuyanCard'");
    target.ivLuyanCard = finder.castView(view, R.id.ivLuyanCard, "field 'ivLuyanCard'");
    view = finder.findRequiredView(source, R.id.tvNotApproval, "field 'tvNotApproval'");
    target.tvNotApproval = finder.castView(view, R.id.tvNotApproval, "field 'tvNotApproval'");
    view = finder.findRequiredView(source, R.id.tvApproval, "field 'tvApproval'");
    target.tvApproval = finder.castView(view, R.id.tvApproval, "field 'tvApproval'");
    view = finder.findRequiredView(source, R.id.llCheckContainer, "field 'llCheckContainer'");
    target.llCheckContainer = finder.castView(view, R.id.llCheckContainer, "field 'llCheckContainer'");
    view = finder.findRequiredView(source, R.id.tvApproveled, "field 'tvApproveled'");
    target.tvApproveled = finder.castView(view, R.id.tvApproveled, "field 'tvApproveled'");
    view = finder.findRequiredView(source, R.id.tvNotApprovaled, "field 'tvNotApprovaled'");
    target.tvNotApprovaled = finder.castView(view, R.id.tvNotApprovaled, "field 'tvNotApprovaled'");
    view = finder.findRequiredView(source, R.id.fivReject, "field 'fivReject'");
    target.fivReject = finder.castView(view, R.id.fivReject, "field 'fivReject'");
    view = finder.findRequiredView(source, R.id.llReject, "field 'llReject'");
    target.llReject = finder.castView(view, R.id.llReject, "field 'llReject'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, in the same order, so the activity no longer holds
    // references into the detached view hierarchy.
    target.fivLuyanName = null;
    target.fivType = null;
    target.fivListcoCodeName = null;
    target.fivLuyanAddress = null;
    target.fivLuyanDate = null;
    target.fivLuyanPersonCount = null;
    target.fivLuyanSalesManager = null;
    target.ivLuyanCard = null;
    target.tvNotApproval = null;
    target.tvApproval = null;
    target.llCheckContainer = null;
    target.tvApproveled = null;
    target.tvNotApprovaled = null;
    target.fivReject = null;
    target.llReject = null;
  }
}
