/*
 * Copies fourteen views from a layout into the matching fields of a QuoteMainActivity and clears
 * them again. bind looks up each view by its resource id in the given source, checks it against
 * the field's declared type, and assigns it. unbind sets the same fields back to null, so the
 * activity no longer holds the views. bind has to run after the activity's layout exists, because
 * every lookup here is required.
 */
package com.jalbetia.finance.activity.tool;

import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class QuoteMainActivity$$ViewBinder<T extends com.jalbetia.finance.activity.tool.QuoteMainActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // missing from the source. castView does the same when the view found is not a TextView. A
    // layout change therefore fails at binding time instead of causing a null pointer later.
    activity.tvCodeTip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvCodeTip, "field 'tvCodeTip'"), R.id.tvCodeTip, "field 'tvCodeTip'"));
    activity.tvListcoCode = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'"), R.id.tvListcoCode, "field 'tvListcoCode'"));
    activity.tvListcoName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'"), R.id.tvListcoName, "field 'tvListcoName'"));
    activity.llListco = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llListco, "field 'llListco'"), R.id.llListco, "field 'llListco'"));
    activity.tvQuoteTip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvQuoteTip, "field 'tvQuoteTip'"), R.id.tvQuoteTip, "field 'tvQuoteTip'"));
    activity.tvQuoteValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvQuoteValue, "field 'tvQuoteValue'"), R.id.tvQuoteValue, "field 'tvQuoteValue'"));
    // glCursor is the only Gallery field. Each assignment stands alone, so the order of these
    // lines carries no meaning.
    activity.glCursor = ((Gallery)finder.castView((View)finder.findRequiredView(source, R.id.glCursor, "field 'glCursor'"), R.id.glCursor, "field 'glCursor'"));
    activity.tvStartCompute = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvStartCompute, "field 'tvStartCompute'"), R.id.tvStartCompute, "field 'tvStartCompute'"));
    activity.tvPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'"));
    activity.tvQuoteValueUnit = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvQuoteValueUnit, "field 'tvQuoteValueUnit'"), R.id.tvQuoteValueUnit, "field 'tvQuoteValueUnit'"));
    activity.llCenterLine = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llCenterLine, "field 'llCenterLine'"), R.id.llCenterLine, "field 'llCenterLine'"));
    activity.tvClosePrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvClosePrice, "field 'tvClosePrice'"), R.id.tvClosePrice, "field 'tvClosePrice'"));
    activity.llClosePrice = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llClosePrice, "field 'llClosePrice'"), R.id.llClosePrice, "field 'llClosePrice'"));
    activity.llDiscountContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llDiscountContainer, "field 'llDiscountContainer'"), R.id.llDiscountContainer, "field 'llDiscountContainer'"));
  }
  
  @Override
  public void unbind(T activity)
  {
    // Once this runs, any activity code that reads these fields without a null check would throw.
    activity.tvCodeTip = null;
    activity.tvListcoCode = null;
    activity.tvListcoName = null;
    activity.llListco = null;
    activity.tvQuoteTip = null;
    activity.tvQuoteValue = null;
    activity.glCursor = null;
    activity.tvStartCompute = null;
    activity.tvPrice = null;
    activity.tvQuoteValueUnit = null;
    activity.llCenterLine = null;
    activity.tvClosePrice = null;
    activity.llClosePrice = null;
    activity.llDiscountContainer = null;
  }
}
