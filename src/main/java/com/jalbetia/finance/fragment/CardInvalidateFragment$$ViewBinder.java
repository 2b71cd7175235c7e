/*
 * Copies seventeen views from a layout into the matching fields of a CardInvalidateFragment and
 * later clears them. bind looks up each view by its resource id in the source, casts it to the
 * field's declared type and assigns it to the target. unbind sets the same seventeen fields back
 * to null. The target needs bind before its views are used and unbind once its views are gone, so
 * that it holds no views from a destroyed layout.
 */
package com.jalbetia.finance.fragment;

import android.view.View;

/**
 * The type bound lets bind and unbind write straight to the fragment's package-private fields, so
 * those fields must stay non-private.
 */
public class CardInvalidateFragment$$ViewBinder<T extends com.jalbetia.finance.fragment.CardInvalidateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The views are looked up in the source passed in, which for the fragment is the root view it
   * inflated, not the target itself. Each field takes two steps: first a lookup that fails at once
   * when the id is absent, then a cast that fails when the view's class differs from the field's
   * type. The quoted string names the field in either error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvTipsTitle, "field 'tvTipsTitle'");
    target.tvTipsTitle = finder.castView(view, com.jalbetia.finance.R.id.tvTipsTitle, "field 'tvTipsTitle'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvInvalidateTips, "field 'tvInvalidateTips'");
    target.tvInvalidateTips = finder.castView(view, com.jalbetia.finance.R.id.tvInvalidateTips, "field 'tvInvalidateTips'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvInvalidatePoint, "field 'tvInvalidatePoint'");
    target.tvInvalidatePoint = finder.castView(view, com.jalbetia.finance.R.id.tvInvalidatePoint, "field 'tvInvalidatePoint'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvUploadPre, "field 'tvUploadPre'");
    target.tvUploadPre = finder.castView(view, com.jalbetia.finance.R.id.tvUploadPre, "field 'tvUploadPre'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.llUploadPreContainer, "field 'llUploadPreContainer'");
    target.llUploadPreContainer = finder.castView(view, com.jalbetia.finance.R.id.llUploadPreContainer, "field 'llUploadPreContainer'");
    // The resource id is snake_case while the field is camelCase, so renaming one does not rename
    // the other; the quoted name follows the field.
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, com.jalbetia.finance.R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.llUploadIngContainer, "field 'llUploadIngContainer'");
    target.llUploadIngContainer = finder.castView(view, com.jalbetia.finance.R.id.llUploadIngContainer, "field 'llUploadIngContainer'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.ivCardUploadDone, "field 'ivCardUploadDone'");
    target.ivCardUploadDone = finder.castView(view, com.jalbetia.finance.R.id.ivCardUploadDone, "field 'ivCardUploadDone'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvDoneReUpload, "field 'tvDoneReUpload'");
    target.tvDoneReUpload = finder.castView(view, com.jalbetia.finance.R.id.tvDoneReUpload, "field 'tvDoneReUpload'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.llDoneReUploadContainer, "field 'llDoneReUploadContainer'");
    target.llDoneReUploadContainer = finder.castView(view, com.jalbetia.finance.R.id.llDoneReUploadContainer, "field 'llDoneReUploadContainer'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.llUploadDoneContainer, "field 'llUploadDoneContainer'");
    target.llUploadDoneContainer = finder.castView(view, com.jalbetia.finance.R.id.llUploadDoneContainer, "field 'llUploadDoneContainer'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.atvInputName, "field 'atvInputName'");
    target.atvInputName = finder.castView(view, com.jalbetia.finance.R.id.atvInputName, "field 'atvInputName'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvNextStep, "field 'tvNextStep'");
    target.tvNextStep = finder.castView(view, com.jalbetia.finance.R.id.tvNextStep, "field 'tvNextStep'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.tvIngnore, "field 'tvIngnore'");
    target.tvIngnore = finder.castView(view, com.jalbetia.finance.R.id.tvIngnore, "field 'tvIngnore'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.llTipsPoint, "field 'llTipsPoint'");
    target.llTipsPoint = finder.castView(view, com.jalbetia.finance.R.id.llTipsPoint, "field 'llTipsPoint'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.svCardValidateContainer, "field 'svCardValidateContainer'");
    target.svCardValidateContainer = finder.castView(view, com.jalbetia.finance.R.id.svCardValidateContainer, "field 'svCardValidateContainer'");
    view = finder.findRequiredView(source, com.jalbetia.finance.R.id.llValidateIngContainer, "field 'llValidateIngContainer'");
    target.llValidateIngContainer = finder.castView(view, com.jalbetia.finance.R.id.llValidateIngContainer, "field 'llValidateIngContainer'");
  }

  /**
   * Nulls the fields in the same order that bind set them. Any code in the fragment that runs
   * after this, such as a late network callback, sees null views and must check for them before
   * using them.
   */
  @Override public void unbind(T target) {
    target.tvTipsTitle = null;
    target.tvInvalidateTips = null;
    target.tvInvalidatePoint = null;
    target.tvUploadPre = null;
    target.llUploadPreContainer = null;
    target.progressViewDetailList = null;
    target.llUploadIngContainer = null;
    target.ivCardUploadDone = null;
    target.tvDoneReUpload = null;
    target.llDoneReUploadContainer = null;
    target.llUploadDoneContainer = null;
    target.atvInputName = null;
    target.tvNextStep = null;
    target.tvIngnore = null;
    target.llTipsPoint = null;
    target.svCardValidateContainer = null;
    target.llValidateIngContainer = null;
  }
}
