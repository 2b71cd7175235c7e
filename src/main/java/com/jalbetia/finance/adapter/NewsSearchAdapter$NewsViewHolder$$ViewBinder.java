/*
 * Fills the eleven view fields of NewsSearchAdapter.NewsViewHolder from a news row and nulls them
 * on unbind. Each pair of lines finds the view by id in source, where it is required to exist,
 * then casts it to the field's declared type, such as RoadshowTagsLL for the tag strip. Only
 * vGreyRectangle is kept as a bare View. unbind resets the same fields, so any field added to the
 * holder needs a line in both methods.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTagsLL;

public class NewsSearchAdapter$NewsViewHolder$$ViewBinder<T extends NewsSearchAdapter.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHistoryLabel, "field 'tvHistoryLabel'");
    target.tvHistoryLabel = finder.castView(view, R.id.tvHistoryLabel, "field 'tvHistoryLabel'");
    view = finder.findRequiredView(source, R.id.vGreyRectangle, "field 'vGreyRectangle'");
    target.vGreyRectangle = view;
    view = finder.findRequiredView(source, R.id.llNewsLabel, "field 'llNewsLabel'");
    target.llNewsLabel = finder.castView(view, R.id.llNewsLabel, "field 'llNewsLabel'");
    view = finder.findRequiredView(source, R.id.llTopTitle, "field 'llTopTitle'");
    target.llTopTitle = finder.castView(view, R.id.llTopTitle, "field 'llTopTitle'");
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.ivNewTag, "field 'ivNewTag'");
    target.ivNewTag = finder.castView(view, R.id.ivNewTag, "field 'ivNewTag'");
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    // castView fails unless the view under rtlNewsTags is a RoadshowTagsLL, so the layout must
    // declare that custom view for this id.
    view = finder.findRequiredView(source, R.id.rtlNewsTags, "field 'rtlNewsTags'");
    target.rtlNewsTags = finder.castView(view, R.id.rtlNewsTags, "field 'rtlNewsTags'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFromWebSite, "field 'tvFromWebSite'");
    target.tvFromWebSite = finder.castView(view, R.id.tvFromWebSite, "field 'tvFromWebSite'");
    // tvHotSearchTitle is required on every news row even though only some rows show it.
    // NewsSearchAdapter switches its visibility per position, so every layout bound through this
    // class must contain it.
    view = finder.findRequiredView(source, R.id.tvHotSearchTitle, "field 'tvHotSearchTitle'");
    target.tvHotSearchTitle = finder.castView(view, R.id.tvHotSearchTitle, "field 'tvHotSearchTitle'");
  }

  /**
   * Clears the same eleven fields that bind set; any later access to them through the holder finds
   * null.
   */
  @Override public void unbind(T target) {
    target.tvHistoryLabel = null;
    target.vGreyRectangle = null;
    target.llNewsLabel = null;
    target.llTopTitle = null;
    target.ivCover = null;
    target.ivNewTag = null;
    target.tvNewsTitle = null;
    target.rtlNewsTags = null;
    target.tvTime = null;
    target.tvFromWebSite = null;
    target.tvHotSearchTitle = null;
  }
}
