/*
 * Binds the six views that FillContractActivity declares with @Bind: the tab indicator, the
 * contract pager, the sticky nav layout, the commit text, the commit container and the bottom
 * sheet. bind finds each view by id in the source and casts it to the field's type, and unbind
 * sets the same fields back to null.
 */
package com.jalbetia.finance.activity.microfinance;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

public class FillContractActivity$$ViewBinder<T extends FillContractActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
        target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
        // The id and the field name differ here, so the description names vpContract; a missing
        // view is then reported by the field name.
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'vpContract'");
        target.vpContract = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'vpContract'");
        // The view with id scrollView_detail is cast to StickyNavLayout, the field's declared
        // type, so the layout must use that class for it.
        view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollViewDetail'");
        target.scrollViewDetail = finder.castView(view, R.id.scrollView_detail, "field 'scrollViewDetail'");
        view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.rlCommit, "field 'rlCommit'");
        target.rlCommit = finder.castView(view, R.id.rlCommit, "field 'rlCommit'");
        view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
        target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is cleared, so the activity keeps no view references after
        // unbinding.
        target.idStickynavlayoutIndicator = null;
        target.vpContract = null;
        target.scrollViewDetail = null;
        target.tvCommit = null;
        target.rlCommit = null;
        target.bottomSheet = null;
    }
}
