/*
 * Connects the list screen's layout views to fields of a DxzfListActivity instance through
 * ButterKnife. The bind method finds each view by its resource id in the given source and stores
 * it, cast to the field's declared type, in the matching field. The unbind method later sets those
 * same fields back to null. The binding has to run before any of these fields are read, and after
 * unbind every one of them is null again.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter allows the binder to fill fields on DxzfListActivity or on a subclass of it,
 * as long as the fields are visible from this package.
 */
public class DxzfListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is a required one. If any id is missing from the source, binding stops at
   * that point with an exception, and the fields after it stay unassigned. The source object is
   * passed unchanged to each finder call, so the finder decides where the views are searched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each value lives only between its find call
    // and its cast call, so reusing it causes no conflict.
    View view;
    // The quoted text is only the description used in error messages. Here the field is
    // rlHeadTitle but the id is rlHeaderTitle, so a failure report names the field, not the id.
    view = finder.findRequiredView(source, R.id.rlHeaderTitle, "field 'rlHeadTitle'");
    // The cast target type is inferred from the type of the field being assigned. If the view at
    // this id is not compatible with that type, the cast fails with the same description instead
    // of assigning a wrong view.
    target.rlHeadTitle = finder.castView(view, R.id.rlHeaderTitle, "field 'rlHeadTitle'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivFilter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.ivFilter, "field 'ivFilter'");
    // Each remaining pair follows the same two steps: a required lookup by id, then a cast to the
    // field's type. The calls run in the order listed, which only matters for which field is named
    // when a lookup fails first.
    view = finder.findRequiredView(source, R.id.rlListContainer, "field 'rlListContainer'");
    target.rlListContainer = finder.castView(view, R.id.rlListContainer, "field 'rlListContainer'");
    view = finder.findRequiredView(source, R.id.tlIndustry, "field 'tlIndustry'");
    target.tlIndustry = finder.castView(view, R.id.tlIndustry, "field 'tlIndustry'");
    view = finder.findRequiredView(source, R.id.ivAddIndustry, "field 'ivAddIndustry'");
    target.ivAddIndustry = finder.castView(view, R.id.ivAddIndustry, "field 'ivAddIndustry'");
    view = finder.findRequiredView(source, R.id.tvMain, "field 'tvMain'");
    target.tvMain = finder.castView(view, R.id.tvMain, "field 'tvMain'");
    view = finder.findRequiredView(source, R.id.llHsvContainer, "field 'llHsvContainer'");
    target.llHsvContainer = finder.castView(view, R.id.llHsvContainer, "field 'llHsvContainer'");
    view = finder.findRequiredView(source, R.id.hsvContainer, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsvContainer, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.illContainer, "field 'illContainer'");
    target.illContainer = finder.castView(view, R.id.illContainer, "field 'illContainer'");
    // lvDzlist is bound like any other field. Any list adapter or listener setup must happen after
    // bind returns, because the field is null until this line runs.
    view = finder.findRequiredView(source, R.id.lvDzlist, "field 'lvDzlist'");
    target.lvDzlist = finder.castView(view, R.id.lvDzlist, "field 'lvDzlist'");
    view = finder.findRequiredView(source, R.id.llDxzfListContainer, "field 'llDxzfListContainer'");
    target.llDxzfListContainer = finder.castView(view, R.id.llDxzfListContainer, "field 'llDxzfListContainer'");
    view = finder.findRequiredView(source, R.id.tvJiachaValue, "field 'tvJiachaValue'");
    target.tvJiachaValue = finder.castView(view, R.id.tvJiachaValue, "field 'tvJiachaValue'");
    view = finder.findRequiredView(source, R.id.rbJiacha, "field 'rbJiacha'");
    target.rbJiacha = finder.castView(view, R.id.rbJiacha, "field 'rbJiacha'");
    view = finder.findRequiredView(source, R.id.tvScaleValue, "field 'tvScaleValue'");
    target.tvScaleValue = finder.castView(view, R.id.tvScaleValue, "field 'tvScaleValue'");
    view = finder.findRequiredView(source, R.id.rbScale, "field 'rbScale'");
    target.rbScale = finder.castView(view, R.id.rbScale, "field 'rbScale'");
    view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.llIndustry, "field 'llIndustry'");
    target.llIndustry = finder.castView(view, R.id.llIndustry, "field 'llIndustry'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.llProgress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.llProgress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.tvMainAgency, "field 'tvMainAgency'");
    target.tvMainAgency = finder.castView(view, R.id.tvMainAgency, "field 'tvMainAgency'");
    view = finder.findRequiredView(source, R.id.llMainAgency, "field 'llMainAgency'");
    target.llMainAgency = finder.castView(view, R.id.llMainAgency, "field 'llMainAgency'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.llArea, "field 'llArea'");
    target.llArea = finder.castView(view, R.id.llArea, "field 'llArea'");
    view = finder.findRequiredView(source, R.id.tvHasMajorShareholder, "field 'tvHasMajorShareholder'");
    target.tvHasMajorShareholder = finder.castView(view, R.id.tvHasMajorShareholder, "field 'tvHasMajorShareholder'");
    view = finder.findRequiredView(source, R.id.llHasMajorShareholder, "field 'llHasMajorShareholder'");
    target.llHasMajorShareholder = finder.castView(view, R.id.llHasMajorShareholder, "field 'llHasMajorShareholder'");
    view = finder.findRequiredView(source, R.id.tvProperty, "field 'tvProperty'");
    target.tvProperty = finder.castView(view, R.id.tvProperty, "field 'tvProperty'");
    view = finder.findRequiredView(source, R.id.llProperty, "field 'llProperty'");
    target.llProperty = finder.castView(view, R.id.llProperty, "field 'llProperty'");
    view = finder.findRequiredView(source, R.id.tvPurpose, "field 'tvPurpose'");
    target.tvPurpose = finder.castView(view, R.id.tvPurpose, "field 'tvPurpose'");
    view = finder.findRequiredView(source, R.id.llPurpose, "field 'llPurpose'");
    target.llPurpose = finder.castView(view, R.id.llPurpose, "field 'llPurpose'");
    view = finder.findRequiredView(source, R.id.llOtherFilterContainer, "field 'llOtherFilterContainer'");
    target.llOtherFilterContainer = finder.castView(view, R.id.llOtherFilterContainer, "field 'llOtherFilterContainer'");
    // The reset and result views are bound here as plain fields. No click listeners are attached
    // in this binder, so the activity has to wire any handlers itself after binding.
    view = finder.findRequiredView(source, R.id.tvReset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.tvReset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.rlDxzfFilterSearchContainer, "field 'rlDxzfFilterSearchContainer'");
    target.rlDxzfFilterSearchContainer = finder.castView(view, R.id.rlDxzfFilterSearchContainer, "field 'rlDxzfFilterSearchContainer'");
    view = finder.findRequiredView(source, R.id.flFilter, "field 'flFilter'");
    target.flFilter = finder.castView(view, R.id.flFilter, "field 'flFilter'");
    // flFilter and dlFilter come from separate ids. They are stored independently, even though the
    // filter panel may be nested inside the drawer in the layout.
    view = finder.findRequiredView(source, R.id.dlFilter, "field 'dlFilter'");
    target.dlFilter = finder.castView(view, R.id.dlFilter, "field 'dlFilter'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.llTopBar, "field 'llTopBar'");
    target.llTopBar = finder.castView(view, R.id.llTopBar, "field 'llTopBar'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.llListedPlate, "field 'llListedPlate'");
    target.llListedPlate = finder.castView(view, R.id.llListedPlate, "field 'llListedPlate'");
    view = finder.findRequiredView(source, R.id.tvListedPlate, "field 'tvListedPlate'");
    target.tvListedPlate = finder.castView(view, R.id.tvListedPlate, "field 'tvListedPlate'");
    view = finder.findRequiredView(source, R.id.tvFilterNumber, "field 'tvFilterNumber'");
    target.tvFilterNumber = finder.castView(view, R.id.tvFilterNumber, "field 'tvFilterNumber'");
    // This is the last lookup. The id and field keep the name refresh_layout exactly as written,
    // and the description text uses it too, so a failure report shows that name.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the target holds no references to
   * the views after this. Nothing is checked before each assignment, so calling it twice, or after
   * a partial bind, just sets the fields to null again.
   */
  @Override
  public void unbind(T target) {
    // Any code that runs after unbind and touches these fields gets null. Callers should make sure
    // no pending callbacks read them once unbinding has happened.
    target.rlHeadTitle = null;
    target.ivBack = null;
    target.ivFilter = null;
    target.rlListContainer = null;
    target.tlIndustry = null;
    target.ivAddIndustry = null;
    target.tvMain = null;
    target.llHsvContainer = null;
    target.hsvContainer = null;
    target.illContainer = null;
    target.lvDzlist = null;
    target.llDxzfListContainer = null;
    target.tvJiachaValue = null;
    target.rbJiacha = null;
    target.tvScaleValue = null;
    target.rbScale = null;
    target.tvIndustry = null;
    target.llIndustry = null;
    target.tvProgress = null;
    target.llProgress = null;
    target.tvMainAgency = null;
    target.llMainAgency = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvHasMajorShareholder = null;
    target.llHasMajorShareholder = null;
    target.tvProperty = null;
    target.llProperty = null;
    target.tvPurpose = null;
    target.llPurpose = null;
    target.llOtherFilterContainer = null;
    target.tvReset = null;
    target.tvResult = null;
    target.rlDxzfFilterSearchContainer = null;
    target.flFilter = null;
    target.dlFilter = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.ivNoData = null;
    target.llTopBar = null;
    target.ivSearch = null;
    target.llTab = null;
    target.llListedPlate = null;
    target.tvListedPlate = null;
    target.tvFilterNumber = null;
    // This last assignment matches the last lookup in bind. A field added to bind needs a matching
    // line here, or its reference survives unbind.
    target.refresh_layout = null;
  }
}
