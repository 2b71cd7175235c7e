package com.jalbetia.finance.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Connects BigDealLastDealHolder's twelve view fields to its row layout and releases them again.
 * Each id is found with findRequiredView, which reports the quoted field name if the id is absent.
 * castView checks each view against its field type, so llDate, llItemRoot and llContent must be
 * LinearLayouts in the layout and the other nine must be TextViews. unbind sets all twelve back to
 * null.
 */
public class BigDealLastDealHolder$$ViewBinder<T extends BigDealLastDealHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row root; each lookup stands alone, so a failure names exactly the field whose
   * view is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llDate, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.llDate, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tvDealMoney, "field 'tvDealMoney'");
    target.tvDealMoney = finder.castView(view, R.id.tvDealMoney, "field 'tvDealMoney'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvPriceUnit, "field 'tvPriceUnit'");
    target.tvPriceUnit = finder.castView(view, R.id.tvPriceUnit, "field 'tvPriceUnit'");
    view = finder.findRequiredView(source, R.id.tvDealAmount, "field 'tvDealAmount'");
    target.tvDealAmount = finder.castView(view, R.id.tvDealAmount, "field 'tvDealAmount'");
    view = finder.findRequiredView(source, R.id.tvDealAmountUnit, "field 'tvDealAmountUnit'");
    target.tvDealAmountUnit = finder.castView(view, R.id.tvDealAmountUnit, "field 'tvDealAmountUnit'");
    view = finder.findRequiredView(source, R.id.tvBuyAgency, "field 'tvBuyAgency'");
    target.tvBuyAgency = finder.castView(view, R.id.tvBuyAgency, "field 'tvBuyAgency'");
    view = finder.findRequiredView(source, R.id.tvSaleAgency, "field 'tvSaleAgency'");
    target.tvSaleAgency = finder.castView(view, R.id.tvSaleAgency, "field 'tvSaleAgency'");
    // llItemRoot must exist because bind reads and resizes its layout params on every call.
    view = finder.findRequiredView(source, R.id.llItemRoot, "field 'llItemRoot'");
    target.llItemRoot = finder.castView(view, R.id.llItemRoot, "field 'llItemRoot'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  /**
   * Nulls exactly the twelve fields bind set; bind on the holder after this would hit null views.
   */
  @Override public void unbind(T target) {
    target.llDate = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvDealMoney = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvDealAmount = null;
    target.tvDealAmountUnit = null;
    target.tvBuyAgency = null;
    target.tvSaleAgency = null;
    target.llItemRoot = null;
    target.llContent = null;
  }
}
