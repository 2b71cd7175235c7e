/*
 * Copies each required child view of the inflated layout into the matching field of a
 * LuyanPublishFragment, and clears those fields again on unbind. For every id, the finder looks
 * the view up in the source and casts it to the field's declared type, using the quoted
 * description in its error if the view is absent or of the wrong type. bind must run before the
 * fragment touches any of these fields. After unbind every listed field is null, so code that runs
 * later must not dereference them.
 */
package com.jalbetia.finance.fragment.luyan;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * Generic over T so the same binder serves LuyanPublishFragment or any subclass, whose
 * package-visible fields it writes directly.
 */
public class LuyanPublishFragment$$ViewBinder<T extends LuyanPublishFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView fails when the id is missing from source, and
   * castView converts the view to the field type. A layout change that drops or retypes one of
   * these ids therefore breaks binding here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTopRec, "field 'llTopRec'");
    target.llTopRec = finder.castView(view, R.id.llTopRec, "field 'llTopRec'");
    view = finder.findRequiredView(source, R.id.tvProjCode, "field 'tvProjCode'");
    target.tvProjCode = finder.castView(view, R.id.tvProjCode, "field 'tvProjCode'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tvSearchCode, "field 'tvSearchCode'");
    target.tvSearchCode = finder.castView(view, R.id.tvSearchCode, "field 'tvSearchCode'");
    view = finder.findRequiredView(source, R.id.llProjSubDetail, "field 'llProjSubDetail'");
    target.llProjSubDetail = finder.castView(view, R.id.llProjSubDetail, "field 'llProjSubDetail'");
    view = finder.findRequiredView(source, R.id.fivLuyanType, "field 'fivLuyanType'");
    target.fivLuyanType = finder.castView(view, R.id.fivLuyanType, "field 'fivLuyanType'");
    view = finder.findRequiredView(source, R.id.pbPublish, "field 'pbPublish'");
    target.pbPublish = finder.castView(view, R.id.pbPublish, "field 'pbPublish'");
    view = finder.findRequiredView(source, R.id.rlPublishCode, "field 'rlPublishCode'");
    target.rlPublishCode = finder.castView(view, R.id.rlPublishCode, "field 'rlPublishCode'");
    view = finder.findRequiredView(source, R.id.fivCorName, "field 'fivCorName'");
    target.fivCorName = finder.castView(view, R.id.fivCorName, "field 'fivCorName'");
    view = finder.findRequiredView(source, R.id.fivCorIndustry, "field 'fivCorIndustry'");
    target.fivCorIndustry = finder.castView(view, R.id.fivCorIndustry, "field 'fivCorIndustry'");
    view = finder.findRequiredView(source, R.id.fivDate, "field 'fivDate'");
    target.fivDate = finder.castView(view, R.id.fivDate, "field 'fivDate'");
    view = finder.findRequiredView(source, R.id.fivTime, "field 'fivTime'");
    target.fivTime = finder.castView(view, R.id.fivTime, "field 'fivTime'");
    view = finder.findRequiredView(source, R.id.fivLastDate, "field 'fivLastDate'");
    target.fivLastDate = finder.castView(view, R.id.fivLastDate, "field 'fivLastDate'");
    view = finder.findRequiredView(source, R.id.fivLastTime, "field 'fivLastTime'");
    target.fivLastTime = finder.castView(view, R.id.fivLastTime, "field 'fivLastTime'");
    view = finder.findRequiredView(source, R.id.fivCity, "field 'fivCity'");
    target.fivCity = finder.castView(view, R.id.fivCity, "field 'fivCity'");
    view = finder.findRequiredView(source, R.id.fivAddress, "field 'fivAddress'");
    target.fivAddress = finder.castView(view, R.id.fivAddress, "field 'fivAddress'");
    view = finder.findRequiredView(source, R.id.etDetailAddress, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.etDetailAddress, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.llResearchEndTime, "field 'llResearchEndTime'");
    target.llResearchEndTime = finder.castView(view, R.id.llResearchEndTime, "field 'llResearchEndTime'");
    // The layout id is fivResearchEndDate while the target field is fivResearchEndData; both names
    // must stay paired exactly as written here and in the fragment's @Bind annotation.
    view = finder.findRequiredView(source, R.id.fivResearchEndDate, "field 'fivResearchEndData'");
    target.fivResearchEndData = finder.castView(view, R.id.fivResearchEndDate, "field 'fivResearchEndData'");
    view = finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'");
    target.fivRemark = finder.castView(view, R.id.fivRemark, "field 'fivRemark'");
    view = finder.findRequiredView(source, R.id.fivConference, "field 'fivConference'");
    target.fivConference = finder.castView(view, R.id.fivConference, "field 'fivConference'");
    // These two containers are the ones the fragment validates as a whole form and hides or shows
    // by event type.
    view = finder.findRequiredView(source, R.id.llDataContainer, "field 'llDataContainer'");
    target.llDataContainer = finder.castView(view, R.id.llDataContainer, "field 'llDataContainer'");
    view = finder.findRequiredView(source, R.id.llCorContainer, "field 'llCorContainer'");
    target.llCorContainer = finder.castView(view, R.id.llCorContainer, "field 'llCorContainer'");
  }

  /**
   * Nulls the same 23 fields that bind sets, releasing the view references. The fragment's network
   * callbacks check a flag set in onDestroyView before touching these fields.
   */
  @Override public void unbind(T target) {
    target.llTopRec = null;
    target.tvProjCode = null;
    target.ivDelete = null;
    target.tvSearchCode = null;
    target.llProjSubDetail = null;
    target.fivLuyanType = null;
    target.pbPublish = null;
    target.rlPublishCode = null;
    target.fivCorName = null;
    target.fivCorIndustry = null;
    target.fivDate = null;
    target.fivTime = null;
    target.fivLastDate = null;
    target.fivLastTime = null;
    target.fivCity = null;
    target.fivAddress = null;
    target.etDetailAddress = null;
    target.llResearchEndTime = null;
    target.fivResearchEndData = null;
    target.fivRemark = null;
    target.fivConference = null;
    target.llDataContainer = null;
    target.llCorContainer = null;
  }
}
