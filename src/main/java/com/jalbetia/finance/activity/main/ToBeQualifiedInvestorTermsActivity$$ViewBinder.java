/*
 * Looks up six views by ID in the given source and stores them in the matching fields of a
 * ToBeQualifiedInvestorTermsActivity, then clears them again on unbind. bind must run before the
 * activity touches any of those fields. findRequiredView fails when an ID is absent from the
 * inflated layout, and castView converts each view to its field's type. unbind sets every field
 * back to null, so the activity no longer holds the views.
 */
package com.jalbetia.finance.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class ToBeQualifiedInvestorTermsActivity$$ViewBinder<T extends com.jalbetia.finance.activity.main.ToBeQualifiedInvestorTermsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvInvestorTerms, "field 'tvInvestorTerms'");
    target.tvInvestorTerms = finder.castView(view, R.id.tvInvestorTerms, "field 'tvInvestorTerms'");
    view = finder.findRequiredView(source, R.id.tvIKnow, "field 'tvIKnow'");
    target.tvIKnow = finder.castView(view, R.id.tvIKnow, "field 'tvIKnow'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.rlBottomButton, "field 'rlBottomButton'");
    target.rlBottomButton = finder.castView(view, R.id.rlBottomButton, "field 'rlBottomButton'");
    view = finder.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
    // vCenter is declared as a plain View, so it is stored without a cast.
    target.vCenter = view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  @Override public void unbind(T target) {
    target.tvInvestorTerms = null;
    target.tvIKnow = null;
    target.llContainer = null;
    target.rlBottomButton = null;
    target.vCenter = null;
    target.ivClose = null;
  }
}
