/*
 * Connects the filter-and-list screen's layout to its host object. bind looks up each required
 * view by its resource id in the given source, casts it to the type of the matching field on the
 * target and stores it there. unbind sets those same fields back to null. The two methods are
 * called as a pair: bind after the layout exists and unbind when the views are no longer used, so
 * the target keeps no view references past that point. The binder holds no state of its own, and
 * everything it produces lives in the target's fields.
 */
package com.jalbetia.finance.activity.dxzf;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.rangebar.RangeBar;

/**
 * The type parameter lets one binder serve DxzfSearchFilterActivity or any subclass of it, since
 * it only touches fields declared on that activity.
 */
public class DxzfSearchFilterActivity$$ViewBinder<T extends DxzfSearchFilterActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookups run strictly top to bottom, and findRequiredView throws when an id is absent from
   * source. A layout missing, say, tvIndustry therefore leaves dlFilter through tvJiachaValue
   * assigned and every later field unset. The quoted string in each call only feeds the error
   * message that names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local reference is reused for every lookup, and its value only matters between a
    // findRequiredView call and the cast that follows it.
    View view;
    // castView converts the found view to the field's declared type. It fails with an error naming
    // the field if the layout holds a different widget class under that id.
    view = finder.findRequiredView(source, R.id.dlFilter, "field 'dlFilter'");
    target.dlFilter = finder.castView(view, R.id.dlFilter, "field 'dlFilter'");
    view = finder.findRequiredView(source, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    // The filter options are bound mostly as a TextView showing the current choice plus the
    // LinearLayout row holding it, but the order is not a strict pairing. For example, tvProperty
    // and llProperty are split by the MainAgency pair. The order only decides which fields are
    // already set when a missing id stops binding.
    view = finder.findRequiredView(source, R.id.tvJiachaValue, "field 'tvJiachaValue'");
    target.tvJiachaValue = finder.castView(view, R.id.tvJiachaValue, "field 'tvJiachaValue'");
    view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.llIndustry, "field 'llIndustry'");
    target.llIndustry = finder.castView(view, R.id.llIndustry, "field 'llIndustry'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.llProgress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.llProgress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.tvScaleValue, "field 'tvScaleValue'");
    target.tvScaleValue = finder.castView(view, R.id.tvScaleValue, "field 'tvScaleValue'");
    view = finder.findRequiredView(source, R.id.tvProperty, "field 'tvProperty'");
    target.tvProperty = finder.castView(view, R.id.tvProperty, "field 'tvProperty'");
    view = finder.findRequiredView(source, R.id.llMainAgency, "field 'llMainAgency'");
    target.llMainAgency = finder.castView(view, R.id.llMainAgency, "field 'llMainAgency'");
    view = finder.findRequiredView(source, R.id.tvMainAgency, "field 'tvMainAgency'");
    target.tvMainAgency = finder.castView(view, R.id.tvMainAgency, "field 'tvMainAgency'");
    view = finder.findRequiredView(source, R.id.llProperty, "field 'llProperty'");
    target.llProperty = finder.castView(view, R.id.llProperty, "field 'llProperty'");
    view = finder.findRequiredView(source, R.id.tvHasMajorShareholder, "field 'tvHasMajorShareholder'");
    target.tvHasMajorShareholder = finder.castView(view, R.id.tvHasMajorShareholder, "field 'tvHasMajorShareholder'");
    view = finder.findRequiredView(source, R.id.llHasMajorShareholder, "field 'llHasMajorShareholder'");
    target.llHasMajorShareholder = finder.castView(view, R.id.llHasMajorShareholder, "field 'llHasMajorShareholder'");
    view = finder.findRequiredView(source, R.id.tvPurpose, "field 'tvPurpose'");
    target.tvPurpose = finder.castView(view, R.id.tvPurpose, "field 'tvPurpose'");
    view = finder.findRequiredView(source, R.id.llPurpose, "field 'llPurpose'");
    target.llPurpose = finder.castView(view, R.id.llPurpose, "field 'llPurpose'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.llArea, "field 'llArea'");
    target.llArea = finder.castView(view, R.id.llArea, "field 'llArea'");
    // The container for the remaining filters is a separate field from the individual rows, so
    // code can reach the whole group through one reference.
    view = finder.findRequiredView(source, R.id.llOtherFilterContainer, "field 'llOtherFilterContainer'");
    target.llOtherFilterContainer = finder.castView(view, R.id.llOtherFilterContainer, "field 'llOtherFilterContainer'");
    // The fold toggle is bound as three fields, a label, an icon and their container, so each of
    // them can be reached on its own.
    view = finder.findRequiredView(source, R.id.tvChangeFoldState, "field 'tvChangeFoldState'");
    target.tvChangeFoldState = finder.castView(view, R.id.tvChangeFoldState, "field 'tvChangeFoldState'");
    view = finder.findRequiredView(source, R.id.ivChangeFoldState, "field 'ivChangeFoldState'");
    target.ivChangeFoldState = finder.castView(view, R.id.ivChangeFoldState, "field 'ivChangeFoldState'");
    view = finder.findRequiredView(source, R.id.llChangeFoldState, "field 'llChangeFoldState'");
    target.llChangeFoldState = finder.castView(view, R.id.llChangeFoldState, "field 'llChangeFoldState'");
    view = finder.findRequiredView(source, R.id.tvReset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.tvReset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.flFilter, "field 'flFilter'");
    target.flFilter = finder.castView(view, R.id.flFilter, "field 'flFilter'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    // rbJiacha and rbScale are bound like any other field. Whatever widget class their fields
    // declare must match the view under those ids, or castView fails.
    view = finder.findRequiredView(source, R.id.rbJiacha, "field 'rbJiacha'");
    target.rbJiacha = finder.castView(view, R.id.rbJiacha, "field 'rbJiacha'");
    view = finder.findRequiredView(source, R.id.rbScale, "field 'rbScale'");
    target.rbScale = finder.castView(view, R.id.rbScale, "field 'rbScale'");
    view = finder.findRequiredView(source, R.id.rlDxzfFilterSearchContainer, "field 'rlDxzfFilterSearchContainer'");
    target.rlDxzfFilterSearchContainer = finder.castView(view, R.id.rlDxzfFilterSearchContainer, "field 'rlDxzfFilterSearchContainer'");
    view = finder.findRequiredView(source, R.id.rlDxzfListContainer, "field 'rlDxzfListContainer'");
    target.rlDxzfListContainer = finder.castView(view, R.id.rlDxzfListContainer, "field 'rlDxzfListContainer'");
    // The field name refresh_layout keeps the id's underscore spelling, and the message string
    // repeats it. Renaming the field means updating the message too, so that errors name the right
    // field.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    // Here the field name differs from the id: the view under root_recycler_view goes into
    // rootRecyclerView, and the message uses the field name, not the id.
    view = finder.findRequiredView(source, R.id.root_recycler_view, "field 'rootRecyclerView'");
    target.rootRecyclerView = finder.castView(view, R.id.root_recycler_view, "field 'rootRecyclerView'");
    // view_stub_no_net is required like every other id, so the source must still contain a view
    // with this id at the moment bind runs.
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'view_stub_no_net'");
    target.view_stub_no_net = finder.castView(view, R.id.view_stub_no_net, "field 'view_stub_no_net'");
    view = finder.findRequiredView(source, R.id.rlDefaultUpdateContainer, "field 'rlDefaultUpdateContainer'");
    target.rlDefaultUpdateContainer = finder.castView(view, R.id.rlDefaultUpdateContainer, "field 'rlDefaultUpdateContainer'");
    view = finder.findRequiredView(source, R.id.llDefaultUpdateSearchMenu, "field 'llDefaultUpdateSearchMenu'");
    target.llDefaultUpdateSearchMenu = finder.castView(view, R.id.llDefaultUpdateSearchMenu, "field 'llDefaultUpdateSearchMenu'");
    // This view is stored without castView, so its field's declared type must accept a plain View,
    // and no type check is made for it.
    view = finder.findRequiredView(source, R.id.vDefaultSearchBg, "field 'vDefaultSearchBg'");
    target.vDefaultSearchBg = view;
    view = finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tvDefault, "field 'tvDefault'");
    // Names such as ivDetaultArrow and llDetaultSearch must match the layout ids and field names
    // exactly as spelled. Respelling only one side breaks either the lookup or the compile.
    view = finder.findRequiredView(source, R.id.ivDetaultArrow, "field 'ivDetaultArrow'");
    target.ivDetaultArrow = finder.castView(view, R.id.ivDetaultArrow, "field 'ivDetaultArrow'");
    view = finder.findRequiredView(source, R.id.llDetaultSearch, "field 'llDetaultSearch'");
    target.llDetaultSearch = finder.castView(view, R.id.llDetaultSearch, "field 'llDetaultSearch'");
    view = finder.findRequiredView(source, R.id.tvLastUpdate, "field 'tvLastUpdate'");
    target.tvLastUpdate = finder.castView(view, R.id.tvLastUpdate, "field 'tvLastUpdate'");
    view = finder.findRequiredView(source, R.id.ivLastUpdateArrow, "field 'ivLastUpdateArrow'");
    target.ivLastUpdateArrow = finder.castView(view, R.id.ivLastUpdateArrow, "field 'ivLastUpdateArrow'");
    view = finder.findRequiredView(source, R.id.llLastUpdate, "field 'llLastUpdate'");
    target.llLastUpdate = finder.castView(view, R.id.llLastUpdate, "field 'llLastUpdate'");
    // The default sort option binds only its text and icon, with no container field. The Muji and
    // JiachaRatio options each also bind an ll container.
    view = finder.findRequiredView(source, R.id.tvSortDefault, "field 'tvSortDefault'");
    target.tvSortDefault = finder.castView(view, R.id.tvSortDefault, "field 'tvSortDefault'");
    view = finder.findRequiredView(source, R.id.ivSortDefault, "field 'ivSortDefault'");
    target.ivSortDefault = finder.castView(view, R.id.ivSortDefault, "field 'ivSortDefault'");
    view = finder.findRequiredView(source, R.id.tvSortMuji, "field 'tvSortMuji'");
    target.tvSortMuji = finder.castView(view, R.id.tvSortMuji, "field 'tvSortMuji'");
    view = finder.findRequiredView(source, R.id.ivSortMuji, "field 'ivSortMuji'");
    target.ivSortMuji = finder.castView(view, R.id.ivSortMuji, "field 'ivSortMuji'");
    view = finder.findRequiredView(source, R.id.llSortMuji, "field 'llSortMuji'");
    target.llSortMuji = finder.castView(view, R.id.llSortMuji, "field 'llSortMuji'");
    view = finder.findRequiredView(source, R.id.tvSortJiachaRatio, "field 'tvSortJiachaRatio'");
    target.tvSortJiachaRatio = finder.castView(view, R.id.tvSortJiachaRatio, "field 'tvSortJiachaRatio'");
    view = finder.findRequiredView(source, R.id.ivSortJiachaRatio, "field 'ivSortJiachaRatio'");
    target.ivSortJiachaRatio = finder.castView(view, R.id.ivSortJiachaRatio, "field 'ivSortJiachaRatio'");
    view = finder.findRequiredView(source, R.id.llSortJiachaRatio, "field 'llSortJiachaRatio'");
    target.llSortJiachaRatio = finder.castView(view, R.id.llSortJiachaRatio, "field 'llSortJiachaRatio'");
    view = finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.tvFilter, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.ivFilter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.ivFilter, "field 'ivFilter'");
    view = finder.findRequiredView(source, R.id.llFilter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.llFilter, "field 'llFilter'");
    // The filter introduction views (image, confirm text, container) are required like the rest,
    // so they must exist in the source when bind runs.
    view = finder.findRequiredView(source, R.id.ivImgFilterIntro, "field 'ivImgFilterIntro'");
    target.ivImgFilterIntro = finder.castView(view, R.id.ivImgFilterIntro, "field 'ivImgFilterIntro'");
    view = finder.findRequiredView(source, R.id.tvFilterIntroOK, "field 'tvFilterIntroOK'");
    target.tvFilterIntroOK = finder.castView(view, R.id.tvFilterIntroOK, "field 'tvFilterIntroOK'");
    view = finder.findRequiredView(source, R.id.llFilterIntro, "field 'llFilterIntro'");
    target.llFilterIntro = finder.castView(view, R.id.llFilterIntro, "field 'llFilterIntro'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. It does not touch the
   * views themselves, so anything set on them stays there. Target code that reads these fields
   * afterwards gets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.dlFilter = null;
    target.rlHeaderBar = null;
    target.tvJiachaValue = null;
    target.tvIndustry = null;
    target.llIndustry = null;
    target.tvProgress = null;
    target.llProgress = null;
    target.tvScaleValue = null;
    target.tvProperty = null;
    target.llMainAgency = null;
    target.tvMainAgency = null;
    target.llProperty = null;
    target.tvHasMajorShareholder = null;
    target.llHasMajorShareholder = null;
    target.tvPurpose = null;
    target.llPurpose = null;
    target.tvArea = null;
    target.llArea = null;
    target.llOtherFilterContainer = null;
    target.tvChangeFoldState = null;
    target.ivChangeFoldState = null;
    target.llChangeFoldState = null;
    target.tvReset = null;
    target.tvResult = null;
    target.flFilter = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.rbJiacha = null;
    target.rbScale = null;
    target.rlDxzfFilterSearchContainer = null;
    target.rlDxzfListContainer = null;
    target.refresh_layout = null;
    target.rootRecyclerView = null;
    target.view_stub_no_net = null;
    target.rlDefaultUpdateContainer = null;
    target.llDefaultUpdateSearchMenu = null;
    target.vDefaultSearchBg = null;
    target.tvDefault = null;
    target.ivDetaultArrow = null;
    target.llDetaultSearch = null;
    target.tvLastUpdate = null;
    target.ivLastUpdateArrow = null;
    target.llLastUpdate = null;
    target.tvSortDefault = null;
    target.ivSortDefault = null;
    target.tvSortMuji = null;
    target.ivSortMuji = null;
    target.llSortMuji = null;
    target.tvSortJiachaRatio = null;
    target.ivSortJiachaRatio = null;
    target.llSortJiachaRatio = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llFilter = null;
    target.ivImgFilterIntro = null;
    target.tvFilterIntroOK = null;
    target.llFilterIntro = null;
    target.tvHead = null;
  }
}
