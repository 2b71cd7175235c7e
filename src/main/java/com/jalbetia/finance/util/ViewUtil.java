/*
 * Builds small views and layout parameters in code for LinearLayout screens: dividers, spacers,
 * titles, banners, empty-state views and notice views, plus color and shadow helpers. Sizes given
 * in dp go through Util.dp2px, while a few fixed values are raw pixels. fillBanners creates the
 * row of indicator images that selectBanner later switches, so selectBanner needs at least num
 * ImageView children in that layout. createFooterSection builds on createIndentedDivider,
 * createEmptySpacer on createSpacer, and createNoticeText on createLayoutParams and setDisclaimer.
 */
package com.jalbetia.finance.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hitomi.cslibrary.CrazyShadow;
import com.jalbetia.finance.R;
import com.jalbetia.finance.net.HttpApi;

public class ViewUtil {
    /**
     * @param alpha 透明度，0~1
     */
    public static int colorWithAlpha(int color, float alpha) {
        // Each channel is masked and shifted out of the packed int, and any alpha already in the
        // color is replaced. For color 0xff3366 and alpha 0.5, alpha becomes (int) 127.5 = 127,
        // and red, green and blue are 0xff, 0x33 and 0x66.
        return Color.argb((int) (255.0F * alpha), (0xff0000 & color) >> 16, (0xff00 & color) >> 8, color & 0xff);
    }

    /**
     * A vertical line one pixel wide that fills the parent's height, colored white, with a 10 dp
     * top margin.
     */
    public static View createDivider(Context context) {
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, Util.dp2px(10),0, 0);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Same as createDivider but with a caller-given color, which must be a string Color.parseColor
     * accepts.
     */
    public static View createColorDivider(Context context, String color) {
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, Util.dp2px(10),0, 0);
        view.setBackgroundColor(Color.parseColor(color));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * @param leftDp 左侧缩进，单位：dp
     */
    public static View createIndentedDivider(Context context, String color, float leftDp) {
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(Util.dp2px(leftDp), 0,0, 0);
        view.setBackgroundColor(Color.parseColor(color));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * A heightDP of 0 or less gives 10 dp, and an empty color gives light gray #f0f2f5.
     */
    public static View createSpacer(Context context, String color, int heightDP) {
        View view = new View(context);
        int moduleDivider = heightDP > 0 ? Util.dp2px(heightDP) : Util.dp2px(10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, moduleDivider);
        if(UtilString.isEmpty(color)){
            color = "#f0f2f5";
        }
        view.setBackgroundColor(Color.parseColor(color));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Inflates the home module layout. The whole module takes the click listener only when one is
     * given. When showMore is false, the more row is removed from layout, not just hidden.
     */
    public static View createHomeModule(String title, String detail, boolean showMore, View.OnClickListener listener, Context context) {
        View module = View.inflate(context, R.layout.l_home_module, null);
        TextView tvTitle = (TextView) module.findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) module.findViewById(R.id.tvSubTitle);
        LinearLayout llMore = (LinearLayout) module.findViewById(R.id.llMore);

        tvTitle.setText(title);
        tvSubTitle.setText(detail);
        if (listener != null) {
            module.setOnClickListener(listener);
        }

        llMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        return module;
    }

    /**
     * The banner spans the screen width, and its height is a fixed fraction of that width, so its
     * shape stays the same on all screens. The image loads through HttpApi with its default.
     */
    public static ImageView createBanner(Context context, String imgUrl, View.OnClickListener listener) {
        ImageView ivBanner = new ImageView(context);
        LinearLayout.LayoutParams params = ViewUtil.createLayoutParams(3);
        params.width = Util.getScreenWidth(context);
        params.height = (int) (Util.getScreenWidth(context)*0.2777777778f);
        ivBanner.setLayoutParams(params);
        HttpApi.loadImageWithDefault(ivBanner, imgUrl, 0);
        if(listener != null){
            ivBanner.setOnClickListener(listener);
        }
        return ivBanner;
    }

    /**
     * @param type 0: 宽高均填满；1: 宽自适应、高填满；2: 宽高均自适应；3: 宽填满、高自适应
     */
    public static LinearLayout.LayoutParams createLayoutParams(int type) {
        LinearLayout.LayoutParams params;
        switch (type){
            case 0:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                break;
            case 1:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                break;
            case 2:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case 3:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            default:
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    public static LinearLayout.LayoutParams createSizedLayoutParams(int width, int height){
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Existing indicators are cleared first so that repeated calls do not pile up, then num small
     * indicator images are added. The 8 left and right margins are raw pixels, not dp.
     */
    public static void fillBanners(int num, LinearLayout llAd, Context context) {
        if(llAd != null && llAd.getChildCount() > 0){
            llAd.removeAllViews();
        }
        for(int i = 0; i < num; i++ ){
            ImageView ivAd = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 8;
            params.rightMargin = 8;
            ivAd.setLayoutParams(params);
            ivAd.setImageResource(R.drawable.bg_news_banner_small);
            llAd.addView(ivAd);
        }
    }

    /**
     * The shadow radius is fixed at 5 dp; the radius argument sets only the corner rounding,
     * converted from dp.
     */
    public static void applyShadow(Context context, View view, float radius){
        new CrazyShadow.Builder()
                .setContext(context)
                .setDirection(4096)
                .setShadowRadius(Util.dp2px(5))
                .setCorner((float) Util.dp2px(radius))
                .setImpl("wrapper")
                .action(view);
    }

    /**
     * Adds two full-width one-pixel lines, the second 5 dp below the first.
     */
    public static void addDividers(Context context, LinearLayout parent){
        View divider0 = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider0.setBackgroundColor(context.getResources().getColor(R.color.line_divide));
        divider0.setLayoutParams(params);
        View divider1 = new View(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params1.setMargins(0,Util.dp2px(5),0,0);
        divider1.setBackgroundColor(context.getResources().getColor(R.color.line_divide));
        divider1.setLayoutParams(params1);
        parent.addView(divider0);
        parent.addView(divider1);
    }

    /**
     * Color.parseColor throws on text it cannot read, and then the default is used instead. The
     * default must itself parse, or that exception escapes.
     */
    public static void setBackgroundColorSafe(View view, String colorHex, String defaultColor) {
        try{
            view.setBackgroundColor(Color.parseColor(colorHex));
        }catch (Exception e){
            view.setBackgroundColor(Color.parseColor(defaultColor));
        }
    }

    /**
     * Resets each of the first num children to the small image, then enlarges the one at position.
     * A position outside 0 to num-1 leaves all of them small.
     */
    public static void selectBanner(LinearLayout llAd, int position, int num) {
        for(int i = 0; i < num; i++){
            ImageView imageView = (ImageView) llAd.getChildAt(i);
            imageView.setImageResource(R.drawable.bg_news_banner_small);
            if(i == position){
                imageView.setImageResource(R.drawable.bg_news_banner_big);
            }
        }
    }

    /**
     * The orange tag and the smaller gray notice are joined into one HTML string and rendered with
     * Html.fromHtml.
     */
    public static void setDisclaimer(TextView textView) {
        String warn = "<font color='#fe8d3a'>[免责声明]</font>";
        String text = "<font color='#525861'>" + "<small>" +
                "本公司力求数据的准确性，如有错误请以上市" +
                "公司公告原文为准。本公司不因对该资" +
                "料产生或引起的任何损失承担任何责任。" +
                "</small>"+"</font>";
        textView.setText(Html.fromHtml(warn + text));
    }

    /**
     * Same fallback as setBackgroundColorSafe, applied to the text color.
     */
    public static void setTextColorSafe(TextView textView, String colorHex, String defaultColor) {
        try{
            textView.setTextColor(Color.parseColor(colorHex));
        }catch (Exception e){
            textView.setTextColor(Color.parseColor(defaultColor));
        }
    }

    /**
     * Delegates to createSpacer with a null color and zero height, so the height comes out as the
     * 10 dp default.
     */
    public static View createEmptySpacer(Context context) {
        return createSpacer(context, null, 0);
    }

    /**
     * A white row 40 dp high, with its text vertically centered 16 dp in from the left, at 14 sp
     * in a muted blue.
     */
    public static TextView createTitleText(Context context, String title) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(40));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(Util.dp2px(16),0,0,0);
        textView.setLayoutParams(params);
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#5876a8"));
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        return textView;
    }

    /**
     * A 5 dp vertical strip. The weighted zero-height view takes all spare height, which pushes
     * the full-width #dbdfe6 divider to the bottom edge.
     */
    public static View createFooterSection(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(5)));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(context.getResources().getColor(R.color.layout_bg));

        View emptyView = new View(context);
        LinearLayout.LayoutParams stretchParams = createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        stretchParams.weight = 1;
        emptyView.setLayoutParams(stretchParams);
        layout.addView(emptyView);
        layout.addView(ViewUtil.createIndentedDivider(context, "#dbdfe6", 0));

        return layout;

    }

    /**
     * Shows the no-data image and text and hides the first tip line.
     */
    public static View createNoDataView(Context context) {
        View emptyView = View.inflate(context, R.layout.l_nodata, null);
        ImageView ivNoData = (ImageView) emptyView.findViewById(R.id.ivNoData);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tvNoData);
        TextView tvNoDataTipFirstLine = (TextView) emptyView.findViewById(R.id.tvNodataTipFirstLine);

        ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        tvNoData.setText("暂无相关内容");
        Util.setGone(tvNoDataTipFirstLine);
        return emptyView;
    }

    /**
     * Uses the fixed-height no-data layout and sets only its image and text, leaving any tip line
     * untouched.
     */
    public static View createNoDataViewStable(Context context) {
        View emptyView = View.inflate(context, R.layout.l_nodata_stableheight, null);
        ImageView ivNoData = (ImageView) emptyView.findViewById(R.id.ivNoData);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tvNoData);

        ivNoData.setImageResource(R.mipmap.image_no_relative_order);
        tvNoData.setText("暂无相关内容");

        return emptyView;


    }

    /**
     * Inflating with a null parent means the root's layout attributes from XML are not applied to
     * the returned view.
     */
    public static View createTransferLine(Context context) {

        return LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line,null);
    }


    /**
     * Wrap-content params with fixed dp margins on all four sides, filled with the disclaimer
     * text.
     */
    public static TextView createNoticeText(Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams llp = ViewUtil.createLayoutParams(2);
        llp.topMargin = Util.dp2px(60);
        llp.bottomMargin = Util.dp2px(49);
        llp.rightMargin = Util.dp2px(31);
        llp.leftMargin = Util.dp2px(24);
        textView.setLayoutParams(llp);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(14);
        setDisclaimer(textView);
        return textView;

    }

    /**
     * An 80 dp gray strip with the hint centered horizontally, 18 dp from its top.
     */
    public static TextView createMoreProjectsHint(Context context) {
        TextView textView = new TextView(context);
        textView.setText("上滑查看更多项目");
        textView.setTextColor(Color.parseColor("#525566"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setBackgroundColor(Color.parseColor("#f0f2f5"));
        textView.setPadding(0,Util.dp2px(18),0,0);
        LinearLayout.LayoutParams llp = ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(80));
        textView.setLayoutParams(llp);
        return textView;
    }
}
