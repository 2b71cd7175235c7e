/*
 * Binds the five views of HomeSearchGridListcoAdapter.ViewHolder with ButterKnife. bind finds each
 * id under the source view, requiring it to exist, and casts four of them to their fields'
 * declared types; vLine is stored as a plain View, so it needs no cast. unbind sets all five
 * fields back to null, leaving the holder without view references once it is released.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class HomeSearchGridListcoAdapter$ViewHolder$$ViewBinder<T extends HomeSearchGridListcoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
        target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
        target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
        view = finder.findRequiredView(source, R.id.llListco, "field 'llListco'");
        target.llListco = finder.castView(view, R.id.llListco, "field 'llListco'");
        view = finder.findRequiredView(source, R.id.ivImageHistory, "field 'ivImageHistory'");
        target.ivImageHistory = finder.castView(view, R.id.ivImageHistory, "field 'ivImageHistory'");
        view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.vLine = view;
    }

    @Override public void unbind(T target) {
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.llListco = null;
        target.ivImageHistory = null;
        target.vLine = null;
    }
}
