/*
 * Wires the star-rating screen's ten view fields to their layout ids through ButterKnife's finder,
 * and clears them again on unbind. bind looks up each id in the source, casts the view to the
 * field's declared type and stores it on the target; unbind sets the same ten fields back to null
 * so the target stops holding the views.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.RatingBar;

public class FundServiceStarActivity$$ViewBinder<T extends FundServiceStarActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws, naming the field in its message, if the id is not found in the
    // source, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fivFirst, "field 'fivFirst'");
    target.fivFirst = finder.castView(view, R.id.fivFirst, "field 'fivFirst'");
    view = finder.findRequiredView(source, R.id.fivSecond, "field 'fivSecond'");
    target.fivSecond = finder.castView(view, R.id.fivSecond, "field 'fivSecond'");
    view = finder.findRequiredView(source, R.id.vLineFiv, "field 'vLineFiv'");
    // The divider field is declared as a plain View, so it is stored without a castView call.
    target.vLineFiv = view;
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
    view = finder.findRequiredView(source, R.id.rbFirst, "field 'rbFirst'");
    target.rbFirst = finder.castView(view, R.id.rbFirst, "field 'rbFirst'");
    view = finder.findRequiredView(source, R.id.llStarFirst, "field 'llStarFirst'");
    target.llStarFirst = finder.castView(view, R.id.llStarFirst, "field 'llStarFirst'");
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.rbSecond, "field 'rbSecond'");
    target.rbSecond = finder.castView(view, R.id.rbSecond, "field 'rbSecond'");
    view = finder.findRequiredView(source, R.id.llStarSecond, "field 'llStarSecond'");
    target.llStarSecond = finder.castView(view, R.id.llStarSecond, "field 'llStarSecond'");
    view = finder.findRequiredView(source, R.id.btnCommitStar, "field 'btnCommitStar'");
    target.btnCommitStar = finder.castView(view, R.id.btnCommitStar, "field 'btnCommitStar'");
  }

  @Override
  public void unbind(T target) {

    // Must clear exactly the fields bind assigns; a field added to bind but left out here would
    // stay referenced after unbind.
    target.fivFirst = null;
    target.fivSecond = null;
    target.vLineFiv = null;
    target.tvFirst = null;
    target.rbFirst = null;
    target.llStarFirst = null;
    target.tvSecond = null;
    target.rbSecond = null;
    target.llStarSecond = null;
    target.btnCommitStar = null;
  }
}
