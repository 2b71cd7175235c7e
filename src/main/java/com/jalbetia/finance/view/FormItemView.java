/*
 * Builds one horizontal form row whose children depend on an integer item type: a key label on the
 * left, followed by plain text, text plus a right arrow, a single input with an optional unit, a
 * toggle switch, or a min–max pair of inputs separated by a dash. Every constructor fills the
 * fields first and then calls initView, which reads those fields to create the children. Getters,
 * setters and checkValid branch on the same item type, so the type decides which child views exist
 * and can be read. checkValid shows a toast for the first failing rule and may shake the row and
 * focus its input.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.drawable.LineRect;
import com.jalbetia.finance.view.toggle.ToggleButton;

import java.util.ArrayList;

/**
 * 
 * @功能描述：表单项
 *
 */
public class FormItemView extends LinearLayout {

	private Context context;

	private String hint;

	private String keyText;

	//输入框的最大长度
	private int maxLength;

	 private String maxHint;
	 private String minHint;
	private String plainText;

	public String[] items;

	private String unitText;

	private String suffixText;

	private int inputType = CustomInputType.NONE.index;

	private int itemType = ItemType.PLAINTEXT.index;

	private EditText inputEditText;

	private EditText firstEditText;

	private EditText secondEditText;

	private TextView unitTextView;

	/**
	 * Default key colour; a keyTextColor XML attribute replaces it, and the dash separator reuses
	 * it.
	 */
	private int keyTextColor = Color.parseColor("#0b182f");

	/**
	 * Overwritten by initTextColors for PLAINTEXT and SELECTABLE before the XML attribute is read,
	 * so the attribute still has the final say.
	 */
	private int plainTextColor = Color.parseColor("#4d5561");

	private ToggleButton toggleButton;
	private TextView keyTextView;
	private TextView plainTextView;
	/**
	 * 输入框容器
	 */
	private LinearLayout inputContainer;
	private ImageView rightImageView;

	private int height;
	/**
	 * 最大值
	 */
    public double maximum;

    public int position = -1;

    private String requestParam;

    private String requestValue;

    /**
     * When false, checkValid returns true straight away, whatever the row holds.
     */
    private boolean needCheck = true;

	/**
	 * Only TWOINPUT rows call it, on each text change in either box.
	 */
	private OnTwoTextChangedListener twoTextChangedListener;

	/**
	 * XML constructor. The item type must be set to a positive value, and every other attribute
	 * falls back to a field default or null.
	 */
	public FormItemView(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormItemView);
		int itemType = a.getInt(R.styleable.FormItemView_itemType, 0);

		// A missing itemType attribute reads as 0 and is rejected here, before any view is built.
		if (itemType <= 0) {

			String idName = "";

			// Resolves the resource name only for a real id; a view without an id reports an empty
			// name in the message.
			if (getId() > 0) {
				idName = context.getResources().getResourceName(getId());
			}

			throw new NullPointerException("The property 'itemType' of FormItemView " + idName + " should't be null");
		}

		this.itemType = itemType;

		// Runs before plainTextColor is read below, so the type default becomes the fallback. For
		// a SELECTABLE row with no plainTextColor attribute the colour ends up as #4d5561.
		initTextColors();

		keyText = a.getString(R.styleable.FormItemView_keyText);
		plainText = a.getString(R.styleable.FormItemView_plainText);
		hint = a.getString(R.styleable.FormItemView_hint);
		unitText = a.getString(R.styleable.FormItemView_unitValue);
		suffixText = a.getString(R.styleable.FormItemView_plainTextSuffix);
		maxLength = a.getInt(R.styleable.FormItemView_maxLength, 0);
		keyTextColor = a.getColor(R.styleable.FormItemView_keyTextColor, keyTextColor);
		plainTextColor = a.getColor(R.styleable.FormItemView_plainTextColor, plainTextColor);
		minHint=a.getString(R.styleable.FormItemView_minHint);
		maxHint=a.getString(R.styleable.FormItemView_maxHint);
		// Read as a float and widened to double; 0 turns off the upper-bound check in checkValid.
		maximum = a.getFloat(R.styleable.FormItemView_maximum, 0);
		needCheck = a.getBoolean(R.styleable.FormItemView_needCheck, true);

		inputType = a.getInt(R.styleable.FormItemView_customInputType, CustomInputType.NONE.index);

		a.recycle();
		initView();

	}

	/**
	 * Code-built PLAINTEXT row. The height is given in dp and converted to px for the layout
	 * params.
	 */
	public FormItemView(Context context, String keyText, String plainText, float height) {
		super(context);
		this.context = context;
		itemType  = ItemType.PLAINTEXT.index;
		this.keyText   = keyText;
		this.plainText = plainText;
		this.height    = Util.dp2px(height);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, this.height));
		initView();
	}

	/**
	 * Code-built INPUTTEXTUNIT row, fixed at 50dp tall.
	 */
	public FormItemView(Context context, String keyText, String hint, String unitText) {
		super(context);
		this.context = context;
		itemType     = ItemType.INPUTTEXTUNIT.index;
		this.keyText = keyText;
		this.hint    = hint;
		this.unitText= unitText;
		height       = Util.dp2px(50f);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		initView();
	}

	/**
	 * Code-built row of any type. The suffix is appended in colour to plain text, or shown inside
	 * each box for the pair types.
	 */
	public FormItemView(Context context, String keyText, String plainText, String suffixText, int itemType) {
		super(context);
		this.context  = context;
		this.itemType = itemType;
		this.keyText  = keyText;
		this.plainText= plainText;
		this.suffixText = suffixText;
		height = Util.dp2px(50f);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		initView();
	}
	/**
	 * The key label is added first, so it always sits leftmost before the type-specific children.
	 */
	private void setupItem(int itemType) {
		addKeyText(keyText);
		addViewsForType(itemType);
	}
	/**
	 * NONE keeps the EditText's default input type, but every type still gets single-line mode and
	 * a Next action on the soft keyboard.
	 */
	private void applyInputType(EditText et, int inputType) {
		if (inputType == CustomInputType.NUMBERDECIMAL.index) {

			et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		} else if (inputType == CustomInputType.NONE.index) {
		} else if (inputType == CustomInputType.NUMBER.index) {

			et.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (inputType == CustomInputType.PHONENUMBER.index) {
			// Limits typed characters to digits and '-' through a key listener, not through an
			// input type.
			et.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));

		}
		// 只需要单行
		et.setSingleLine();
		//设置软键盘变为“下一步”显示描述
		et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}


	private void addInputField(LinearLayout container) {
		inputEditText = new EditText(context);
		// Zero width with weight 1 lets the field take the container's free width, leaving the
		// unit label beside it at its wrapped size.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		params.setMargins(0, 0, Util.dp2px(5), 0);
		inputEditText.setLayoutParams(params);
		inputEditText.setHint(hint);
		inputEditText.setBackgroundDrawable(null);
		inputEditText.setMaxLines(1);
		inputEditText.setHintTextColor(Color.parseColor("#bdc3cd"));
		applyInputType(inputEditText, inputType);
		inputEditText.setTextColor(Color.parseColor("#0b182f"));
		inputEditText.setTextSize(14);
		inputEditText.setGravity(Gravity.CENTER_VERTICAL);
		// With the default of 0 no length filter is installed.
		if (maxLength > 0) {
			inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}

		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {

			inputEditText.setPadding(0, 1, 0, 0);

		}
		// Attached after the input type is applied; it switches the typeface between bold and
		// normal as text appears and disappears.
		setEditTextNotNullChangeListener(inputEditText);
		container.addView(inputEditText);
	}

	/**
	 * Creates both boxes before either listener can fire, so the TWOINPUT callback can read the
	 * min and max fields from the first keystroke.
	 */
	private void addTwoInputs(LinearLayout container, String suffixText) {
		ArrayList<EditText> editTexts = new ArrayList<>();
		firstEditText = new EditText(context);
		secondEditText = new EditText(context);
		editTexts.add(firstEditText);
		editTexts.add(secondEditText);
		int i = 0;
		// Each box gets its own bordered 38dp-tall wrapper with weight 1, so the two wrappers
		// share the width equally around the fixed 35dp dash.
		for (EditText editText : editTexts) {
			LinearLayout inputTextContainer = new LinearLayout(context);
			inputTextContainer.setOrientation(LinearLayout.HORIZONTAL);
			inputTextContainer.setLayoutParams(new LinearLayout.LayoutParams(0, Util.dp2px(38), 1.0f));
			inputTextContainer.setBackground(new LineRect("#dbdfe6"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
			params.setMargins(Util.dp2px(0), 0, Util.dp2px(0), 0);
			editText.setLayoutParams(params);
			editText.setBackgroundDrawable(null);
			editText.setMaxLines(1);
			editText.setHintTextColor(Color.parseColor("#bdc3cd"));


			applyInputType(editText, inputType);
			editText.setTextColor(Color.parseColor("#0b182f"));
			editText.setTextSize(14);
			editText.setGravity(Gravity.CENTER_VERTICAL);

			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {

				editText.setPadding(0, 1, 0, 0);

			}
			setEditTextNotNullChangeListener(editText);
			inputTextContainer.addView(editText);
			// For TWOINPUT the suffix passed in is unitText, so the unit is repeated inside each
			// box after its EditText.
			if (!UtilString.isEmpty(suffixText)) {
				TextView suffixTextView = new TextView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, Util.dp2px(2), 0);
				suffixTextView.setLayoutParams(layoutParams);
				suffixTextView.setTextSize(14);
				suffixTextView.setText(suffixText);
				inputTextContainer.addView(suffixTextView);
			}
			container.addView(inputTextContainer);
			// 第一个输入框后添加分隔符
			if (i == 0) {
				// The dash is added after the first wrapper is already in the container, which
				// gives the order first box, dash, second box.
				editText.setHint(minHint);
				addDashSeparator(container);
			} else if (i == 1) {
				editText.setHint(maxHint);
			}


			i++;
		}


	}

	/**
	 * 添加KEY STRING
	 * @param keyText
	 */
	private void addKeyText(String keyText) {
		keyTextView = new TextView(context);
		// Uses the keyWeight field. It is 1 by default, and 27 after applyLeftLayout has run,
		// which also affects rows rebuilt later.
		LinearLayout.LayoutParams keyTextViewLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, keyWeight);
		keyTextViewLayoutParams.setMargins(Util.dp2px(16), 0, 0, 0);
		keyTextView.setLayoutParams(keyTextViewLayoutParams);
		keyTextView.setTextSize(14);
		keyTextView.setTextColor(keyTextColor);
		keyTextView.setText(keyText);
		addView(keyTextView);
	}



	/**
	 * The checks are separate ifs on one value, so at most one branch adds views; any other type
	 * value leaves only the key label.
	 */
	private void addViewsForType(int itemType) {
		if (itemType == ItemType.PLAINTEXT.index) {
			addPlainText(plainText);
		}
		if (itemType == ItemType.PLAINTEXTLEFT.index) {
			addPlainTextLeft(plainText);
		}
		if (itemType == ItemType.SELECTABLE.index) {
			addPlainText(plainText);
			addArrowIcon();
		}
		if (itemType == ItemType.INPUTTEXT.index) {
			addInputText();
		}
		if (itemType == ItemType.INPUTTEXTUNIT.index) {
			addInputText();
			addUnitText();
		}
		if (itemType == ItemType.SWITCHER.index) {
			addSwitcher();
		}
		if (itemType == ItemType.TWOINPUT.index) {
			// Passes unitText as the suffix, so the unit appears inside each of the two boxes.
			addTwoInputContainer(unitText);
		}
	}

	/**
	 * 添加一个分割符
	 *
	 * @param container
	 */
	private void addDashSeparator(LinearLayout container) {
		TextView dash = new TextView(context);
		dash.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2px(35), LayoutParams.MATCH_PARENT));
		dash.setText("—");
		dash.setGravity(Gravity.CENTER);
		dash.setTextColor(keyTextColor);
		container.addView(dash);
	}


	/**
	 * 添加一个TextView
	 * @param plainText
	 */
	private void addPlainText(String plainText) {
		// Wrap-content width with no weight, so the text sits against the key label's weighted
		// space on the right. SELECTABLE uses a 10dp right margin to leave room for the arrow, and
		// other types use 16dp.
		this.plainTextView = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (this.itemType == ItemType.SELECTABLE.index) {
			layoutParams.rightMargin = Util.dp2px(10);
		} else {
			layoutParams.rightMargin = Util.dp2px(16);
		}
		this.plainTextView.setLayoutParams(layoutParams);
		this.plainTextView.setTextSize(14);
		this.plainTextView.setText(plainText);
		this.plainTextView.setTextColor(plainTextColor);

		addView(this.plainTextView);
		// Replaces the plain text set above with an HTML string that appends the suffix in a blue
		// font tag; plainText itself is therefore read as HTML too.
		if (!UtilString.isEmpty(suffixText)) {
			this.plainTextView.setText(Html.fromHtml(plainText + "<font color='#5977a8'>" + suffixText + "</font>"));
		}


	}

	/**
	 * 添加一个左边的TextView
	 * @param plainText
	 */
	private void addPlainTextLeft(String plainText) {
		this.plainTextView = new TextView(context);
		// Zero width weighted by plainTextWeight (1.8 against the key's 1), so the text column
		// takes the larger share and can wrap.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, plainTextWeight);
		if (this.itemType == ItemType.SELECTABLE.index) {
			layoutParams.rightMargin = Util.dp2px(10);
		} else {
			layoutParams.rightMargin = Util.dp2px(16);
		}
		this.plainTextView.setLayoutParams(layoutParams);
		this.plainTextView.setTextSize(14);
		this.plainTextView.setText(plainText);
		this.plainTextView.setTextColor(plainTextColor);

		addView(this.plainTextView);
		if (!UtilString.isEmpty(suffixText)) {
			this.plainTextView.setText(Html.fromHtml(plainText + "<font color='#5977a8'>" + suffixText + "</font>"));
		}


	}

	/**
	 * 设置两个数字输入框
	 * @param suffixText 单位
	 */
	private void addTwoInputContainer(String suffixText) {

		// The container has weight 1.8 against the key label's 1. Its 50dp right padding keeps the
		// pair away from the row's right edge.
		this.inputContainer = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.8f);
		this.inputContainer.setOrientation(LinearLayout.HORIZONTAL);
		this.inputContainer.setLayoutParams(layoutParams);
		this.inputContainer.setGravity(Gravity.CENTER_VERTICAL);
		this.inputContainer.setPadding(0, 0, Util.dp2px(50), 0);
		this.addView(inputContainer);
		this.addTwoInputs(inputContainer, suffixText);
	}



	/**
	 * Also used by resetViews; it builds children from the current field values each time it is
	 * called.
	 */
	private void initView() {
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setBackgroundColor(Color.parseColor("#ffffff"));

		//初始化item
		setupItem(itemType);

		// Moves 10px sideways with an 8-cycle CycleInterpolator over 400ms, which gives eight
		// back-and-forth swings of about 50ms each.
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setDuration(400);
		shakeAnimation.setInterpolator(new CycleInterpolator(8));
	}

	private void addArrowIcon() {
		rightImageView = new ImageView(context);
		rightImageView.setImageResource(R.mipmap.icon_arrow_right_grey);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, Util.dp2px(16), 0);
		rightImageView.setLayoutParams(params);
		addView(rightImageView);

	}

	private void addInputText() {

		// Stored in inputContainer so that addUnitText can put the unit label inside the same
		// weighted container, right after the field.
		this.inputContainer = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.8f);
		this.inputContainer.setOrientation(LinearLayout.HORIZONTAL);
		this.inputContainer.setLayoutParams(layoutParams);
		this.inputContainer.setGravity(Gravity.CENTER_VERTICAL);
		addInputField(this.inputContainer);


		addView(this.inputContainer);

	}

	private void addUnitText() {
		// Guards the call order: addInputText must run first because the unit is added to its
		// container.
		if (this.inputContainer == null) {
			throw new NullPointerException("before addView UnitEditText, you should add LlInputEditTextContainer first");
		}
		unitTextView = new TextView(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, Util.dp2px(16), 0);
		unitTextView.setLayoutParams(params);
		unitTextView.setTextSize(14);
		unitTextView.setText(unitText);
		this.inputContainer.addView(unitTextView);
	}


	private void addSwitcher() {
		toggleButton = new ToggleButton(context);
		LayoutParams params = new LayoutParams(Util.dp2px(45), Util.dp2px(22));
		params.rightMargin = Util.dp2px(16);
		toggleButton.setLayoutParams(params);
		// Called once the toggle is created and before it is added to the row.
		toggleButton.initStatus();

		addView(toggleButton);

	}

	private void initTextColors() {

		// Only PLAINTEXT and SELECTABLE get a type-specific default colour; other types keep the
		// field initialiser value.
		if (itemType == ItemType.PLAINTEXT.index) {

			plainTextColor = Color.parseColor("#7c8594");

		}
		if (itemType == ItemType.SELECTABLE.index) {

			plainTextColor = Color.parseColor("#4d5561");

		}
	}

	/**
	 * 给EditText 添加文本变化监听器
	 * @param editText
	 */
	private void setEditTextNotNullChangeListener(final EditText editText) {
		// Shared by the single input and both boxes of the pair; the captured editText is the one
		// whose text changed.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text that is only whitespace counts as empty here, so it keeps the normal
				// typeface.
				String inputText = editText.getText().toString().trim();
				if (!UtilString.isEmpty(inputText)) {
					editText.setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					editText.setTypeface(Typeface.DEFAULT);
				}
				//只考虑TWO_INPUT类型
				if (itemType==ItemType.TWOINPUT.index&&twoTextChangedListener!=null){
					// Reports true while either box is empty. For example, min "3" with an empty
					// max gives true, and typing "9" into max then gives false.
					twoTextChangedListener.onValidityChanged(UtilString.isEmpty(getMinText())||UtilString.isEmpty(getMaxText()));
				}

			}
		});
	}








	/**
	 * Field initialisers run before any constructor body, so these weights are already set when
	 * initView builds the children.
	 */
	float keyWeight = 1f;


	float plainTextWeight = 1.8f;


	/**
	 * Only acts on PLAINTEXTLEFT rows that already have layout params and built children. It
	 * switches to a 27:46 column split with 16dp vertical margins and lets the row height wrap
	 * multi-line text.
	 */
	public void applyLeftLayout() {

		if (itemType == ItemType.PLAINTEXTLEFT.index) {

			keyWeight = 27f;
			plainTextWeight = 46f;
			// Reuses the row's existing params object and changes only its height and width before
			// setting it back.
			ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
			layoutParams.height = LayoutParams.WRAP_CONTENT;
			layoutParams.width = LayoutParams.MATCH_PARENT;

			this.setLayoutParams(layoutParams);
			this.setGravity(Gravity.NO_GRAVITY);

			LinearLayout.LayoutParams keylayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, keyWeight);

			keylayoutParams.setMargins(Util.dp2px(16), Util.dp2px(16), 0, Util.dp2px(16));
			keyTextView.setTextColor(Color.parseColor("#8a8f99"));
			keyTextView.setLayoutParams(keylayoutParams);

			LinearLayout.LayoutParams plainTextLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, plainTextWeight);
			plainTextLayoutParams.setMargins(0, Util.dp2px(16), Util.dp2px(16), Util.dp2px(16));
			plainTextView.setTextColor(Color.parseColor("#222845"));
			plainTextView.setLayoutParams(plainTextLayoutParams);
			plainTextView.setLineSpacing(1, 1);


		}
	}

	/**
	 * @功能描述 恢复布局
	 */
	public void resetViews() {
		// Old child views are discarded, so text typed into earlier EditTexts does not carry over
		// to the new ones.
		if (this.getChildCount() > 0) removeAllViews();
		initView();
	}

	public void requestInput() {

		// Only INPUTTEXT gets focus, cursor placement and the keyboard; every other type,
		// INPUTTEXTUNIT included, is only shaken.
		if (this.itemType == ItemType.INPUTTEXT.index) {

			inputEditText.requestFocus();

			// Puts the cursor after the trimmed text, so with trailing spaces it lands before
			// them.
			if (!UtilString.isEmpty(getText())) {
				inputEditText.setSelection(getText().length());
			}
			if (shakeAnimation != null) {
				startAnimation(shakeAnimation);
			}
			Util.showKeyboardDelayed(context, inputEditText);

		} else {

			if (shakeAnimation != null) {
				startAnimation(shakeAnimation);
			}
		}

	}

	/**
	 * @功能描述 itemType为{@link ItemType#PLAINTEXT}或{@link ItemType#SELECTABLE}时返回文本内容，
	 * 为{@link ItemType#INPUTTEXT}或{@link ItemType#INPUTTEXTUNIT}时返回input内容，
	 * 否则返回""
	 */
	public String getText() {

		// PLAINTEXTLEFT, SWITCHER and TWOINPUT fall through and return "". Any exception is
		// printed and also gives "".
		String result = "";
		try {
			if (itemType == ItemType.PLAINTEXT.index || itemType == ItemType.SELECTABLE.index)  {
				result = plainTextView.getText().toString();

			} else if (itemType == ItemType.INPUTTEXT.index || itemType == ItemType.INPUTTEXTUNIT.index) {
				// Input text is trimmed, while plain text is returned as displayed without
				// trimming.
				result = inputEditText.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取第一个输入框的内容
	 * @return
	 */
	public String  getMinText() {
		// Untrimmed, unlike getText; returns "" for any type other than TWOINPUT.
		String result = "";
		try{
			if (this.itemType == ItemType.TWOINPUT.index) {
				result = firstEditText.getText().toString();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}
	public String  getMaxText() {
		String result = "";
		try{
			if (this.itemType == ItemType.TWOINPUT.index) {
				result = secondEditText.getText().toString();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 设置输入框的类型
	 *
	 * @param customInputType
	 * @see CustomInputType
	 */
	public void setInputType(int customInputType) {
		// Changes only the single input field, not the boxes of the min–max pair, and does not
		// update the stored inputType field.
		applyInputType(inputEditText, customInputType);
	}

	/**
	 * @param itemType
	 * @功能描述 设置item类型
	 * @see ItemType
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
		// Rebuilds every child for the new type; references to the old views held elsewhere stop
		// being shown.
		resetViews();
	}

	/**
	 * @param keyText
	 * @功能描述 设置KeyText
	 */
	public void setKeyText(String keyText) {
		// Needs the key label to exist, which holds once a constructor has finished.
		keyTextView.setText(keyText);
		this.keyText = keyText;
	}

	/**
	 * @param keyTextColor
	 * @功能描述 设置KeyTextColor
	 */
	public void setKeyTextColor(String keyTextColor) {
		keyTextView.setTextColor(Color.parseColor(keyTextColor));
	}

	/**
	 * @功能描述 设置Text
	 */
	public void setText(String text) {

		try {
			if (itemType == ItemType.PLAINTEXT.index || itemType == ItemType.SELECTABLE.index || itemType == ItemType.PLAINTEXTLEFT.index) {
				// Text is parsed as HTML, and plainText keeps the raw string so that setSuffixText
				// can later rebuild the combined markup.
				plainTextView.setText(Html.fromHtml(text));
				plainTextView.setTextColor(Color.parseColor("#0b182f"));
				if (itemType == ItemType.PLAINTEXTLEFT.index)
					plainTextView.setTextColor(Color.parseColor("#4d5561"));
				plainText = text;
			}

			if (itemType == ItemType.INPUTTEXT.index || itemType == ItemType.INPUTTEXTUNIT.index) {
				inputEditText.setText(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public  void setMinText(String text){
		if (itemType == ItemType.TWOINPUT.index ){
			// Also resets the text colour to the dark input colour.
			firstEditText.setText(text);
			firstEditText.setTextColor(Color.parseColor("#0b182f"));
		}

	}
	public void setMaxText(String text){
		if (itemType == ItemType.TWOINPUT.index ){
			secondEditText.setText(text);
			secondEditText.setTextColor(Color.parseColor("#0b182f"));
		}
	}

/**
	 * @功能描述 设置suffixText
	 */
	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
		// Recombines the stored plainText with the new suffix; it needs plainTextView, which only
		// text-type rows create.
		plainTextView.setText(Html.fromHtml(plainText + "<font color='#5977a8'>" + this.suffixText + "</font>"));
	}

	/**
	 * 获取ItemType
	 * @return
	 */
	public int getItemType() {
		return itemType;
	}

	/**
	 * 获取输入框的EditText
	 * @return
	 */
	public EditText getInputEditText() {
		return inputEditText;
	}

	public ToggleButton getToggleButton() {
		return toggleButton;
	}

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getKeyTextView() {
        return keyTextView;
    }

    public TextView getPlainTextView() {
        return plainTextView;
    }

    public boolean getSwitcherStatus() {
        // Uses the toggle that only SWITCHER rows create.
        return toggleButton.getToggleStatus();
    }

    public void setPlainTextView(TextView plainTextView) {
        this.plainTextView = plainTextView;
    }

    TranslateAnimation shakeAnimation;


    /**
     * 输入框的输入类型
     */
    public enum CustomInputType {
        /**
         * 数字包括小数
         */
        NUMBERDECIMAL(1),
        /**
         * 任意输入包括字母汉字标点符号
         */
        NONE(2),
        /**
         * 数字
         */
        NUMBER(3),
        /**
         *手机号
         */
        PHONENUMBER(4);
        /**
         * Private, so its value is only read from inside this class, such as in applyInputType and
         * checkValid.
         */
        private int index;

        CustomInputType(int index) {
            this.index = index;
        }

    }

    /**
     * @功能描述 用于 {@link FormItemView#setItemType(int)}
     */
    public enum ItemType {
        /**
         * .字符
         */
        PLAINTEXT(1),
        /**
         * .能选择的字符
         */
        SELECTABLE(2),
        /**
         * .TOGGLEBUTTON
         */
        SWITCHER(3),
        /**
         * .各种输入框
         */
        INPUTTEXT(4),
        /**
         * .输入框和单位
         */
        INPUTTEXTUNIT(5),
        /**
         * 两个输入框和单位
         */
        TWOINPUT(6),

        TWOINPUTUNIT(7),

        PLAINTEXTLEFT(8);


        /**
         * Holds the integer used by the itemType XML attribute and every type comparison in this
         * class.
         */
        public int index;

        ItemType(int index) {
            this.index = index;
        }

    }




	/**
	 * 判断input是否为空
	 * @return
	 */
	public boolean isInputEmpty() {
		// Untrimmed, so a field holding only spaces counts as empty or not depending on
		// UtilString.isEmpty.
		return UtilString.isEmpty(inputEditText.getText().toString());
	}

    /**
     * @return
     * @功能描述 校验表单内容合法性
     */
    public boolean checkValid() {
		// Rules are checked in order and the first failure returns after one toast. PLAINTEXT,
		// PLAINTEXTLEFT and SWITCHER rows always pass.
		if (!needCheck){
			return true;
		}
		if (itemType == ItemType.SELECTABLE.index) {

			// Fails while nothing is chosen or the text still contains the "请选择" prompt.
			if (UtilString.isEmpty(getText()) || getText().contains("请选择")) {

				Util.showToast(context, "请选择" + keyTextView.getText());
				return false;
			}
		}
		/*
		 * inputText 不允许输入特殊字符
		 */
		else if ( itemType == ItemType.INPUTTEXT.index||itemType==ItemType.INPUTTEXTUNIT.index) {

			// An empty required input both shows a toast and calls requestInput to shake or focus
			// the row.
			if (UtilString.isEmpty(getText())) {
				Util.showToast(context, "请输入" + keyTextView.getText());
				requestInput();
				return false;
			}
			else if (!UtilString.hasNoSpecialChar(getText())) {


				// Runs only on non-empty text and rejects it when UtilString.hasNoSpecialChar
				// returns false.
				Util.showToast(context, keyTextView.getText() + "禁止输入特殊字符");
				requestInput();
				return false;
			}

		}
		/*
		 * itemType为TWOINPUT
		 * 数字类型时minField需要小于maxField
		 */
		else if (itemType==ItemType.TWOINPUT.index) {
			if (UtilString.isEmpty(getMinText())) {
				Util.showToast(context, "请输入" + minHint + keyTextView.getText());
				return false;
			}

			if (UtilString.isEmpty(getMaxText())) {
				Util.showToast(context, "请输入" + maxHint + keyTextView.getText());
				return false;
			}

			// Ordering and bound checks apply only to numeric pairs; for other input types, two
			// non-empty boxes are enough.
			if (inputType == CustomInputType.NUMBERDECIMAL.index||inputType==CustomInputType.NUMBER.index) {
				double minField = UtilString.parseDouble(getMinText(), 0.0);
				double maxField = UtilString.parseDouble(getMaxText(), 0.0);
				// Equal values also fail. For example, min "5" and max "5" are rejected, and min
				// "2" with max "8" passes. Both values are parsed with 0.0 passed as the fallback.
				if (minField >= maxField) {

					Util.showToast(context, keyTextView.getText()+minHint + "值需小于" + maxHint + "值");

					return false;
				} else {
					// A maximum of 0 or below turns the cap off. With maximum 6, min 2 and max 8
					// fail with a toast, and max 6 passes.
					if (maximum > 0) {
						if (maxField> maximum) {
							Util.showToast(context,"请输入小于"+maximum+unitText+"的"+keyTextView.getText());

							return false;
						}

						}
					}


			}

		}
        return true;
    }

	public boolean isTwoInputValid() {
		// Rows of other types count as valid, and a TWOINPUT row needs both boxes to be non-empty.
		if (itemType == ItemType.TWOINPUT.index && (!UtilString.isEmpty(getMinText()) && !UtilString.isEmpty(getMaxText()))) {
			return true;
		} else if (itemType != ItemType.TWOINPUT.index) {
			return true;
		} else {
			return false;
		}
	}


	public interface OnTwoTextChangedListener {
		void onValidityChanged(boolean hasEmpty);
	}
    /**
     * some properties for request
    */
	public void setRequestParam(String param) {
		this.requestParam = param;
	}

	public String getRequestParam() {
		return requestParam;
	}

	public void setRequestValue(String value) {
		this.requestValue = value;
	}

	public String getRequestValue() {
		Log.e("mItemType", String.valueOf(itemType));
		// Input rows return their live trimmed text; every other type returns whatever
		// setRequestValue stored, or null if it was never set.
		if (itemType == ItemType.INPUTTEXTUNIT.index || itemType == ItemType.INPUTTEXT.index) {
			return getText();
		}
		return requestValue;
	}


	public void setNeedCheck(boolean needCheck) {
		this.needCheck = needCheck;
	}

	public EditText getFristEditText() {
		return firstEditText;
	}

	public EditText getSecondEditText() {
		return secondEditText;
	}
	/**
	 * Passing null stops the notifications, because the watcher checks for null on each change.
	 */
	public void setOnTwoTextChangedListener(OnTwoTextChangedListener twoTextChangedListener) {
		this.twoTextChangedListener = twoTextChangedListener;
	}
	//设置最大值
	public void setMaximum(double maximum) {
		this.maximum = maximum;
	}
}
