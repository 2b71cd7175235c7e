/*
 * Builds one horizontal form row in code: a key label on the left, then right-hand widgets picked
 * by an integer item type (plain text, text plus arrow, a toggle, or an input box with an optional
 * unit label). Every constructor fills the fields and then calls initView, which styles the row
 * and goes through setupItem to addKeyText and addItemViews, and these create the children. The
 * child widgets are kept in fields that the getters and setters read afterwards, so a setter for a
 * widget the current type never built fails or is swallowed. refresh and setItemType remove the
 * children and rebuild them from the current field values.
 */
package com.valtavel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.R;
import com.valtavel.util.StringUtils;

/**
 * 使用Form表单的列表项的View,只包含了左边的文字描述和右边的各种操作元素,不包含分割线和容器背景。
 */

public class FormItemView extends LinearLayout {
    public String[] values;
    private Context context;
    private String keyText;//列表左边文字
    private String plainText;//右边纯文本内容
    private int keyTextColor = Color.parseColor("#0b182f");
    /**
     * Default right-hand colour; only the XML constructor changes it by type through
     * initPlainTextColor, so rows built in code keep this value.
     */
    private int plainTextColor = Color.parseColor("#4d5561");
    private String suffixText;
    private String hint;//右边输入框hint文字
    private String requestValue;//请求参数值
    private String requestParam;//请求参数名
    public int inputIndex;
    /**
     * Holds a CustomInputType index that addInputText passes to configureInput; only the XML
     * constructor sets it, so rows built in code stay at NONE.
     */
    private int customInputType = FormItemView.CustomInputType.NONE.index;//右边输入框类型

    /**
     * The index values are compared with plain ints from XML or callers, and NONE (2) is the value
     * that leaves the keyboard type alone.
     */
    public static enum CustomInputType {
        NUMBERDECIMAL(1),NONE(2),NUMBER(3),PHONENUMBER(4);
        int index;
        CustomInputType(int index) {
            this.index = index;
        }
    }
    /**
     * Height in pixels, converted from dp; the XML constructor never sets it and uses the layout's
     * own height.
     */
    private int itemHeight;//列表项高度
    /**
     * Matched against ItemType.index; a value outside 1 to 5 gives a row with only the key text.
     */
    private int itemType = FormItemView.ItemType.PLAINTEXT.index;//列表Item类型

    //Item内元素
    private TextView keyTextView;//列表左边文字控件
    private TextView plainTextView;//右边文字控件
    private EditText inputEditText;//右边输入框控件
    private TextView unitTextView;//右边单位控件
    private ImageView arrowView;//右边小箭头控件
    private ToggleButton toggleButton;//右边开关按钮控件
    private LinearLayout inputContainer;//右边输入框和单位的容器
    private String unitValue;//右边的单位

    /**
     * Row 50dp high with any item type; hint and unit stay null, so an input type here shows no
     * hint and an empty unit label.
     */
    public FormItemView(Context context, String keyText, String plainText, String suffixText, int itemType) {
        super(context);
        this.context = context;
        this.itemType = itemType;
        this.keyText = keyText;
        this.plainText = plainText;
        this.suffixText = suffixText;
        itemHeight = StringUtils.dp2px(this.context, 50);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                itemHeight);
        setLayoutParams(params);
        initView();
    }

    /**
     * Always a plain-text row whose height is given in dp, for example 44f becomes dp2px(context,
     * 44) pixels.
     */
    public FormItemView(Context context, String keyText, String plainText, float itemHeight) {
        super(context);
        this.context = context;
        this.itemType = ItemType.PLAINTEXT.index;
        this.keyText = keyText;
        this.plainText = plainText;
        this.itemHeight = StringUtils.dp2px(this.context, itemHeight);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                this.itemHeight);
        setLayoutParams(params);
        initView();
    }

    /**
     * Always an input row with a unit label; plainText stays null because this type never shows a
     * plain text view.
     */
    public FormItemView(Context context, String keyText, String hint, String unitValue) {
        super(context);
        this.context = context;
        this.itemType = ItemType.INPUTTEXTUNIT.index;
        this.keyText = keyText;
        this.hint = hint;
        this.unitValue = unitValue;
        this.itemHeight = StringUtils.dp2px(this.context, 50);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                itemHeight);
        setLayoutParams(params);
        initView();
    }

    /**
     * Reads every setting from XML attributes, and all of them are copied into fields before
     * recycle, because initView runs after the array has been released.
     */
    public FormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FormItemView);
        int mItemType = array.getInt(R.styleable.FormItemView_itemType, 0);
        // getInt returns the default 0 when the attribute is absent, so a missing or non-positive
        // itemType stops inflation with an exception.
        if (mItemType <= 0) {
            String resourceName = "";
            // Views without an id return View.NO_ID (-1), so the resource name is looked up only
            // for an assigned id.
            if (this.getId() > 0) {
                resourceName = context.getResources().getResourceName(this.getId());
            }
            throw new NullPointerException("The property 'itemType' of FormItemView " + resourceName + " should't be null");
        }
        // itemType must be set before initPlainTextColor, which reads it; the type-based colour
        // then becomes the fallback for the plainTextColor attribute.
        itemType = mItemType;
        initPlainTextColor();
        keyText = array.getString(R.styleable.FormItemView_keyText);
        plainText = array.getString(R.styleable.FormItemView_plainText);
        hint = array.getString(R.styleable.FormItemView_hint);
        unitValue = array.getString(R.styleable.FormItemView_unitValue);
        suffixText = array.getString(R.styleable.FormItemView_plainTextSuffix);
        keyTextColor = array.getColor(R.styleable.FormItemView_keyTextColor, keyTextColor);
        plainTextColor = array.getColor(R.styleable.FormItemView_plainTextColor, plainTextColor);
        customInputType = array.getInt(R.styleable.FormItemView_customInputType, CustomInputType.NONE.index);
        array.recycle();
        initView();
    }


    /**
     * The key label is added first so it stays the leftmost child whatever widgets follow it.
     */
    private void setupItem(int itemType) {
        this.addKeyText(keyText);
        addItemViews(itemType);
    }

    /**
     * Indexes start at 1 so that 0 can mean "not given" in the XML constructor's check.
     */
    public static enum ItemType {
        PLAINTEXT(1), SELECTABLE(2), SWITCHER(3), INPUTTEXT(4), INPUTTEXTUNIT(5);
        public int index;

        ItemType(int index) {
            this.index = index;
        }
    }

    //通用输入框设置:键盘,回车键,单行
    private void configureInput(EditText editText, int inputType) {

        // Only the chosen branch changes the keyboard; NONE or any unknown index keeps the
        // EditText's current input type, while single line and the Next action are applied every
        // time.
        if (inputType == CustomInputType.NUMBERDECIMAL.index) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType != CustomInputType.NONE.index) {
            if (inputType == CustomInputType.NUMBER.index) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == CustomInputType.PHONENUMBER.index) {
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
            }
        }
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    //添加输入框
    private void addInputText(LinearLayout llInputEditTextContainer) {
        inputEditText = new EditText(context);
        LayoutParams params = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT, 1);
        params.setMargins(0, 0, StringUtils.dp2px(context, 5), 0);
        inputEditText.setLayoutParams(params);
        inputEditText.setHint(hint);
        inputEditText.setBackgroundDrawable(null);//去掉EditText获取焦点持续变换的样式
        inputEditText.setMaxLines(1);//设置单行
        inputEditText.setHintTextColor(Color.parseColor("#bdc3cd"));

        configureInput(inputEditText,customInputType);

        inputEditText.setTextColor(Color.parseColor("#0b182f"));
        inputEditText.setTextSize(14);
        inputEditText.setGravity(Gravity.CENTER_VERTICAL);
        // The 1px top padding is applied only on API 21 (Lollipop).
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
            inputEditText.setPadding(0, 1, 0, 0);
        setEditTextNotNullChangeListener(inputEditText);
        llInputEditTextContainer.addView(inputEditText);
    }

    //有内容时加粗显示
    private void setEditTextNotNullChangeListener(final EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs on trimmed text, so input of only spaces stays in the normal
                // typeface.
                if (StringUtils.isAnyEmpty(new String[]{text.getText().toString().trim()}))
                    text.setTypeface(Typeface.DEFAULT);
                else
                    text.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
    }

    //添加类别文字
    private void addKeyText(String keyText) {
        keyTextView = new TextView(context);
        LayoutParams params = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(StringUtils.dp2px(context, 16), 0, 0, 0);
        keyTextView.setLayoutParams(params);
        keyTextView.setTextSize(14);
        keyTextView.setTextColor(keyTextColor);
        keyTextView.setText(keyText);
        addView(keyTextView);
    }

    //根据类型添加各种列表内容控件
    private void addItemViews(int itemType) {
        // The checks are separate ifs, but each type matches exactly one of them; within a type
        // the order sets the left-to-right order of the widgets.
        if (itemType == ItemType.PLAINTEXT.index)
            addPlainText(this.plainText);
        if (itemType == ItemType.SELECTABLE.index) {
            addPlainText(this.plainText);
            addArrowIcon();
        }
        if (itemType == ItemType.INPUTTEXT.index)
            addInputContainer();
        if (itemType == ItemType.INPUTTEXTUNIT.index) {
            // The container must come before the unit text, because addUnitText adds the unit into
            // it and throws if it is null.
            addInputContainer();
            addUnitText();
        }
        if (itemType == ItemType.SWITCHER.index)
            addSwitcher();
    }

    //添加纯文本
    private void addPlainText(String plainText) {
        plainTextView = new TextView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A selectable row gets a smaller right margin because the arrow, with its own 16dp
        // margin, follows the text.
        if (itemType == ItemType.SELECTABLE.index)
            params.rightMargin = StringUtils.dp2px(context, 10);//可点开有箭头的检测这个
        else
            params.rightMargin = StringUtils.dp2px(context, 16);
        plainTextView.setLayoutParams(params);
        plainTextView.setTextSize(14);
        plainTextView.setText(plainText);
        plainTextView.setTextColor(plainTextColor);
        addView(plainTextView);
        // With a suffix the text is re-rendered as HTML, so any markup in plainText is interpreted
        // and the suffix is drawn in its own colour after it.
        if (!StringUtils.isEmpty(suffixText)) {
            plainTextView.setText(Html.fromHtml(plainText + "<font color='#5977a8'>" + suffixText + "</font>"));
        }
    }

    /**
     * Shared build step for every constructor and for refresh; it adds children but never removes
     * them.
     */
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        setupItem(itemType);
    }

    //添加小箭头
    private void addArrowIcon() {
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.mipmap.icon_arrow_right_grey);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, StringUtils.dp2px(context, 16), 0);
        arrowView.setLayoutParams(params);
        addView(arrowView);
    }

    //添加包含输入框和单位的容器
    private void addInputContainer() {
        inputContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT, 1.8f);
        inputContainer.setOrientation(HORIZONTAL);
        inputContainer.setLayoutParams(params);
        inputContainer.setGravity(Gravity.CENTER_VERTICAL);
        addInputText(inputContainer);
        addView(inputContainer);
    }

    //添加单位文字
    private void addUnitText() {
        // The unit goes inside the input container after the EditText, so it sits just right of
        // the typed value.
        if (inputContainer == null)
            throw new NullPointerException("before addView UnitEditText, you should add LlInputEditTextContainer first");
        unitTextView = new TextView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, StringUtils.dp2px(context, 16), 0);
        unitTextView.setLayoutParams(params);
        unitTextView.setTextSize(14);
        unitTextView.setText(unitValue);
        inputContainer.addView(unitTextView);
    }

    //添加开关
    private void addSwitcher() {
        toggleButton = new ToggleButton(context);
        // Fixed 45x22dp toggle with a 16dp right margin.
        LayoutParams params = new LayoutParams(StringUtils.dp2px(context, 45), StringUtils.dp2px(context, 22));
        params.rightMargin = StringUtils.dp2px(context, 16);
        toggleButton.setLayoutParams(params);
        toggleButton.initToggle();
        addView(toggleButton);
    }

    //根据类型初始化右边文字颜色
    private void initPlainTextColor() {
        if (itemType == ItemType.PLAINTEXT.index)
            plainTextColor = Color.parseColor("#7c8594");
        if (itemType == ItemType.SELECTABLE.index)
            plainTextColor = Color.parseColor("#4d5561");
    }

    /**
     * Rebuilds from the fields: text given to setText survives in plainText, but typed input lives
     * only in the old EditText and is lost, and listeners or settings applied to the old child
     * views do not carry over.
     */
    public void refresh() {
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        initView();
    }

    /**
     * Unlike getText this does not trim, so spaces count as content; it needs an input row,
     * because inputEditText is null otherwise.
     */
    public boolean isInputEmpty(){
        return StringUtils.isEmpty(inputEditText.getText().toString());
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public int getItemType() {
        return itemType;
    }

    public TextView getKeyTextView() {
        return keyTextView;
    }

    public TextView getPlainTextView() {
        return plainTextView;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public String getRequestValue() {
        String param;
        Log.e("mItemType", String.valueOf(itemType));
        // Input rows return their trimmed typed text; every other type returns the value stored
        // through setRequestValue, which is null if it was never set.
        if (itemType != ItemType.INPUTTEXTUNIT.index && itemType != ItemType.INPUTTEXT.index) {
            Log.e("requestValue", String.valueOf(requestValue));
            param = requestValue;
        } else {
            Log.e("requestValue", "跑偏了");
            param = this.getText();
        }
        return param;
    }

    /**
     * Works only after a switcher row has been built, because toggleButton is created only by
     * addSwitcher.
     */
    public boolean getSwitcherStatus(){
        return toggleButton.getToggleStatus();
    }

    public String getText() {
        String param = "";
        try {
            // Plain rows return the displayed text, including any rendered suffix; switcher or
            // unknown types fall through to the empty string.
            if (itemType == ItemType.PLAINTEXT.index || itemType == ItemType.SELECTABLE.index)
                param = this.plainTextView.getText().toString();
            if (itemType == ItemType.INPUTTEXT.index || itemType == ItemType.INPUTTEXTUNIT.index)
                param = inputEditText.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    public ToggleButton getToggleButton() {
        return toggleButton;
    }

    /**
     * Takes a CustomInputType index and changes the existing input box, so it needs an input row.
     */
    public void setInputType(int inputType){
        configureInput(inputEditText,inputType);
    }

    /**
     * Rebuilds at once; the plain text colour is not recomputed for the new type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
        refresh();
    }

    public void setKeyText(String value) {
        keyTextView.setText(value);
    }

    public void setKeyTextColor(String color) {
        keyTextView.setTextColor(Color.parseColor(color));
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
        Log.e("requestParam", "设置了param为：" + requestParam);
    }

    public void setRequestValue(String requestValue) {
        this.requestValue = requestValue;
        Log.e("requestValue", "设置了value为：" + requestValue + "param == " + requestParam);
    }

    /**
     * Needs a plain text view; it always re-renders plainText followed by the suffix as HTML, the
     * same way addPlainText does.
     */
    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        plainTextView.setText(Html.fromHtml(plainText + "<font color='#5977a8'>" + this.suffixText + "</font>"));
    }

    public void setText(String text) {
        try {
            // Plain rows parse the text as HTML and switch to the dark colour; plainText is stored
            // so refresh can rebuild it, though refresh goes back to plainTextColor.
            if (itemType == ItemType.PLAINTEXT.index || itemType == ItemType.SELECTABLE.index) {
                plainTextView.setText(Html.fromHtml(text));
                plainTextView.setTextColor(Color.parseColor("#0b182f"));
                this.plainText = text;
            }
            if (itemType == ItemType.INPUTTEXT.index || itemType == ItemType.INPUTTEXTUNIT.index)
                inputEditText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
