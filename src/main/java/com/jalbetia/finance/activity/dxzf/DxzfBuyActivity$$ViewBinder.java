/*
 * Connects the view fields of DxzfBuyActivity to the views in its inflated layout, one resource id
 * per field, and releases them again. ButterKnife.bind(this) in the activity runs bind after the
 * layout is set. bind looks up each id in the source and casts the view to the field's declared
 * type. unbind nulls the same fields, so the screen should not touch them after unbinding.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter accepts DxzfBuyActivity or a subclass, so the same binder also serves
 * subclasses that inherit these package-visible fields.
 */
public class DxzfBuyActivity$$ViewBinder<T extends DxzfBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails with a message naming the field when the id
   * is absent from the layout. castView then converts the plain View to the field's type,
   * reporting the same field name if the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.svDxzfBuy, "field 'svDxzfBuy'");
    target.svDxzfBuy = finder.castView(view, R.id.svDxzfBuy, "field 'svDxzfBuy'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvDxzfBuyerName, "field 'tvDxzfBuyerName'");
    target.tvDxzfBuyerName = finder.castView(view, R.id.tvDxzfBuyerName, "field 'tvDxzfBuyerName'");
    view = finder.findRequiredView(source, R.id.etDxzfBuyCompany, "field 'etDxzfBuyCompany'");
    target.etDxzfBuyCompany = finder.castView(view, R.id.etDxzfBuyCompany, "field 'etDxzfBuyCompany'");
    view = finder.findRequiredView(source, R.id.etDxzfBuyAmount, "field 'etDxzfBuyAmount'");
    target.etDxzfBuyAmount = finder.castView(view, R.id.etDxzfBuyAmount, "field 'etDxzfBuyAmount'");
    view = finder.findRequiredView(source, R.id.etDxzfBuyPost, "field 'etDxzfBuyPost'");
    target.etDxzfBuyPost = finder.castView(view, R.id.etDxzfBuyPost, "field 'etDxzfBuyPost'");
    view = finder.findRequiredView(source, R.id.ivSaveCompanyAndPost, "field 'ivSaveCompanyAndPost'");
    target.ivSaveCompanyAndPost = finder.castView(view, R.id.ivSaveCompanyAndPost, "field 'ivSaveCompanyAndPost'");
    view = finder.findRequiredView(source, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
    target.tvUploadPhoto = finder.castView(view, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
    view = finder.findRequiredView(source, R.id.rlDxzfRemark, "field 'rlDxzfRemark'");
    target.rlDxzfRemark = finder.castView(view, R.id.rlDxzfRemark, "field 'rlDxzfRemark'");
    view = finder.findRequiredView(source, R.id.etDxzfRemark, "field 'etDxzfRemark'");
    target.etDxzfRemark = finder.castView(view, R.id.etDxzfRemark, "field 'etDxzfRemark'");
    view = finder.findRequiredView(source, R.id.btnDxzfBuy, "field 'btnDxzfBuy'");
    target.btnDxzfBuy = finder.castView(view, R.id.btnDxzfBuy, "field 'btnDxzfBuy'");
    view = finder.findRequiredView(source, R.id.llDxzfBuyImageViews, "field 'llDxzfBuyImageViews'");
    target.llDxzfBuyImageViews = finder.castView(view, R.id.llDxzfBuyImageViews, "field 'llDxzfBuyImageViews'");
    view = finder.findRequiredView(source, R.id.ivBuyDeleteCompany, "field 'ivBuyDeleteCompany'");
    target.ivBuyDeleteCompany = finder.castView(view, R.id.ivBuyDeleteCompany, "field 'ivBuyDeleteCompany'");
    view = finder.findRequiredView(source, R.id.ivBuyDeleteJob, "field 'ivBuyDeleteJob'");
    target.ivBuyDeleteJob = finder.castView(view, R.id.ivBuyDeleteJob, "field 'ivBuyDeleteJob'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds
   * references to views from a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.svDxzfBuy = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvDxzfBuyerName = null;
    target.etDxzfBuyCompany = null;
    target.etDxzfBuyAmount = null;
    target.etDxzfBuyPost = null;
    target.ivSaveCompanyAndPost = null;
    target.tvUploadPhoto = null;
    target.rlDxzfRemark = null;
    target.etDxzfRemark = null;
    target.btnDxzfBuy = null;
    target.llDxzfBuyImageViews = null;
    target.ivBuyDeleteCompany = null;
    target.ivBuyDeleteJob = null;
  }
}
