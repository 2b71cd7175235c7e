/*
 * Draws a TextView as a small tag with a colored border and background. There are two ways to
 * style it. setTagData parses colors from a DxzfTagListEntity and applyStyle then replaces the
 * layout params, padding and background. setState instead uses one of four preset color pairs that
 * the constructor resolves from resources. setHasStroke and setWidth only store values that
 * applyStyle reads, so they must be called before setTagData to take effect.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

public class RoadshowTag extends TextView {
    String logTag = "RoadshowTag";
    private Context context;
    /**
     * These defaults apply when no XML attributes are given. The stroke width is in raw pixels,
     * because it is cast to int for GradientDrawable.setStroke.
     */
    float strokeWidth = 1;
    float cornerRadius = Util.dp2px(2);
    int strokeColor = Color.WHITE;
    int textColor = Color.RED;
    int bgColor = Color.TRANSPARENT;
    String text = "";
    private DxzfTagListEntity tagData;
    private int width;
    private boolean hasStroke;

    public RoadshowTag(Context context) {
        this(context, null);
    }

    public RoadshowTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // XML can override the stroke width, corner radius, stroke color and background color; the
        // text color is not read from XML.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RoadshowTag);
            strokeWidth = typedArray
                    .getDimension(R.styleable.RoadshowTag_tagStrokeWidth, strokeWidth);
            cornerRadius = typedArray.getDimension(
                    R.styleable.RoadshowTag_tagCornerRadius, cornerRadius);
            strokeColor = typedArray.getColor(
                    R.styleable.RoadshowTag_tagStrokeColor, strokeColor);
            bgColor = typedArray.getColor(R.styleable.RoadshowTag_tagBgColor,
                    bgColor);
            typedArray.recycle();
        }
        // The eight colors are resolved once here so that setState does not need to look them up
        // on every call.
        orangeColor = this.context.getResources().getColor(R.color.color_orange);
        orangeBgColor = this.context.getResources().getColor(R.color.color_orange_16);
        greenColor = this.context.getResources().getColor(R.color.color_green);
        greenBgColor = this.context.getResources().getColor(R.color.color_green_16);
        greyColor = this.context.getResources().getColor(R.color.color_grey);
        greyBgColor = this.context.getResources().getColor(R.color.color_grey_16);
        redColor = this.context.getResources().getColor(R.color.color_red);
        redBgColor = this.context.getResources().getColor(R.color.color_red_16);
    }

    /**
     * Always installs new LinearLayout params, replacing any earlier ones: wrap content with a 5dp
     * right margin, and a fixed width only when width > 0. It also sets 3dp/1dp padding and 10sp
     * centered text.
     */
    private void applyStyle() {
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	layoutParams.setMargins(0, 0, Util.dp2px(5), 0);
        if(width>0){
        	layoutParams.width = width;
        }
        setLayoutParams(layoutParams);
        setPadding(Util.dp2px(3), Util.dp2px(1), Util.dp2px(3), Util.dp2px(1));
        setGravity(Gravity.CENTER);
        setText(text);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        // A border is drawn only when hasStroke is true; otherwise the background is just the fill
        // color.
        if (hasStroke) {
            gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        } else {
            gradientDrawable.setColor(bgColor);
        }
        setBackgroundDrawable(gradientDrawable);
    }
    private int orangeColor,orangeBgColor,greenColor,greenBgColor,greyColor,greyBgColor,redColor,redBgColor;
    public enum StateType {
        orange, green, grey, red
    }

    /**
     * Unlike applyStyle, this keeps the existing layout params and only adds a 5dp right margin
     * where the margin is 0. It uses square corners whatever cornerRadius holds. The text takes
     * the border color. For example, setState("Open", green) gives text and a strokeWidth border
     * in color_green on a color_green_16 fill.
     */
    public void setState(String text, StateType type) {
        setPadding(Util.dp2px(5), Util.dp2px(2),
                Util.dp2px(5), Util.dp2px(2));
        setGravity(Gravity.CENTER);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            if (((LinearLayout.LayoutParams) layoutParams).rightMargin == 0) {
                ((LinearLayout.LayoutParams) layoutParams)
                        .rightMargin = Util.dp2px(5);
            }
            setLayoutParams(layoutParams);
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            if (((RelativeLayout.LayoutParams) layoutParams).rightMargin == 0) {
                ((RelativeLayout.LayoutParams) layoutParams)
                        .rightMargin = Util.dp2px(5);
            }
            setLayoutParams(layoutParams);
        }
        // The -1 starting values remain only if no case matches.
        int stroke = -1;
        int tagBgColor = -1;
        switch (type) {
            case orange:
                stroke = orangeColor;
                tagBgColor = orangeBgColor;
                break;
            case green:

                stroke = greenColor;
                tagBgColor = greenBgColor;
                break;
            case grey:

                stroke = greyColor;
                tagBgColor = greyBgColor;
                break;
            case red:

                stroke = redColor;
                tagBgColor = redBgColor;
                break;

            default:
                break;
        }
        try {
            GradientDrawable gradientDrawable= new GradientDrawable();
            gradientDrawable.setColor(tagBgColor);
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(
                    (int) strokeWidth, stroke);
            setTextColor(stroke);
            setBackgroundDrawable(gradientDrawable);
        } catch (Exception e) {
        	// Fallback look if styling throws: a white border and white text on a transparent
        	// fill.
        	GradientDrawable gradientDrawable= new GradientDrawable();
            gradientDrawable.setColor(Color.TRANSPARENT);
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(
                    (int) strokeWidth, Color.WHITE);
            setTextColor(Color.WHITE);
            setBackgroundDrawable(gradientDrawable);
            e.printStackTrace();
        }
    }

    public void setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
    }

    /**
     * Only stores the width for applyStyle. It does not call TextView.setWidth, so nothing changes
     * on screen until setTagData runs.
     */
    @Override
    public void setWidth(int w) {
        this.width = w;
    }

    public void setTagData(DxzfTagListEntity tagData) {
        this.tagData = tagData;
        // A null entity hides the tag and leaves its text and colors unchanged; a non-null entity
        // does not set visibility back to VISIBLE.
        if (this.tagData == null) {
            setVisibility(View.GONE);
        } else {
            text = this.tagData.tagName;
            // The colors are parsed in order, and the first failure skips the rest, while colors
            // already parsed are kept. For example, a valid tagColor with a bad borderColor
            // updates textColor but keeps the old strokeColor and bgColor. The finally block
            // applies the style either way.
            try {
                UtilLog.logWarning(logTag, "mDxzfTag.tagColor = " + this.tagData.tagColor);
                textColor = Color.parseColor(this.tagData.tagColor);
                strokeColor = Color.parseColor(this.tagData.borderColor);
                if (!UtilString.isEmpty(this.tagData.bgColor)) {
                    bgColor = Color.parseColor(this.tagData.bgColor);
                } else {
                    // An empty background string falls back to a fixed color instead of keeping
                    // the XML or default one.
                    bgColor = Color.parseColor("#36ffffff");
                }
            } catch (Exception e) {
                UtilLog.logWarning(logTag, "catch mDxzfTag.tagColor = " + this.tagData.tagColor);
                e.printStackTrace();
            } finally {
                applyStyle();
            }
        }
    }

}
