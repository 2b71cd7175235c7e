/*
 * Binds the eight views of a ViewHolderNews row, inflated from item_home_news by the adapter: bind
 * finds each required view by id in source, casts it to the holder field's type and assigns it,
 * and unbind clears all eight fields. ViewHolderNews calls ButterKnife.bind in its constructor,
 * which leads here, so bindNews can use every field directly. A missing id or a view of the wrong
 * type raises an exception naming the field given in the description string.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTagsLL;

public class DxzfListAdapter$ViewHolderNews$$ViewBinder<T extends DxzfListAdapter.ViewHolderNews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTopTitle, "field 'llTopTitle'");
    target.llTopTitle = finder.castView(view, R.id.llTopTitle, "field 'llTopTitle'");
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.ivNewTag, "field 'ivNewTag'");
    target.ivNewTag = finder.castView(view, R.id.ivNewTag, "field 'ivNewTag'");
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    // The cast target is the custom RoadshowTagsLL type, which bindNews feeds through setData, so
    // the view at rtlNewsTags must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.rtlNewsTags, "field 'rtlNewsTags'");
    target.rtlNewsTags = finder.castView(view, R.id.rtlNewsTags, "field 'rtlNewsTags'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFromWebSite, "field 'tvFromWebSite'");
    target.tvFromWebSite = finder.castView(view, R.id.tvFromWebSite, "field 'tvFromWebSite'");
    view = finder.findRequiredView(source, R.id.llNewsLabel, "field 'llNewsLabel'");
    target.llNewsLabel = finder.castView(view, R.id.llNewsLabel, "field 'llNewsLabel'");
  }

  /**
   * Nulls the fields in the same order bind assigned them, dropping every reference that bind
   * created.
   */
  @Override public void unbind(T target) {
    target.llTopTitle = null;
    target.ivCover = null;
    target.ivNewTag = null;
    target.tvNewsTitle = null;
    target.rtlNewsTags = null;
    target.tvTime = null;
    target.tvFromWebSite = null;
    target.llNewsLabel = null;
  }
}
