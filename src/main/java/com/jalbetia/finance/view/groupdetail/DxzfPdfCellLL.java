/*
 * Renders one PDF entry as a 70dp row: a top divider, then a clickable row holding a logo, a title
 * over the publish day and size, and a preview icon. When the cell has a URL, tapping the row
 * records a tracking event and opens PDFViewerActivity with the URL, title, code and name. For a
 * file of 2MB or more when Util.getNetworkType does not return 0, a confirmation dialog shown
 * through the given FragmentManager comes first. The constructor stores its arguments and builds
 * everything at once; a null cell yields an empty layout.
 */
package com.jalbetia.finance.view.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.tool.PDFViewerActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.MyDialogFragment;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * pdf类型的cell
 */
public class DxzfPdfCellLL extends LinearLayout{

    private Context context;
    private CellEntity cell;
    /**
     * Used only as the tracking event key and in a log message on click.
     */
    private int dxzfId;
    /**
     * code and name are not displayed in the row; they are only passed to PDFViewerActivity as
     * extras.
     */
    private String code;
    private String name;
    /**
     * Hosts the large-file confirmation dialog.
     */
    private FragmentManager fragmentManager;

    public DxzfPdfCellLL(Context context, CellEntity cell, int dxzfId, String code,
                         String name, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.cell = cell;
        this.dxzfId = dxzfId;
        this.code = code;
        this.name = name;
        this.fragmentManager = fragmentManager;
        populate();
    }

    private void populate(){
        if (cell != null) {
            // The height is fixed at 70dp; the inner row is MATCH_PARENT, so it takes what is left
            // below the divider.
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(70)));
            setOrientation(LinearLayout.VERTICAL);
            setPadding(Util.dp2px(10), 0, 0, 0);
            setBackgroundColor(Color.parseColor("#ffffff"));
            View divider = ViewUtil.createIndentedDivider(context, "#f0f2f5", 0);
            addView(divider);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setBackgroundResource(R.drawable.sele_item_click_bg);
            // A row with an empty url gets no click listener, so tapping it does nothing.
            if(!UtilString.isEmpty(cell.url)){
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dxzfId, the title and the fixed 23 are sent to MobEvent on every tap,
                        // before any size check.
                        MobEvent.trackEventWithValue(String.valueOf(dxzfId), cell.title, 23);
                        UtilLog.logError("dxzfId", dxzfId+"haha");
                        Gson gson = new Gson();
                        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
                        // extra, when given, is a JSON object of strings. Its "size" is treated as
                        // a byte count; a missing or empty extra counts as size 0.
                        HashMap<String, String> map = gson.fromJson(cell.extra, type);
                        double size = map == null ? 0 : UtilString.parseDouble(map.get("size"),0);
                        // Converts bytes to megabytes: 3145728 / (1024*1024) = 3.0, which meets
                        // the 2MB threshold, while 1048576 gives 1.0 and opens directly. A missing
                        // or unparseable size becomes 0 and also opens directly.
                        double sizeInMb = size/(1024f*1024f);
                        // 文件不小于2MB且不在Wi-Fi下时，先提示确认
                        if(sizeInMb >= 2 && Util.getNetworkType(context) != 0){
                            // Only onPositiveAction is overridden here; it opens the viewer and
                            // then dismisses the dialog.
                            Util.showDialogWithButtonsSwapped(fragmentManager, R.layout.dialog_title_msg_positive, "文件过大",
                                    "亲，当前为非Wi-Fi环境，是否继续查阅文件？", "不看啦", "当然啦", new
                                    DefaultAdapterPositiveMyDialog() {
                                        @Override
                                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                                            // Uses the same four extra keys as the direct path
                                            // below, so a change to the keys must be made in both
                                            // places.
                                            Intent intent  = new Intent(context, PDFViewerActivity.class);
                                            intent.putExtra("pdfUrl", cell.url);
                                            intent.putExtra("title", cell.title);
                                            intent.putExtra("code", code);
                                            intent.putExtra("name", name);
                                            context.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                        }else{
                            // Reached below the 2MB threshold, or when Util.getNetworkType returns
                            // 0; the viewer opens immediately.
                            Intent intent  = new Intent(context, PDFViewerActivity.class);
                            intent.putExtra("pdfUrl", cell.url);
                            intent.putExtra("title", cell.title);
                            intent.putExtra("code", code);
                            intent.putExtra("name", name);
                            context.startActivity(intent);
                        }
                    }
                });
            }
            addView(linearLayout);

            ImageView logoView = new ImageView(context);
            LayoutParams layoutParamsLogo = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsLogo.leftMargin = Util.dp2px(6);
            layoutParamsLogo.rightMargin = Util.dp2px(12);
            logoView.setLayoutParams(layoutParamsLogo);
            logoView.setImageResource(R.mipmap.icon_dxzfdetail_pdfs_logo);
            linearLayout.addView(logoView);

            // Width 0 with weight 1 makes the text column take all the space between the logo and
            // the 50dp preview icon, so the preview keeps its place however long the title is.
            final LinearLayout linearLayoutV = new LinearLayout(context);
            linearLayoutV.setOrientation(LinearLayout.VERTICAL);
            linearLayoutV.setGravity(Gravity.CENTER_VERTICAL);
            linearLayoutV.setLayoutParams(new LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            linearLayout.addView(linearLayoutV);

            final TextView titleView = new TextView(context);
            titleView.setTextSize(14);

            // Each themed color falls back to a fixed default when Color.parseColor throws on a
            // malformed or missing value, so bad color data does not stop the row from being
            // built.
            try {
                titleView.setTextColor(Color.parseColor(cell.titleColor));
            }catch (Exception e){
                e.printStackTrace();
                titleView.setTextColor(Color.parseColor("#434b54"));
            }
            // One line with a trailing ellipsis keeps a long title from adding lines inside the
            // fixed 70dp row.
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setText(cell.title);
            linearLayoutV.addView(titleView);

            LinearLayout linearLayoutInfo = new LinearLayout(context);
            linearLayoutInfo.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutInfo.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams layoutParamsH = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 6dp top margin separates the info line from the title.
            layoutParamsH.topMargin = Util.dp2px(6);
            linearLayoutInfo.setLayoutParams(layoutParamsH);
            linearLayoutV.addView(linearLayoutInfo);

            TextView publishDayView = new TextView(context);
            publishDayView.setTextSize(12);
            try {
                publishDayView.setTextColor(Color.parseColor(cell.publishDayColor));
            }catch (Exception e){
                e.printStackTrace();
                publishDayView.setTextColor(Color.parseColor("#9499a1"));
            }

            publishDayView.setText(cell.publishDay);
            linearLayoutInfo.addView(publishDayView);

            TextView sizeView = new TextView(context);
            sizeView.setTextSize(12);
            try {
                sizeView.setTextColor(Color.parseColor(cell.sizeColor));
            }catch (Exception e){
                e.printStackTrace();
                sizeView.setTextColor(Color.parseColor("#9499a1"));
            }
            // The displayed size text comes from cell.size and is separate from the byte count in
            // extra that drives the large-file prompt.
            sizeView.setText(cell.size);
            LayoutParams sizeParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sizeParams.leftMargin = Util.dp2px(16);
            sizeView.setLayoutParams(sizeParams);
            linearLayoutInfo.addView(sizeView);

            // Added last so it sits at the right end of the row; it has no listener of its own, so
            // taps on it reach the row's handler.
            ImageView previewView = new ImageView(context);
            previewView.setLayoutParams(new LayoutParams(
                    Util.dp2px(50), ViewGroup.LayoutParams.WRAP_CONTENT));
            previewView.setImageResource(R.mipmap.icon_dxzfdetail_pdfs_preview);

            linearLayout.addView(previewView);
        }
    }
}
