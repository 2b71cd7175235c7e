/*
 * Copies the activity's views into its thirteen bound fields and clears them again. `bind` looks
 * up each field's view in `source` by layout ID, casts it to the field's declared type and stores
 * it on `target`. `unbind` sets the same thirteen fields back to null. `bind` must run before the
 * activity reads any of these fields, and after `unbind` they stay null until `bind` runs again.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.ProgressView;

public class DxzfUploadSheetActivity$$ViewBinder<T extends DxzfUploadSheetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses `findRequiredView`, so if an ID is missing from the inflated layout,
     * ButterKnife throws instead of leaving a null field. The "field '…'" text is only used in
     * that error message, and in the one `castView` raises when the view's class does not match
     * the field type. The fields are filled in declaration order, and the first failure stops the
     * rest.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvUploadTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUploadTips, "field 'tvUploadTips'"), R.id.tvUploadTips, "field 'tvUploadTips'");
        target.tvUploadPre = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUploadPre, "field 'tvUploadPre'"), R.id.tvUploadPre, "field 'tvUploadPre'");
        target.llUploadPreContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llUploadPreContainer, "field 'llUploadPreContainer'"), R.id.llUploadPreContainer, "field 'llUploadPreContainer'");
        target.pvUploading = (ProgressView) finder.castView((View) finder.findRequiredView(source, R.id.pvUploading, "field 'pvUploading'"), R.id.pvUploading, "field 'pvUploading'");
        target.llUploadIngContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llUploadIngContainer, "field 'llUploadIngContainer'"), R.id.llUploadIngContainer, "field 'llUploadIngContainer'");
        target.ivCardUploadDone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivCardUploadDone, "field 'ivCardUploadDone'"), R.id.ivCardUploadDone, "field 'ivCardUploadDone'");
        target.tvDoneReUpload = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDoneReUpload, "field 'tvDoneReUpload'"), R.id.tvDoneReUpload, "field 'tvDoneReUpload'");
        target.llDoneReUploadContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDoneReUploadContainer, "field 'llDoneReUploadContainer'"), R.id.llDoneReUploadContainer, "field 'llDoneReUploadContainer'");
        target.llUploadDoneContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llUploadDoneContainer, "field 'llUploadDoneContainer'"), R.id.llUploadDoneContainer, "field 'llUploadDoneContainer'");
        target.atvUploadEmail = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.atvUploadEmail, "field 'atvUploadEmail'"), R.id.atvUploadEmail, "field 'atvUploadEmail'");
        target.tvCommit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'"), R.id.tvCommit, "field 'tvCommit'");
        target.tvCheckTemplate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheckTemplate, "field 'tvCheckTemplate'"), R.id.tvCheckTemplate, "field 'tvCheckTemplate'");
        // The layout ID here is `bottom_sheet`, while the field is `bottomSheet`, so this line
        // does not follow the field-equals-ID pattern of the lines above.
        target.bottomSheet = (BottomSheetLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'"), R.id.bottom_sheet, "field 'bottomSheet'");
    }

    /**
     * Nulling every field lets the activity drop its references to the view hierarchy, so any use
     * of these fields after this call gets null.
     */
    @Override public void unbind(T target) {
        target.tvUploadTips = null;
        target.tvUploadPre = null;
        target.llUploadPreContainer = null;
        target.pvUploading = null;
        target.llUploadIngContainer = null;
        target.ivCardUploadDone = null;
        target.tvDoneReUpload = null;
        target.llDoneReUploadContainer = null;
        target.llUploadDoneContainer = null;
        target.atvUploadEmail = null;
        target.tvCommit = null;
        target.tvCheckTemplate = null;
        target.bottomSheet = null;
    }
}
