/*
 * Binds the six @Bind fields of MainPreRegistAndWeiChatLoginActivity. bind looks up each id in
 * source, casts the view to the field's type and stores it on target; unbind sets the same six
 * fields back to null.
 */
package com.jalbetia.finance.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MainPreRegistAndWeiChatLoginActivity$$ViewBinder<T extends MainPreRegistAndWeiChatLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all six ids; the
    // quoted field name identifies the field in that error.
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tvRegiste, "field 'tvRegiste'");
    target.tvRegiste = finder.castView(view, R.id.tvRegiste, "field 'tvRegiste'");
    view = finder.findRequiredView(source, R.id.tvWeichatLogin, "field 'tvWeichatLogin'");
    target.tvWeichatLogin = finder.castView(view, R.id.tvWeichatLogin, "field 'tvWeichatLogin'");
    view = finder.findRequiredView(source, R.id.llWeichatLogin, "field 'llWeichatLogin'");
    target.llWeichatLogin = finder.castView(view, R.id.llWeichatLogin, "field 'llWeichatLogin'");
    view = finder.findRequiredView(source, R.id.llGoToLogin, "field 'llGoToLogin'");
    target.llGoToLogin = finder.castView(view, R.id.llGoToLogin, "field 'llGoToLogin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once it is unbound.
    target.ivBg = null;
    target.ivLogo = null;
    target.tvRegiste = null;
    target.tvWeichatLogin = null;
    target.llWeichatLogin = null;
    target.llGoToLogin = null;
  }
}
