/*
 * Builds a screen root as a RelativeLayout. The constructor may inflate a header bar or a search
 * bar pinned to the top, then inflates the caller's content layout and adds it full-size, below
 * that bar when a rule applies. The header views are kept in fields, and the title and right-side
 * setters show, hide and fill them later. Those setters use the header fields without a null
 * check, so they need a layout built with a header type; with any other type the fields stay null
 * and the call throws.
 */
package com.jalbetia.finance.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.UtilString;

public class BaseLayout extends RelativeLayout {
    public ImageView backImage, rightImage1, rightImage2;

    public TextView titleText, rightText1;
    public Button rightButton2;
    public Button actionButton;
    private View searchView;
    private View headerView;
    public View bottomLine;
    public View headerRightContainer;
    public RelativeLayout headerBar;
    public ProgressBar searchProgressBar;
    private TextView searchCancelText;
    private AutoCompleteTextView searchCodeInput;

    /**
     * Children are added bar first and content last, so the content draws on top wherever the two
     * overlap.
     */
    public BaseLayout(Context context, int layoutResID, int type) {
        super(context);
        LayoutParams layoutParampara;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 1 and 3: header bar, 4: search bar
        switch (type) {
            case 1:

                setHeaderBar(inflater);
                break;
            case 3:

                setHeaderBar(inflater);
                break;
            case 4:
                setSearchBar(inflater);
                break;

            default:
                break;
        }
        // The content is inflated with no parent, so the layout params on its root element are
        // dropped and replaced by the MATCH_PARENT params built next.
        View view = inflater.inflate(layoutResID, null);
        layoutParampara = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Type 3 gets no BELOW rule, so its content fills the layout from the very top and is
        // drawn over the header bar.
        switch (type) {
            case 1:
                layoutParampara.addRule(RelativeLayout.BELOW, R.id.rl_header_bar);
                break;
            case 4:
                layoutParampara.addRule(RelativeLayout.BELOW, R.id.rl_search_bar);
                break;

            default:
                break;
        }
        this.addView(view, layoutParampara);

    }


    private void setSearchBar(LayoutInflater inflater) {
        searchView = inflater.inflate(R.layout.l_searchbar, null);
        searchCancelText = (TextView) searchView.findViewById(R.id.tv_searchbar_cancel);
        searchProgressBar = (ProgressBar) searchView.findViewById(R.id.progressBar_search);
        searchCodeInput = (AutoCompleteTextView) searchView.findViewById(R.id.tvauto_searchbar_code);
        LayoutParams layoutParampara = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParampara.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        this.addView(searchView, layoutParampara);

    }

    /**
     * backImage is set only by setHeaderBar, so without a header this does nothing.
     */
    public void hideBackButton() {
        if (backImage != null)
            backImage.setVisibility(GONE);
    }

    /**
     * An empty or null title leaves the title view untouched. A nonzero icon shows rightImage1 and
     * its container and hides rightText1, while 0 leaves the right side as it was.
     */
    public void setTitleAndRightIcon(String title, int rightIcon) {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(title);
            } else {
                titleText.setVisibility(GONE);
            }
        }
        if (rightIcon != 0) {
            rightImage1.setImageResource(rightIcon);
            headerRightContainer.setVisibility(VISIBLE);
            rightImage1.setVisibility(VISIBLE);
            rightText1.setVisibility(GONE);
        }
    }

    /**
     * This does nothing if the title is empty and both icons are 0. Otherwise it shows the right
     * container and shows or hides the title. Icon 1 is set as the image and icon 2 as the
     * background, and a 0 icon leaves its view's visibility unchanged.
     */
    public void setTitleAndIcons(String title, int rightIcon1, int rightIcon2) {
        if (!TextUtils.isEmpty(title) || rightIcon1 != 0 || rightIcon2 != 0) {
            headerRightContainer.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(title);
            } else {
                titleText.setVisibility(GONE);
            }
            if (rightIcon1 != 0) {
                rightImage1.setImageResource(rightIcon1);
                rightImage1.setVisibility(VISIBLE);
            }
            if (rightIcon2 != 0) {
                rightImage2.setBackgroundResource(rightIcon2);
                rightImage2.setVisibility(VISIBLE);
            }
        }
    }

    public void setTitleAndRightText(String title, String rightText) {
        setHeaderTexts(title, rightText, "");
    }

    /**
     * With both right strings empty, the container becomes INVISIBLE, so it keeps its space.
     * Otherwise rightText takes the text slot and hides the button, and a button text then shows
     * the button again. For example, (T, "Edit", "") shows only the text, (T, "Edit", "Save")
     * shows both, and (T, "", "Save") shows the button and leaves rightText1 as it was.
     */
    public void setHeaderTexts(String title, String rightText, String rightButtonText) {
        if (!UtilString.isEmpty(title)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(GONE);
        }
        if (UtilString.isEmpty(rightText) && UtilString.isEmpty(rightButtonText)) {
            headerRightContainer.setVisibility(View.INVISIBLE);
            rightText1.setVisibility(VISIBLE);
        } else {
            headerRightContainer.setVisibility(VISIBLE);
            if (!UtilString.isEmpty(rightText)) {
                rightText1.setVisibility(VISIBLE);
                rightButton2.setVisibility(GONE);
                rightText1.setText(rightText);
            }
            if (!UtilString.isEmpty(rightButtonText)) {
                rightButton2.setVisibility(VISIBLE);
                rightButton2.setText(rightButtonText);
            }
        }

    }

    protected void setHeaderBar(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.l_headbar, null);
        titleText = (TextView) headerView.findViewById(R.id.tv_head);
        headerBar = (RelativeLayout) headerView.findViewById(R.id.rl_header_bar);
        // This cast requires the title's parent in l_headbar to be a RelativeLayout, since the
        // rule is added to its existing params.
        LayoutParams textLayoutParam = (LayoutParams) titleText.getLayoutParams();
        textLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleText.setLayoutParams(textLayoutParam);
        backImage = (ImageView) headerView.findViewById(R.id.iv_back);
        rightButton2 = (Button) headerView.findViewById(R.id.btn_right2);
        rightText1 = (TextView) headerView.findViewById(R.id.tv_right1);
        rightImage2 = (ImageView) headerView.findViewById(R.id.img_right2);
        rightImage1 = (ImageView) headerView.findViewById(R.id.img_right1);
        headerRightContainer = headerView.findViewById(R.id.ll_header_right);
        bottomLine = headerView.findViewById(R.id.vBottomLine);
        LayoutParams layoutParampara = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParampara.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        this.addView(headerView, layoutParampara);

    }

    /**
     * Accepts anything Color.parseColor understands, such as #RRGGBB, #AARRGGBB or a color name. A
     * string it cannot parse throws, the exception is swallowed, and the background stays
     * unchanged.
     */
    public void setHeaderBarColor(String color) {

        if (headerBar != null) {
            try {
                headerBar.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Both right-hand strings are empty, so only the title shows and the right container becomes
     * invisible; no button appears.
     */
    public void setTitleAndButton(String title) {
        setHeaderTexts(title, "", "");

    }

}
