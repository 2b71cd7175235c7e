/*
 * Binds the views of AuthingActivity's layout to the activity's annotated fields, and clears those
 * fields again when unbinding. bind looks up each view by its resource id in the given source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same eighteen
 * fields back to null. The fields are package-private, which is what lets this binder, in the same
 * package, write them directly.
 */
package com.jalbetia.finance.activity.microfinance;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type bound restricts this binder to AuthingActivity or a subclass, so every assignment below
 * reaches a field declared there.
 */
public class AuthingActivity$$ViewBinder<T extends AuthingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two calls: findRequiredView locates the view by id and treats it as
     * mandatory, and castView converts it to the field's type. The quoted field name is only a
     * label that ButterKnife puts in its error message when a view is missing or has the wrong
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'");
        target.ivHeaderIcon = finder.castView(view, R.id.ivHeaderIcon, "field 'ivHeaderIcon'");
        view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
        target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
        view = finder.findRequiredView(source, R.id.llHeaderBanner, "field 'llHeaderBanner'");
        target.llHeaderBanner = finder.castView(view, R.id.llHeaderBanner, "field 'llHeaderBanner'");
        view = finder.findRequiredView(source, R.id.fivAgency, "field 'fivAgency'");
        target.fivAgency = finder.castView(view, R.id.fivAgency, "field 'fivAgency'");
        view = finder.findRequiredView(source, R.id.fivAssetsScale, "field 'fivAssetsScale'");
        target.fivAssetsScale = finder.castView(view, R.id.fivAssetsScale, "field 'fivAssetsScale'");
        view = finder.findRequiredView(source, R.id.fivConsultAssetsScale, "field 'fivConsultAssetsScale'");
        target.fivConsultAssetsScale = finder.castView(view, R.id.fivConsultAssetsScale, "field 'fivConsultAssetsScale'");
        view = finder.findRequiredView(source, R.id.fivRegisterAssetsAmount, "field 'fivRegisterAssetsAmount'");
        target.fivRegisterAssetsAmount = finder.castView(view, R.id.fivRegisterAssetsAmount, "field 'fivRegisterAssetsAmount'");
        view = finder.findRequiredView(source, R.id.fivEmployeeNumber, "field 'fivEmployeeNumber'");
        target.fivEmployeeNumber = finder.castView(view, R.id.fivEmployeeNumber, "field 'fivEmployeeNumber'");
        view = finder.findRequiredView(source, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
        target.tvUploadPhoto = finder.castView(view, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
        view = finder.findRequiredView(source, R.id.llImageViews, "field 'llImageViews'");
        target.llImageViews = finder.castView(view, R.id.llImageViews, "field 'llImageViews'");
        view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.svContainer, "field 'svContainer'");
        target.svContainer = finder.castView(view, R.id.svContainer, "field 'svContainer'");
        view = finder.findRequiredView(source, R.id.rlContainer, "field 'rlContainer'");
        target.rlContainer = finder.castView(view, R.id.rlContainer, "field 'rlContainer'");
        view = finder.findRequiredView(source, R.id.tvNoAuth, "field 'tvNoAuth'");
        target.tvNoAuth = finder.castView(view, R.id.tvNoAuth, "field 'tvNoAuth'");
        // This is the one pair whose id and field differ in spelling: the id uses an underscore
        // while the field is camel-cased, and the message names the field.
        view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
        target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
        view = finder.findRequiredView(source, R.id.tvOnlineCommit, "field 'tvOnlineCommit'");
        target.tvOnlineCommit = finder.castView(view, R.id.tvOnlineCommit, "field 'tvOnlineCommit'");
        view = finder.findRequiredView(source, R.id.tvDial, "field 'tvDial'");
        target.tvDial = finder.castView(view, R.id.tvDial, "field 'tvDial'");
    }

    /**
     * Nulls the same eighteen fields that bind assigned, so the activity holds no view references
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivClose = null;
        target.ivHeaderIcon = null;
        target.tvHeader = null;
        target.llHeaderBanner = null;
        target.fivAgency = null;
        target.fivAssetsScale = null;
        target.fivConsultAssetsScale = null;
        target.fivRegisterAssetsAmount = null;
        target.fivEmployeeNumber = null;
        target.tvUploadPhoto = null;
        target.llImageViews = null;
        target.tvCommit = null;
        target.svContainer = null;
        target.rlContainer = null;
        target.tvNoAuth = null;
        target.bottomSheet = null;
        target.tvOnlineCommit = null;
        target.tvDial = null;
    }
}
