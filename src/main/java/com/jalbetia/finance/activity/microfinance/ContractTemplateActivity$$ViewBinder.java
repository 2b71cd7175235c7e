/*
 * Binds each of the nine views that ContractTemplateActivity declares with @Bind, and releases
 * them again. ButterKnife.bind(this) in the activity leads to bind, which looks up every view by
 * id in the source and casts it to the type of the matching field. unbind sets the same nine
 * fields back to null.
 */
package com.jalbetia.finance.activity.microfinance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class ContractTemplateActivity$$ViewBinder<T extends ContractTemplateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error naming the field in the quoted description
        // when the id is missing from the source, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        // castView converts the view to the field's declared type; ivClose is declared as a
        // TextView, so the view with that id in the layout must be one.
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tvFrontRate, "field 'tvFrontRate'");
        target.tvFrontRate = finder.castView(view, R.id.tvFrontRate, "field 'tvFrontRate'");
        view = finder.findRequiredView(source, R.id.tvChannelRate, "field 'tvChannelRate'");
        target.tvChannelRate = finder.castView(view, R.id.tvChannelRate, "field 'tvChannelRate'");
        view = finder.findRequiredView(source, R.id.tvHostedRate, "field 'tvHostedRate'");
        target.tvHostedRate = finder.castView(view, R.id.tvHostedRate, "field 'tvHostedRate'");
        view = finder.findRequiredView(source, R.id.tvOnlinePreview, "field 'tvOnlinePreview'");
        target.tvOnlinePreview = finder.castView(view, R.id.tvOnlinePreview, "field 'tvOnlinePreview'");
        view = finder.findRequiredView(source, R.id.tvEmailPreview, "field 'tvEmailPreview'");
        target.tvEmailPreview = finder.castView(view, R.id.tvEmailPreview, "field 'tvEmailPreview'");
        view = finder.findRequiredView(source, R.id.tvProductStructure, "field 'tvProductStructure'");
        target.tvProductStructure = finder.castView(view, R.id.tvProductStructure, "field 'tvProductStructure'");
        view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify'");
        target.tvModify = finder.castView(view, R.id.tvModify, "field 'tvModify'");
        view = finder.findRequiredView(source, R.id.tvApproval, "field 'tvApproval'");
        target.tvApproval = finder.castView(view, R.id.tvApproval, "field 'tvApproval'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to the views that bind assigned.
        target.ivClose = null;
        target.tvFrontRate = null;
        target.tvChannelRate = null;
        target.tvHostedRate = null;
        target.tvOnlinePreview = null;
        target.tvEmailPreview = null;
        target.tvProductStructure = null;
        target.tvModify = null;
        target.tvApproval = null;
    }
}
