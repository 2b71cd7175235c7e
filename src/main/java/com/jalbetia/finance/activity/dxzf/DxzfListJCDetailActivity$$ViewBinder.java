package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DxzfListJCDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfListJCDetailActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689741, "field 'rootView'");
        target.rootView = finder.castView(view, 2131689741, "field 'rootView'");
        view = finder.findRequiredView(source, 2131689747, "field 'tvJCDetailDxzfCode'");
        target.tvJCDetailDxzfCode = finder.castView(view, 2131689747, "field 'tvJCDetailDxzfCode'");
        view = finder.findRequiredView(source, 2131689750, "field 'tvNameTip'");
        target.tvNameTip = finder.castView(view, 2131689750, "field 'tvNameTip'");
        view = finder.findRequiredView(source, 2131689748, "field 'tvJCDetailDxzfName'");
        target.tvJCDetailDxzfName = finder.castView(view, 2131689748, "field 'tvJCDetailDxzfName'");
        view = finder.findRequiredView(source, 2131689751, "field 'tvJCDetailJCName'");
        target.tvJCDetailJCName = finder.castView(view, 2131689751, "field 'tvJCDetailJCName'");
        view = finder.findRequiredView(source, 2131689754, "field 'tvJCDetailChoose'");
        target.tvJCDetailChoose = finder.castView(view, 2131689754, "field 'tvJCDetailChoose'");
        view = finder.findRequiredView(source, 2131689756, "field 'rlJCDetailPhone'");
        target.rlJCDetailPhone = finder.castView(view, 2131689756, "field 'rlJCDetailPhone'");
        view = finder.findRequiredView(source, 2131689752, "field 'rlJCDetailCenter'");
        target.rlJCDetailCenter = finder.castView(view, 2131689752, "field 'rlJCDetailCenter'");
        view = finder.findRequiredView(source, 2131689744, "field 'tvHead'");
        target.tvHead = finder.castView(view, 2131689744, "field 'tvHead'");
        view = finder.findRequiredView(source, 2131689755, "field 'v_line_vertical'");
        // Declared as a plain View, so no cast is needed.
        target.v_line_vertical = view;
        view = finder.findRequiredView(source, 2131689743, "field 'iv_back'");
        target.iv_back = finder.castView(view, 2131689743, "field 'iv_back'");
    }

    /**
     * Nulls every field bound above so the target drops its view references. Keep this list in
     * step with bind.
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
