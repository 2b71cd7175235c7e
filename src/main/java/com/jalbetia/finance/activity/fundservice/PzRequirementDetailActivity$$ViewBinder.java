/*
 * Copies each view that the activity's fields need out of an inflated layout and into those
 * fields, then clears them again. bind looks up every view by resource id in the source, checks
 * its type and assigns it to the matching field on the target. unbind sets the same fields back to
 * null. bind must run before the activity reads any of these fields, and it is the step that fills
 * them.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class PzRequirementDetailActivity$$ViewBinder<T extends PzRequirementDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids fails at once with an error
     * naming that field. The cast also fails when the view's class does not fit the field's
     * declared type, such as a non-TextView under tvOrderStatus.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvOrderStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'"), R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.llTopContainer = finder.castView((View) finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'"), R.id.llTopContainer, "field 'llTopContainer'");
        target.fivDzpzProj = finder.castView((View) finder.findRequiredView(source, R.id.fivDzpzProj, "field 'fivDzpzProj'"), R.id.fivDzpzProj, "field 'fivDzpzProj'");
        target.llApprovalTop = finder.castView((View) finder.findRequiredView(source, R.id.llApprovalTop, "field 'llApprovalTop'"), R.id.llApprovalTop, "field 'llApprovalTop'");
        target.llGroupContainer = finder.castView((View) finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'"), R.id.llGroupContainer, "field 'llGroupContainer'");
        target.llStatus = finder.castView((View) finder.findRequiredView(source, R.id.llStatus, "field 'llStatus'"), R.id.llStatus, "field 'llStatus'");
        target.llToAgencyList = finder.castView((View) finder.findRequiredView(source, R.id.llToAgencyList, "field 'llToAgencyList'"), R.id.llToAgencyList, "field 'llToAgencyList'");
        target.tvApprovalingCancel = finder.castView((View) finder.findRequiredView(source, R.id.tvApprovalingCancel, "field 'tvApprovalingCancel'"), R.id.tvApprovalingCancel, "field 'tvApprovalingCancel'");
        target.tvApprovalingModify = finder.castView((View) finder.findRequiredView(source, R.id.tvApprovalingModify, "field 'tvApprovalingModify'"), R.id.tvApprovalingModify, "field 'tvApprovalingModify'");
        target.llApprovaling = finder.castView((View) finder.findRequiredView(source, R.id.llApprovaling, "field 'llApprovaling'"), R.id.llApprovaling, "field 'llApprovaling'");
        target.tvRefuseCancel = finder.castView((View) finder.findRequiredView(source, R.id.tvRefuseCancel, "field 'tvRefuseCancel'"), R.id.tvRefuseCancel, "field 'tvRefuseCancel'");
        target.tvRefuseRepublish = finder.castView((View) finder.findRequiredView(source, R.id.tvRefuseRepublish, "field 'tvRefuseRepublish'"), R.id.tvRefuseRepublish, "field 'tvRefuseRepublish'");
        target.llRefused = finder.castView((View) finder.findRequiredView(source, R.id.llRefused, "field 'llRefused'"), R.id.llRefused, "field 'llRefused'");
        target.tvCannotClick = finder.castView((View) finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'"), R.id.tvCannotClick, "field 'tvCannotClick'");
        target.ivArrowDetail = finder.castView((View) finder.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail'"), R.id.ivArrowDetail, "field 'ivArrowDetail'");
        // No cast is done here because the field is declared as a plain View, so any view type
        // with this id fits.
        target.vBottomLine = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    }

    /**
     * Nulls all sixteen fields bound above, so the target stops referring to the old view
     * hierarchy. Any access to these fields after this call sees null.
     */
    @Override public void unbind(T target) {
        target.tvOrderStatus = null;
        target.llTopContainer = null;
        target.fivDzpzProj = null;
        target.llApprovalTop = null;
        target.llGroupContainer = null;
        target.llStatus = null;
        target.llToAgencyList = null;
        target.tvApprovalingCancel = null;
        target.tvApprovalingModify = null;
        target.llApprovaling = null;
        target.tvRefuseCancel = null;
        target.tvRefuseRepublish = null;
        target.llRefused = null;
        target.tvCannotClick = null;
        target.ivArrowDetail = null;
        target.vBottomLine = null;
    }
}
