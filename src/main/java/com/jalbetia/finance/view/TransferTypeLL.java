/*
 * Builds a vertical chooser: one 50 dp button per transfer type with dividers between them, then a
 * separator band and a cancel button. Clicks go through an OnTransferTypeClick listener set with
 * setOnTransferTypeClick. The listener is read when the click happens, so it can be set after
 * construction. When no listener is set, clicks do nothing.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.Configuration;
import com.jalbetia.finance.util.Util;

import java.util.List;

public class TransferTypeLL extends LinearLayout
{

    private Context context;

    private List<Configuration.TransferTypeSetEntity> transferTypes;

    private OnTransferTypeClick clickListener;

    public TransferTypeLL(Context context, List<Configuration.TransferTypeSetEntity> transferTypes)
    {
        super(context);
        this.transferTypes = transferTypes;
        this.context = context;
        
        buildContent();
    }
    
    private void buildContent()
    {
        // A null or empty list adds nothing at all, not even the cancel button.
        if (transferTypes == null || transferTypes.size() == 0) return;

        this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);

        for (int i = 0; i < transferTypes.size(); i++)
        {
            final Button item = new Button(context);
            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(50)));
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(R.drawable.sele_btn_choose);
            item.setTextColor(context.getResources().getColor(R.color.color_item_value));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Removes any compound drawables so the button shows text only.
            item.setCompoundDrawables(null, null, null, null);
            item.setText(transferTypes.get(i).transferTypeFullDisplay);
            // Copied into a final local so the anonymous listener reports this button's own entry.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (clickListener != null)
                    {
                        clickListener.onTransferTypeSelected(transferTypes.get(index));
                        // The selected button turns blue only when a listener exists, and this
                        // class never resets the colour on the other buttons.
                        item.setTextColor(context.getResources().getColor(R.color.c_base_theme_blue));
                    }
                }
            });
            
            addView(item);
			// A divider is created on every pass but added only between buttons: 3 types give 2
			// dividers.
			ImageView line = new ImageView(context);
			line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			line.setBackgroundColor(Color.parseColor("#ebedf0"));
            if(i != transferTypes.size() - 1) {
                addView(line);
            }
        }
        ImageView line2 = new ImageView(context);
        line2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        line2.setBackgroundColor(Color.parseColor("#dbe0e6"));
        addView(line2);

        ImageView line3 = new ImageView(context);
        // These heights are raw pixels, not converted from dp, unlike the buttons: 1 px lines
        // around an 8 px band.
        line3.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1 * 8));
        line3.setBackgroundColor(Color.parseColor("#f1f2f6"));
        addView(line3);

        ImageView line4 = new ImageView(context);
        line4.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        line4.setBackgroundColor(Color.parseColor("#dbe0e6"));
        addView(line4);

        Button cancelBt = new Button(context);
        cancelBt.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(50)));
        cancelBt.setGravity(Gravity.CENTER);
        cancelBt.setBackgroundResource(R.drawable.sele_btn_choose);
        cancelBt.setTextColor(context.getResources().getColor(R.color.color_item_value));
        cancelBt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelBt.setText("取消");
        cancelBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                {
                    clickListener.onCancel();
                }
            }
        });
        addView(cancelBt);
    }

    public void setOnTransferTypeClick(OnTransferTypeClick listener)
    {
        clickListener = listener;
    }

    /**
     * onCancel is called from the cancel button, and onTransferTypeSelected with the chosen entry.
     */
    public interface OnTransferTypeClick
    {
        public void onCancel();
        public void onTransferTypeSelected(Configuration.TransferTypeSetEntity item);
    }
}
