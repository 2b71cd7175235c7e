/*
 * Looks up each view the detail screen needs by its resource ID in the given source and stores it
 * in the matching package-visible field of the activity, then clears those fields again on unbind.
 * ButterKnife.bind(this) in the activity's init drives bind, so the fields can only be used after
 * that call. unbind nulls all eleven fields so the activity stops holding its views.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalbetia.finance.R;

public class DxzfListJCDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfListJCDetailActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call throws, naming the quoted field, if the ID is absent from source,
     * so a layout lacking any of these views stops binding at that view. castView then gives the
     * found view the field's declared type.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.tvJCDetailDxzfCode, "field 'tvJCDetailDxzfCode'");
        target.tvJCDetailDxzfCode = finder.castView(view, R.id.tvJCDetailDxzfCode, "field 'tvJCDetailDxzfCode'");
        view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
        target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
        view = finder.findRequiredView(source, R.id.tvJCDetailDxzfName, "field 'tvJCDetailDxzfName'");
        target.tvJCDetailDxzfName = finder.castView(view, R.id.tvJCDetailDxzfName, "field 'tvJCDetailDxzfName'");
        view = finder.findRequiredView(source, R.id.tvJCDetailJCName, "field 'tvJCDetailJCName'");
        target.tvJCDetailJCName = finder.castView(view, R.id.tvJCDetailJCName, "field 'tvJCDetailJCName'");
        view = finder.findRequiredView(source, R.id.tvJCDetailChoose, "field 'tvJCDetailChoose'");
        target.tvJCDetailChoose = finder.castView(view, R.id.tvJCDetailChoose, "field 'tvJCDetailChoose'");
        view = finder.findRequiredView(source, R.id.rlJCDetailPhone, "field 'rlJCDetailPhone'");
        target.rlJCDetailPhone = finder.castView(view, R.id.rlJCDetailPhone, "field 'rlJCDetailPhone'");
        view = finder.findRequiredView(source, R.id.rlJCDetailCenter, "field 'rlJCDetailCenter'");
        target.rlJCDetailCenter = finder.castView(view, R.id.rlJCDetailCenter, "field 'rlJCDetailCenter'");
        view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
        target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
        view = finder.findRequiredView(source, R.id.v_line_vertical, "field 'v_line_vertical'");
        // The field is declared as a plain View, so it needs no cast.
        target.v_line_vertical = view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    }

    /**
     * Nulls the same eleven fields that bind sets, in the same order; a field added to bind must
     * be cleared here as well.
     */
    @Override public void unbind(T target) {
        target.rootView = null;
        target.tvJCDetailDxzfCode = null;
        target.tvNameTip = null;
        target.tvJCDetailDxzfName = null;
        target.tvJCDetailJCName = null;
        target.tvJCDetailChoose = null;
        target.rlJCDetailPhone = null;
        target.rlJCDetailCenter = null;
        target.tvHead = null;
        target.v_line_vertical = null;
        target.iv_back = null;
    }
}
