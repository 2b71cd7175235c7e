/*
 * Shows a DialogFragment whose layout and texts all come from its arguments bundle. onCreateView
 * inflates the given layout id and fills in an optional loading text. When a click listener was
 * set beforehand, it also fills a title, a message and up to two buttons. The listener must be set
 * before the view is created, because onCreateView checks it once to decide whether to wire up the
 * buttons. A progress view found in the layout is started at the end of onCreateView and stopped
 * by dismissLoading.
 */
package com.jalbetia.finance.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

/**
 * 自定义对话框
 */
public class MyDialogFragment extends DialogFragment {


    private InterfaceDialogClickListener dialogClickListener;
    /**
     * Set from the inflated layout. It stays null if the layout has no view with that id, and then
     * showLoading and dismissLoading do nothing.
     */
    private ProgressView progressView;

    public void showLoading() {

        if (progressView != null) {
            progressView.startIndeterminate();
        }
    }

    public void setDialogClickListener(InterfaceDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void dismissLoading() {

        if (progressView != null) {
            progressView.stopIndeterminate();
            // Dropping the reference turns later showLoading or dismissLoading calls into no-ops
            // until the view is created again.
            progressView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed and the window background made transparent, so only the
        // inflated layout's own shape shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = getArguments();
        // The caller must put a "layoutId" int into the arguments; the bundle is read here without
        // a null check.
        int layoutId = bundle.getInt("layoutId");
        View rootView = inflater.inflate(layoutId, container);
        if (rootView != null) {
            progressView = (ProgressView) rootView.findViewById(R.id.progress_pv_circular_inout);
            TextView customDialogText = (TextView) rootView.findViewById(R.id.tvLoadingText);
            String loadingText = bundle.getString("loadingText");
            if (!UtilString.isEmpty(loadingText)) {
                if (customDialogText != null) {
                    customDialogText.setText(loadingText);
                }
            }

            if (dialogClickListener != null) {
                // The neutral callback runs before the texts below are applied. Any text it sets
                // on the title, message or buttons is overwritten wherever the matching argument
                // is non-empty.
                dialogClickListener.onNeutralClick(rootView, this);
                TextView title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
                TextView msg = (TextView) rootView.findViewById(R.id.tv_dialog_msg);
                TextView positive = (TextView) rootView.findViewById(R.id.tv_dialog_positive);
                TextView negative = (TextView) rootView.findViewById(R.id.tv_dialog_negative);
                View view = rootView.findViewById(R.id.view_applyoffline_line_h);

                if (getArguments() != null) {
                    String titleStr = bundle.getString("title");
                    String msgStr = bundle.getString("msg");
                    String positiveStr = bundle.getString("positive");
                    String negativeStr = bundle.getString("negative");
                    // An empty title hides the title view, while an empty message just keeps
                    // whatever text the layout already had.
                    if (!UtilString.isEmpty(titleStr)) {
                        if (title != null) {
                            title.setText(titleStr);
                        }
                    } else {
                        Util.setGone(title);
                    }
                    if (!UtilString.isEmpty(msgStr)) {
                        if (msg != null) {
                            // The message is parsed as HTML, so markup in it is rendered rather
                            // than shown literally.
                            msg.setText(Html.fromHtml(msgStr));
                        }
                    }
                    if (!UtilString.isEmpty(positiveStr)) {
                        positive.setText(positiveStr);
                    }
                    // With no negative text, the negative button is hidden together with the
                    // divider view, leaving a single-button dialog. The divider is only hidden
                    // when the negative button exists.
                    if (!UtilString.isEmpty(negativeStr)) {
                        if (negative != null)
                            negative.setText(negativeStr);
                    } else {
                        if (negative != null) {
                            negative.setVisibility(View.GONE);
                            if (view != null) {
                                Util.setGone(view);
                            }
                        }
                    }
                }
                // The click handlers read dialogClickListener when the click happens, so whichever
                // listener is set at that moment receives the positive or negative click.
                View positiveView = rootView.findViewById(R.id.tv_dialog_positive);
                final View negativeView = rootView.findViewById(R.id.tv_dialog_negative);
                if (positiveView != null) {
                    positiveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialogClickListener != null) {
                                dialogClickListener.onPositiveClick(v, MyDialogFragment.this);
                            }
                        }
                    });
                }
                if (negativeView != null) {
                    negativeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialogClickListener != null) {
                                dialogClickListener.onNegativeClick(v, MyDialogFragment.this);
                            }
                        }
                    });
                }
            }
        }
        // Runs whether or not a listener was set, so any layout with the progress view shows a
        // spinning loader as soon as it is created.
        showLoading();
        return rootView;
    }
}
