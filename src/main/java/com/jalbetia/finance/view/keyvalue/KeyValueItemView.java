/*
 * Turns one KeyValueItem into a row view whose layout depends on the item's type code: key and
 * value text, a lone value, a gray spacer band, a form item built from a JSON map, an inset
 * divider, a collapsible list, a company row, or a strip of tabs. The two item constructors store
 * the item and then call setupViews. setupViews branches on the type and, for the JSON-backed
 * types, parses jsonValue with Gson into a map, a list or a model before building children through
 * helper methods. The AttributeSet constructor builds nothing and leaves item null. Tab clicks go
 * to the listener set through setOnButtonClickListener.
 */
package com.jalbetia.finance.view.keyvalue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.model.Listco;
import com.jalbetia.finance.model.NameUrl;
import com.jalbetia.finance.model.microfinance.ListValueEntity;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.FormItemView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class KeyValueItemView extends LinearLayout {

    private Context context;
    private KeyValueItem item;
    private boolean weighted;

    /**
     * weighted keeps its default false here, so getValueTextView gives the value wrap-content
     * width and the weighted key fills the rest.
     */
    public KeyValueItemView(Context context, KeyValueItem item) {
        super(context);
        this.context = context;
        this.item = item;
        setupViews();
    }

    public KeyValueItemView(Context context, KeyValueItem item, boolean weighted) {
        super(context);
        this.context = context;
        this.item = item;
        this.weighted = weighted;
        setupViews();
    }

    public KeyValueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * margin is in dp. A positive margin gives a lighter, inset divider, and 0 gives a darker
     * full-width divider.
     */
    private View createDividerView(float margin) {
        View view = new View(context);
        // A raw 1 in LayoutParams is one pixel, so the divider stays a hairline on every screen
        // density.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        if (margin > 0) {
            lp.leftMargin = Util.dp2px(margin);
            view.setBackgroundColor(Color.parseColor("#f0f2f5"));
        } else {
            view.setBackgroundColor(Color.parseColor("#dbdfe6"));
        }
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * left and right are pixel margins; callers convert from dp before passing them.
     */
    private ImageView createArrowView(int left, int right) {
        ImageView iv = new ImageView(context);
        LayoutParams lp = ViewUtil.createLayoutParams(LayoutParams.WRAP_CONTENT);
        lp.rightMargin = right;
        lp.leftMargin = left;
        iv.setLayoutParams(lp);
        iv.setImageResource(R.mipmap.icon_arrow_right_grey);
        return iv;
    }

    /**
     * The orientation, gravity and background set here are defaults that some branches override,
     * e.g. types 3, 4 and 6 switch to vertical.
     */
    private void setupViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        // Type 2 shows only the value, with 8 dp vertical padding and a height that wraps it.
        if (item.type == 2) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            TextView valueView = getValueTextView();
            valueView.setPadding(0, Util.dp2px(8), 0, Util.dp2px(8));
            addView(valueView);
        } else if (item.type == 1) {
            // A stored height of 0 gives 40 dp here; any other value is halved before conversion.
            int height = item.height;
            if (height == 0) {
                height = 40;
            } else {
                height /= 2;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(height));
            setLayoutParams(lp);
            setBackgroundColor(Color.parseColor("#ffffff"));
            addView(getKeyTextView());
            addView(getValueTextView());
        } else if (item.type == 3) {
            setOrientation(VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            // Type 3 stacks a 5 dp gray band between two full-width darker dividers.
            addView(createDividerView(0));
            addView(getRectangleView());
            addView(createDividerView(0));
        } else if (item.type == 4) {
            setOrientation(VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            // In a map typed to Object, Gson turns JSON numbers into Double, which is why the
            // numeric fields are cast to double before use.
            HashMap<String, Object> map = gson.fromJson(item.jsonValue, type);
            // A null or empty map adds no children, leaving an empty vertical row.
            if (map != null && map.size() > 0) {
                String dxzfId = "";
                try {
                    // For 123 in the JSON, the map holds 123.0 and this gives the string 123. A
                    // missing key makes the unboxing throw NullPointerException, which leaves
                    // dxzfId empty.
                    dxzfId = String.valueOf((int) ((double) map.get("dxzfId")));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                String listcoCode = (String) map.get("listcoCode");
                String listcoName = (String) map.get("listcoName");
                double requirementType = (double) map.get("requirementType");
                FormItemView fiv = null;
                // A non-empty id wins over requirementType and makes the row selectable; every
                // other branch builds a plain text row.
                if (!UtilString.isEmpty(dxzfId)) {
                    fiv = new FormItemView(context, item.key, listcoName, "[" + listcoCode + "]", FormItemView.ItemType.SELECTABLE.index);
                } else if (requirementType == 1 || requirementType == 2) {
                    fiv = new FormItemView(context, item.key, listcoName, "[" + listcoCode + "]", FormItemView.ItemType.PLAINTEXT.index);
                } else if (requirementType == 3) {
                    // The catch also covers a name that is not a string: the cast throws, and the
                    // fixed label is used instead.
                    try {
                        String zhName = (String) map.get("name");
                        if (UtilString.isEmpty(zhName)) {
                            zhName = "证券组合";
                        }
                        fiv = new FormItemView(context, item.key, zhName, "", FormItemView.ItemType.PLAINTEXT.index);
                    } catch (Exception e) {
                        fiv = new FormItemView(context, item.key, "证券组合", "", FormItemView.ItemType.PLAINTEXT.index);
                    }

                } else {
                    fiv = new FormItemView(context, item.key, listcoName, "[" + listcoCode + "]", FormItemView.ItemType.PLAINTEXT.index);
                }
                final String id = dxzfId;
                fiv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without an id still get this listener, but a tap on them does
                        // nothing.
                        if (!UtilString.isEmpty(id)) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        }
                    }
                });
                addView(fiv);
                addView(createDividerView(12));
            }
        } else if (item.type == 5) {
            // Type 5 is only an inset divider, and this branch sets no orientation or layout
            // params of its own.
            addView(createDividerView(12));
        } else if (item.type == 6) {
            setOrientation(VERTICAL);
            setGravity(Gravity.NO_GRAVITY);
            setLayoutParams(ViewUtil.createLayoutParams(3));
            setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout titleView = new LinearLayout(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(40));
            titleView.setLayoutParams(lp);
            titleView.setGravity(Gravity.CENTER_VERTICAL);

            titleView.addView(getKeyTextView());

            // The arrow starts with the grey right arrow from createArrowView and switches to the
            // other icons only after the first tap.
            final ImageView arrow = createArrowView(0, Util.dp2px(16));
            titleView.addView(arrow);

            final LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(ViewUtil.createLayoutParams(3));

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ListValueEntity>>() {
            }.getType();
            ArrayList<ListValueEntity> valueItems = gson.fromJson(item.jsonValue, type);
            if (valueItems != null && valueItems.size() > 0) {
                for (ListValueEntity e : valueItems) {
                    // Each entry becomes one child row, passed a 40 dp height converted to pixels.
                    container.addView(UtilMethod.createBuyLimitItemView(context, e, Util.dp2px(40)));
                }
            }
            addView(titleView);
            addView(container);
            // The list starts hidden while collapsed is true, so the first tap takes the else
            // branch and shows it. The flag is true whenever the container is hidden.
            Util.setGone(container);
            // Toggle the list below the title on click
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!collapsed) {
                        collapsed = true;
                        Util.setGone(container);
                        arrow.setImageResource(R.mipmap.icon_microf_right_arrow);
                    } else {
                        collapsed = false;
                        Util.setVisible(new View[]{container});
                        arrow.setImageResource(R.mipmap.icon_microf_down_arrow);
                    }
                }
            });
        } else if (item.type == 7) {
            int height = item.height;
            // Types 7 and 8 default to 50 dp instead of 40, with the same halving of a stored
            // height.
            if (height == 0) {
                height = 50;
            } else {
                height /= 2;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(height));
            setLayoutParams(lp);
            setBackgroundColor(Color.parseColor("#ffffff"));
            Gson gson = new Gson();
            Type type = new TypeToken<Listco>() {
            }.getType();
            // jsonValue must hold an object, because addListcoViews dereferences listco without a
            // check.
            Listco listco = gson.fromJson(item.jsonValue, type);
            addListcoViews(listco);
        } else if (item.type == 8) {
            int height = item.height;
            if (height == 0) {
                height = 50;
            } else {
                height /= 2;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(height));
            setLayoutParams(lp);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<NameUrl>>() {
            }.getType();
            ArrayList<NameUrl> nameUrls = gson.fromJson(item.jsonValue, type);
            // addNameUrlTabs loops over the list without a null check, so jsonValue must parse to
            // a list here.
            addNameUrlTabs(nameUrls);
        }
    }

    /**
     * Builds the key, company name and bracketed code in one row; the whole row becomes clickable
     * only when the model carries a dxzfId.
     */
    private void addListcoViews(final Listco listco) {
        addView(getKeyTextView());

        TextView nameView = new TextView(context);
        LayoutParams nameParams = ViewUtil.createLayoutParams(LayoutParams.WRAP_CONTENT);
        nameView.setLayoutParams(nameParams);
        nameView.setText(listco.listcoName);
        nameView.setTextColor(Color.parseColor("#0b182f"));
        nameView.setTextSize(14);
        addView(nameView);


        TextView codeView = new TextView(context);
        LayoutParams codeParams = ViewUtil.createLayoutParams(LayoutParams.WRAP_CONTENT);
        codeView.setLayoutParams(codeParams);
        codeView.setText("[" + listco.listcoCode + "]");
        codeView.setTextSize(14);
        codeView.setTextColor(Color.parseColor("#5977a8"));
        addView(codeView);

        // With an id, the arrow's 16 dp right margin ends the row and a tap opens the detail.
        // Without one, the code text takes that 16 dp margin so the right edge keeps the same
        // spacing.
        if (!UtilString.isEmpty(listco.dxzfId)) {
            addView(createArrowView(Util.dp2px(5), Util.dp2px(16)));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.openHomeDetail(context, listco.dxzfId);
                }
            });
        } else {
            LinearLayout.LayoutParams lp = (LayoutParams) codeView.getLayoutParams();
            lp.rightMargin = Util.dp2px(16);
            codeView.setLayoutParams(lp);
        }
    }

    private void addNameUrlTabs(ArrayList<NameUrl> nameUrls) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < nameUrls.size(); i++) {
            final NameUrl nameUrl = nameUrls.get(i);
            TextView tab = new TextView(context);
            // Width 0 with weight 1 splits the row equally, e.g. three tabs get a third each.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            tab.setLayoutParams(lp);
            tab.setText(nameUrl.name);
            tab.setGravity(Gravity.CENTER);
            // Only the first tab is drawn highlighted, and the tap handlers here do not change the
            // colors.
            if (i == 0) {
                tab.setTextColor(Color.parseColor("#38a2ff"));
            } else {
                tab.setTextColor(Color.parseColor("#4e5561"));
            }

            // index is copied into a final local so each anonymous listener keeps its own tab
            // position.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be set after construction; with
                    // none set, taps are ignored.
                    if (listener != null) {
                        listener.onButtonClicked(index, nameUrl);
                    }
                }
            });
            addView(tab);
        }
    }

    private TextView getKeyTextView() {
        TextView tv = new TextView(context);
        // In weighted rows, weight 1.2 against the value's 2.5 gives the key 1.2/3.7, about a
        // third, of the row's spare width.
        LayoutParams tvPara = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.2f);
        tvPara.setMargins(Util.dp2px(16), 0, 0, 0);
        tv.setLayoutParams(tvPara);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor(item.keyColor));
        tv.setText(item.key);
        return tv;
    }

    private View getRectangleView() {
        View view = new View(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(5));
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#f0f2f5"));
        return view;
    }

    private TextView getValueTextView() {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams tvPara = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Without weighted, the value wraps its text and sits after the key, which takes the
        // remaining width.
        if (weighted) {
            tvPara = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.5f);
        }
        tvPara.rightMargin = Util.dp2px(16);
        tvPara.leftMargin = Util.dp2px(16);
        tv.setLayoutParams(tvPara);
        tv.setTextSize(14);
        tv.setText(item.value);
        // If parseColor throws, the exception is printed and the text keeps the TextView's default
        // color.
        try {
            tv.setTextColor(Color.parseColor(item.valueColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Its initializer runs before either item constructor calls setupViews, so the type 6 toggle
     * starts from true.
     */
    private boolean collapsed = true;
    OnButtonClickedListener listener;

    /**
     * Only type 8 tab rows report clicks here; this method just stores the listener.
     */
    public void setOnButtonClickListener(OnButtonClickedListener onButtonClickListener) {
        listener = onButtonClickListener;
    }
}
