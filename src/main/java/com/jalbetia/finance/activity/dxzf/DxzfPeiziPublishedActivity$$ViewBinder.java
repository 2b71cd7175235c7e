/*
 * Generated ButterKnife binder for DxzfPeiziPublishedActivity: bind finds each of seven views by
 * id in source, casts it to its field's type and assigns it to the target, and unbind nulls the
 * same fields.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfPeiziPublishedActivity$$ViewBinder<T extends DxzfPeiziPublishedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if the layout lacks that id, so all
   * seven views are required.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.ivAgencyList, "field 'ivAgencyList'");
    target.ivAgencyList = finder.castView(view, R.id.ivAgencyList, "field 'ivAgencyList'");
    view = finder.findRequiredView(source, R.id.tvBackToHome, "field 'tvBackToHome'");
    target.tvBackToHome = finder.castView(view, R.id.tvBackToHome, "field 'tvBackToHome'");
    view = finder.findRequiredView(source, R.id.tvCheckProj, "field 'tvCheckProj'");
    target.tvCheckProj = finder.castView(view, R.id.tvCheckProj, "field 'tvCheckProj'");
    view = finder.findRequiredView(source, R.id.tvMinFrontRate, "field 'tvMinFrontRate'");
    target.tvMinFrontRate = finder.castView(view, R.id.tvMinFrontRate, "field 'tvMinFrontRate'");
    view = finder.findRequiredView(source, R.id.tvMaxFrontRate, "field 'tvMaxFrontRate'");
    target.tvMaxFrontRate = finder.castView(view, R.id.tvMaxFrontRate, "field 'tvMaxFrontRate'");
    view = finder.findRequiredView(source, R.id.tvRateTip, "field 'tvRateTip'");
    target.tvRateTip = finder.castView(view, R.id.tvRateTip, "field 'tvRateTip'");
  }

  /**
   * Drops the activity's view references; must stay in step with the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.tvSubTitle = null;
    target.ivAgencyList = null;
    target.tvBackToHome = null;
    target.tvCheckProj = null;
    target.tvMinFrontRate = null;
    target.tvMaxFrontRate = null;
    target.tvRateTip = null;
  }
}
