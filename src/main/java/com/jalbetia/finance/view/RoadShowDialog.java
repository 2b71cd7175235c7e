/*
 * Builds a themed dialog from a fixed layout. The Builder collects a title, a message or custom
 * content, button texts and listeners, and create() inflates dialog_road_show, fills it, and picks
 * a button row based on which button texts were set. show() is create() followed by displaying the
 * result. Button clicks are forwarded to the stored listener along with the new dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE; the click handlers here do nothing else, so closing the
 * dialog is left to that listener.
 */
package com.jalbetia.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.UtilLog;

public class RoadShowDialog extends Dialog {
	static String logTag = "RoadShowDialog";

	public RoadShowDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Values stay in the builder until create(), and each create() call builds a new dialog from
	 * the current values.
	 */
	public static class Builder {
		/**
		 * Defaults to true and is applied to the dialog as the last step of create().
		 */
		private boolean cancelable = true;
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		/**
		 * OnClickListener here is DialogInterface.OnClickListener, which is inherited through
		 * Dialog because Dialog implements DialogInterface.
		 */
		private OnClickListener positiveListener;
		private String negativeText;
		private OnClickListener negativeListener;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Inflates right away with no parent, so the layout's root layout params are dropped;
		 * create() uses this view only when no message is set.
		 */
		public Builder setContentView(int layoutId) {
			contentView = LayoutInflater.from(context).inflate(layoutId, null);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String positiveText,
				OnClickListener listener) {
			this.positiveText = positiveText;
			positiveListener = listener;
			return this;
		}

		/**
		 * Fills the layout in a fixed order: title, extra content block, button rows, then the
		 * body, which shows either the message or the custom view. The same layout is then set on
		 * the dialog.
		 */
		public RoadShowDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RoadShowDialog dialog = new RoadShowDialog(context,
					R.style.Theme_Light_Dialog);
			View layout = inflater.inflate(R.layout.dialog_road_show, null);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			/**
			 * 设置dialog 标题
			 */
			((TextView) layout.findViewById(R.id.tv_title)).setText(title);
			ViewGroup view_group = (ViewGroup) layout
					.findViewById(R.id.ll_view_group);
			// Appends dialog_content to ll_view_group on every create() call, whatever the builder
			// holds.
			view_group.addView(inflater.inflate(R.layout.dialog_content, null));

			// The two-button row is used only when both texts are set; each button gets a click
			// handler only if its listener is non-null.
			if (positiveText != null && negativeText != null) {
				UtilLog.logChunked(logTag,
						"mPositiveButtonText != null && mNegativeButtonText != null ;" + positiveText + ";" + negativeText);
				Button positiveButton = ((Button) layout
						.findViewById(R.id.btn_ok));
				positiveButton.setText(positiveText);
				if (positiveListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
				Button negativeButton = ((Button) layout
						.findViewById(R.id.btn_cancel));
				negativeButton.setText(negativeText);
				if (negativeListener != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else if (positiveText == null && negativeText == null) {
				// With no button text at all, both button rows are hidden and the dialog has no
				// buttons.
				layout.findViewById(R.id.ll_two_button).setVisibility(View.GONE);
				layout.findViewById(R.id.ll_one_button).setVisibility(View.GONE);
			} else {
				// Exactly one text is set. For example, setNegativeButton("Cancel", l) alone shows
				// "Cancel" on btn_one, and a click reports BUTTON_NEGATIVE to l.
				layout.findViewById(R.id.ll_two_button).setVisibility(View.GONE);
				layout.findViewById(R.id.ll_one_button).setVisibility(View.VISIBLE);
				Button button = ((Button) layout
						.findViewById(R.id.btn_one));
				if (positiveText != null) {
					button.setText(positiveText);
				} else if (negativeText != null) {
					button.setText(negativeText);
				}
				// The positive listener is checked first, so the negative listener is wired only
				// when no positive listener is set.
				if (positiveListener != null) {
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				} else if (negativeListener != null) {
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}
			// A message takes precedence: if both a message and a content view are set, the
			// content view is ignored.
			if (message != null) {
				UtilLog.logChunked(logTag, "mMessage != null mMessage = " + message);
				((TextView) layout.findViewById(R.id.tv_message)).setText(message);
			} else if (contentView != null) {
				UtilLog.logChunked(logTag, "mContentView != null");
				LinearLayout lay = (LinearLayout) layout.findViewById(R.id.ll_body);
				// Clears ll_body's default children so the custom view replaces them. Its top
				// margin is 10 raw pixels, not dp.
				lay.removeAllViews();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 10, 0, 0);
				lay.addView(contentView, params);
			}
			dialog.setContentView(layout);
			dialog.setCancelable(cancelable);
			return dialog;
		}

		/**
		 * Returns void, so unlike the other setters it cannot be chained and must be called as a
		 * separate statement before create().
		 */
		public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeButton(String negativeText,
				OnClickListener listener) {
			this.negativeText = negativeText;
			negativeListener = listener;
			return this;
		}

		public RoadShowDialog show() {
			final RoadShowDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}

}
