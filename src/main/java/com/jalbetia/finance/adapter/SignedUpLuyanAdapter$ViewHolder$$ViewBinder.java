/*
 * Fills the view fields of the row holder for the signed-up list from a row view, and clears them
 * again. `bind` looks up each layout id under `source` and stores the view in the holder field of
 * the same name. `unbind` sets those same fields back to null, so the holder stops referring to
 * the row's views. `bind` has to run before any code reads the fields; the holder's constructor
 * starts it through `ButterKnife.bind`.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

/**
 * The type bound lets one binder serve `SignedUpLuyanAdapter.ViewHolder` and any subclass of it,
 * because every field written below is declared on that holder.
 */
public class SignedUpLuyanAdapter$ViewHolder$$ViewBinder<T extends SignedUpLuyanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // `findRequiredView` fails when the id is absent under `source`, and its message uses the
        // quoted field description. `castView` then converts the found view to the field's
        // declared type, here a `TextView`.
        target.tvListcoName = finder.castView((View) finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'"), R.id.tvListcoName, "field 'tvListcoName'");
        target.tvListcoCode = finder.castView((View) finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'"), R.id.tvListcoCode, "field 'tvListcoCode'");
        // `rtStatusTag` is a custom `RoadshowTag`, so the cast target comes from the field's type
        // rather than a platform widget.
        target.rtStatusTag = finder.castView((View) finder.findRequiredView(source, R.id.rtStatusTag, "field 'rtStatusTag'"), R.id.rtStatusTag, "field 'rtStatusTag'");
        target.tvLuyanAddressTip = finder.castView((View) finder.findRequiredView(source, R.id.tvLuyanAddressTip, "field 'tvLuyanAddressTip'"), R.id.tvLuyanAddressTip, "field 'tvLuyanAddressTip'");
        target.tvLuyanAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvLuyanAddress, "field 'tvLuyanAddress'"), R.id.tvLuyanAddress, "field 'tvLuyanAddress'");
        target.ivLuyanGps = finder.castView((View) finder.findRequiredView(source, R.id.ivLuyanGps, "field 'ivLuyanGps'"), R.id.ivLuyanGps, "field 'ivLuyanGps'");
        target.tvLuyanTimeTip = finder.castView((View) finder.findRequiredView(source, R.id.tvLuyanTimeTip, "field 'tvLuyanTimeTip'"), R.id.tvLuyanTimeTip, "field 'tvLuyanTimeTip'");
        target.tvLuyanTime = finder.castView((View) finder.findRequiredView(source, R.id.tvLuyanTime, "field 'tvLuyanTime'"), R.id.tvLuyanTime, "field 'tvLuyanTime'");
        target.llApprovaledContainer = finder.castView((View) finder.findRequiredView(source, R.id.llApprovaledContainer, "field 'llApprovaledContainer'"), R.id.llApprovaledContainer, "field 'llApprovaledContainer'");
        target.tvCancelReason = finder.castView((View) finder.findRequiredView(source, R.id.tvCancelReason, "field 'tvCancelReason'"), R.id.tvCancelReason, "field 'tvCancelReason'");
        target.tvRejectReason = finder.castView((View) finder.findRequiredView(source, R.id.tvRejectReason, "field 'tvRejectReason'"), R.id.tvRejectReason, "field 'tvRejectReason'");
        target.ivCancelSignUp = finder.castView((View) finder.findRequiredView(source, R.id.ivCancelSignUp, "field 'ivCancelSignUp'"), R.id.ivCancelSignUp, "field 'ivCancelSignUp'");
        target.ivSignUp = finder.castView((View) finder.findRequiredView(source, R.id.ivSignUp, "field 'ivSignUp'"), R.id.ivSignUp, "field 'ivSignUp'");
        target.llSignContainer = finder.castView((View) finder.findRequiredView(source, R.id.llSignContainer, "field 'llSignContainer'"), R.id.llSignContainer, "field 'llSignContainer'");
        target.tvPartResult = finder.castView((View) finder.findRequiredView(source, R.id.tvPartResult, "field 'tvPartResult'"), R.id.tvPartResult, "field 'tvPartResult'");
        target.ivPartResult = finder.castView((View) finder.findRequiredView(source, R.id.ivPartResult, "field 'ivPartResult'"), R.id.ivPartResult, "field 'ivPartResult'");
        target.llSignStatusContainer = finder.castView((View) finder.findRequiredView(source, R.id.llSignStatusContainer, "field 'llSignStatusContainer'"), R.id.llSignStatusContainer, "field 'llSignStatusContainer'");
        target.tvIsExpired = finder.castView((View) finder.findRequiredView(source, R.id.tvIsExpired, "field 'tvIsExpired'"), R.id.tvIsExpired, "field 'tvIsExpired'");
        // `vBottomLine` is declared as a plain `View`, so the found view is assigned with a direct
        // cast and no `castView` step.
        target.vBottomLine = (View) finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
        target.tvModifyStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvModifyStatus, "field 'tvModifyStatus'"), R.id.tvModifyStatus, "field 'tvModifyStatus'");
        target.llRemark = finder.castView((View) finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'"), R.id.llRemark, "field 'llRemark'");
        target.tvRemark = finder.castView((View) finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    }

    /**
     * Clears exactly the fields that `bind` filled. `noMoreProjView` and `lastLineView` are not
     * touched here, because the holder looks them up itself rather than through this binder.
     */
    @Override
    public void unbind(T target) {
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.rtStatusTag = null;
        target.tvLuyanAddressTip = null;
        target.tvLuyanAddress = null;
        target.ivLuyanGps = null;
        target.tvLuyanTimeTip = null;
        target.tvLuyanTime = null;
        target.llApprovaledContainer = null;
        target.tvCancelReason = null;
        target.tvRejectReason = null;
        target.ivCancelSignUp = null;
        target.ivSignUp = null;
        target.llSignContainer = null;
        target.tvPartResult = null;
        target.ivPartResult = null;
        target.llSignStatusContainer = null;
        target.tvIsExpired = null;
        target.vBottomLine = null;
        target.tvModifyStatus = null;
        target.llRemark = null;
        target.tvRemark = null;
    }
}
