/*
 * Looks up each view the transfer-done screen needs from the source by resource id, casts it to
 * the declared type of the matching activity field and stores it in that field; unbind sets the
 * same fields back to null. The binder writes the target's package-private fields directly, so it
 * has to stay in the activity's package. Its two lists must also match the activity's @Bind
 * fields: a view added in one place but not the other is either never set or never released.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RatingBar;

/**
 * The type parameter T lets the same binder serve the activity or any subclass of it, because
 * every assignment goes through fields the target inherits.
 */
public class TransferStateDoneActivity$$ViewBinder<T extends TransferStateDoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which fails with the quoted field description if
     * the bound layout has no such id. castView then turns the view into the field's type and
     * fails the same way when the layout holds a view of another class. A missing or mistyped view
     * therefore stops binding at that line, and the fields after it stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_transferstate_code, "field 'tvTransferstateCode'");
        target.tvTransferstateCode = finder.castView(view, R.id.tv_transferstate_code, "field 'tvTransferstateCode'");
        view = finder.findRequiredView(source, R.id.tv_transferstate_company, "field 'tvTransferstateCompany'");
        target.tvTransferstateCompany = finder.castView(view, R.id.tv_transferstate_company, "field 'tvTransferstateCompany'");
        view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
        target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        // The id rl_transferstate_company is stored in rlCompany, so the field name does not
        // follow the id here, unlike most neighbouring pairs.
        view = finder.findRequiredView(source, R.id.rl_transferstate_company, "field 'rlCompany'");
        target.rlCompany = finder.castView(view, R.id.rl_transferstate_company, "field 'rlCompany'");
        view = finder.findRequiredView(source, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
        target.tvTransferstatePrice = finder.castView(view, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
        view = finder.findRequiredView(source, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
        target.tvTransferstateAmount = finder.castView(view, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
        view = finder.findRequiredView(source, R.id.tv_transferstate_time, "field 'tvTransferstateTime'");
        target.tvTransferstateTime = finder.castView(view, R.id.tv_transferstate_time, "field 'tvTransferstateTime'");
        view = finder.findRequiredView(source, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
        target.tvTransferstateRemark = finder.castView(view, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
        view = finder.findRequiredView(source, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
        target.iv_transferstate_company_right = finder.castView(view, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
        view = finder.findRequiredView(source, R.id.rl_transferstate_top, "field 'rl_transferstate_top'");
        target.rl_transferstate_top = finder.castView(view, R.id.rl_transferstate_top, "field 'rl_transferstate_top'");
        view = finder.findRequiredView(source, R.id.rl_transferstate_pin_top, "field 'rl_transferstate_pin_top'");
        target.rl_transferstate_pin_top = finder.castView(view, R.id.rl_transferstate_pin_top, "field 'rl_transferstate_pin_top'");
        view = finder.findRequiredView(source, R.id.rl_transferstate_pin_bottom, "field 'rl_transferstate_pin_bottom'");
        target.rl_transferstate_pin_bottom = finder.castView(view, R.id.rl_transferstate_pin_bottom, "field 'rl_transferstate_pin_bottom'");
        view = finder.findRequiredView(source, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
        target.rlEvaluatePeopleStarAndCommit = finder.castView(view, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
        // rbEvaluate and rbEvaluateDone are cast to the app's own RatingBar class, not the
        // platform widget, so the layout must declare that class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.rbEvaluate, "field 'rbEvaluate'");
        target.rbEvaluate = finder.castView(view, R.id.rbEvaluate, "field 'rbEvaluate'");
        view = finder.findRequiredView(source, R.id.btnCommitEvaluate, "field 'btnCommitEvaluate'");
        target.btnCommitEvaluate = finder.castView(view, R.id.btnCommitEvaluate, "field 'btnCommitEvaluate'");
        view = finder.findRequiredView(source, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
        target.tvEvaluateStateName = finder.castView(view, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
        view = finder.findRequiredView(source, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
        target.rlEvaluatePeople = finder.castView(view, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
        view = finder.findRequiredView(source, R.id.llEvaluateNotDone, "field 'llEvaluateNotDone'");
        target.llEvaluateNotDone = finder.castView(view, R.id.llEvaluateNotDone, "field 'llEvaluateNotDone'");
        view = finder.findRequiredView(source, R.id.btnEvaluateName, "field 'btnEvaluateName'");
        target.btnEvaluateName = finder.castView(view, R.id.btnEvaluateName, "field 'btnEvaluateName'");
        view = finder.findRequiredView(source, R.id.btnOneKeySell2, "field 'btnOneKeySell2'");
        target.btnOneKeySell2 = finder.castView(view, R.id.btnOneKeySell2, "field 'btnOneKeySell2'");
        // viewSpace is declared as a plain View, so no cast is needed and the found view is stored
        // as it is.
        view = finder.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
        target.viewSpace = view;
        view = finder.findRequiredView(source, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
        target.rlEvaluateDone = finder.castView(view, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
        view = finder.findRequiredView(source, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
        target.rlEvaluateStateDone = finder.castView(view, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
        view = finder.findRequiredView(source, R.id.btnOneKeySell, "field 'btnOneKeySell'");
        target.btnOneKeySell = finder.castView(view, R.id.btnOneKeySell, "field 'btnOneKeySell'");
        view = finder.findRequiredView(source, R.id.rbEvaluateDone, "field 'rbEvaluateDone'");
        target.rbEvaluateDone = finder.castView(view, R.id.rbEvaluateDone, "field 'rbEvaluateDone'");
    }

    /**
     * Clears every reference that bind set, field for field, so the activity no longer holds the
     * views after unbinding; the views themselves are not touched.
     */
    @Override public void unbind(T target) {
        target.tvTransferstateCode = null;
        target.tvTransferstateCompany = null;
        target.tvNameTip = null;
        target.tvName = null;
        target.rlCompany = null;
        target.tvTransferstatePrice = null;
        target.tvTransferstateAmount = null;
        target.tvTransferstateTime = null;
        target.tvTransferstateRemark = null;
        target.iv_transferstate_company_right = null;
        target.rl_transferstate_top = null;
        target.rl_transferstate_pin_top = null;
        target.rl_transferstate_pin_bottom = null;
        target.rlEvaluatePeopleStarAndCommit = null;
        target.rbEvaluate = null;
        target.btnCommitEvaluate = null;
        target.tvEvaluateStateName = null;
        target.rlEvaluatePeople = null;
        target.llEvaluateNotDone = null;
        target.btnEvaluateName = null;
        target.btnOneKeySell2 = null;
        target.viewSpace = null;
        target.rlEvaluateDone = null;
        target.rlEvaluateStateDone = null;
        target.btnOneKeySell = null;
        target.rbEvaluateDone = null;
    }
}
