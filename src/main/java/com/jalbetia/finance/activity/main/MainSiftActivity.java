/*
 * Lets the user set home-list filters (industries, a PE range with an "other" flag, and a PDR
 * range) and stores them in the shared mApp sift fields. init binds the views, attaches the
 * watchers and listeners, then fills the views from mApp. Choosing industries goes through
 * MeChooseIndustryActivity with request code 100. Commit checks and normalises the ranges, writes
 * mApp, broadcasts the tab0 refresh action and closes. Reset clears mApp and the views and
 * broadcasts the same action.
 */
package com.jalbetia.finance.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.widget.CheckBox;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.me.MeChooseIndustryActivity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 主页筛选活动界面
 */
public class MainSiftActivity extends BaseActivity {
	/**
	 * Shows the chosen industries, each followed by a space; hasFilter tests only this text, not
	 * the list.
	 */
	private TextView industryView;
	/**
	 * Current industry selection, replaced by the JSON parsed from mApp.siftIndustry or by the
	 * chooser result; either can leave it null, which every later use checks.
	 */
	private ArrayList<String> industries = new ArrayList<String>();

	EditText peLowInput;
	EditText peHighInput;
	CheckBox peOtherCheckBox;
	private EditText pdrLowInput;
	private EditText pdrHighInput;

	/**
	 * Normalised bounds written by checkAndSaveFilters and copied into mApp on commit; an empty
	 * string means neither bound was typed.
	 */
	private String peLow;
	private String peHigh;
	private String pdrLow;
	private String pdrHigh;

	/**
	 * 判断用户有没有填写筛选内容
	 * @return true_有筛选数据，false_无筛选数据
	 */
	private boolean hasFilter(){
		// One non-empty field or a checked "other" box is enough; when nothing is set, commit
		// closes without touching mApp.
		boolean hasFilter = false;
		if (!UtilString.isEmpty(industryView.getText().toString()) 
				|| !UtilString.isEmpty(peLowInput.getText().toString()) 
				|| !UtilString.isEmpty(peHighInput.getText().toString())
				|| peOtherCheckBox.isChecked()
				|| !UtilString.isEmpty(pdrLowInput.getText().toString())
				|| !UtilString.isEmpty(pdrHighInput.getText().toString())) {
			hasFilter = true;
		}
		return hasFilter;
	}

	/**
	 * 检查并保存用户填写的筛选数据
	 * @return true_用户输入合法，false_用户输入不合法
	 */
	private boolean checkAndSaveFilters(){
		// Stays false unless both range checks pass; when the PE check fails, the PDR fields keep
		// their previous values because that branch never runs.
		boolean isValid = false;
		if (!UtilString.isEmpty(peLowInput.getText().toString()) && !UtilString.isEmpty(peHighInput.getText().toString())) {		// 均不为空
			peLow = peLowInput.getText().toString();
			peHigh = peHighInput.getText().toString();
		}else if (!UtilString.isEmpty(peLowInput.getText().toString())) {		// 设定下限
			peLow = peLowInput.getText().toString();
			// An open upper bound becomes 1000 and an open lower bound becomes 0, so typing only
			// "5" as the low value gives the range 5 to 1000.
			peHigh = "1000";
		}else if (!UtilString.isEmpty(peHighInput.getText().toString())) {		// 设定上限
			peLow = "0";
			peHigh = peHighInput.getText().toString();
		}else {
			peLow = "";
			peHigh = "";
		}

		// 市盈率为数字，才进行比较
		if (!peOtherCheckBox.isChecked()  // 市盈率不为其他才进行比较
				&& UtilString.isInteger(peLow) && UtilString.isInteger(peHigh) // 均为数字
				&& Short.parseShort(peLow) > Short.parseShort(peHigh)) {
			toast("市盈率的第一个数值应小于第二个数值");

		}else {
			if (!UtilString.isEmpty(pdrLowInput.getText().toString()) && !UtilString.isEmpty(pdrHighInput.getText().toString())) {		// 均不为空
				// Each PDR bound loses a lone trailing dot first, so "3." is stored as "3".
				pdrLow = stripTrailingDot(pdrLowInput.getText().toString());
				pdrHigh = stripTrailingDot(pdrHighInput.getText().toString());
			}else if (!UtilString.isEmpty(pdrLowInput.getText().toString())) {	// 设定下限
				pdrLow = stripTrailingDot(pdrLowInput.getText().toString());
				// Open PDR bounds default to 100.00 and 0.00, in the same way as the PE defaults.
				pdrHigh = "100.00";
			}else if (!UtilString.isEmpty(pdrHighInput.getText().toString())) {	// 设定上限
				pdrLow = "0.00";
				pdrHigh = stripTrailingDot(pdrHighInput.getText().toString());
			}else {
				pdrLow = "";
				pdrHigh = "";
			}

			// 价差率为数字，才进行比较
			if (UtilString.isFloat(pdrLow) && UtilString.isFloat(pdrHigh)
					&& Float.parseFloat(pdrLow) > Float.parseFloat(pdrHigh)) {
				toast("价差率的第一个数值应小于第二个数值");

			}else {
				isValid = true;
			}
		}

		return isValid;
	}

	/**去除尾部多余的“.”*/
	private String stripTrailingDot(String s) {
		// Cuts only a dot that is both the first dot and the last character: "12." gives "12",
		// "1.5" is unchanged, "." alone gives "", and empty input returns "".
		if (!UtilString.isEmpty(s)) {
			if (s.contains(".") && s.indexOf(".") == s.length()-1) {
				s = s.substring(0, s.indexOf("."));
			}
		}else {
			s = "";
		}

		return s;
	}

	private void restoreFilters(){
		/* 数据还原 */
		// 所属行业
		if (mApp.siftIndustry != null) {
			Gson gson = new Gson();
			// The TypeToken carries the ArrayList<String> element type that Gson needs to parse
			// the stored JSON array.
			Type type = new TypeToken<ArrayList<String>>(){}.getType();
			industries = gson.fromJson(mApp.siftIndustry, type);
			if (null != industries) {
				StringBuilder sBuilder = new StringBuilder();
				for (int i = 0; i < industries.size(); i++) {
					sBuilder.append(industries.get(i) + " ");
				}
				industryView.setText(sBuilder.toString());
			}
		}
		// PE
		peLowInput.setText(mApp.siftPeLow);
		utilMethod.setTextOrCursor(peLowInput, mApp.siftPeLow);
		// The checkbox is restored after this focus request, so the saved flag is set last even
		// though focusing a PE input unchecks it through the listener from setListen.
		peLowInput.requestFocus();
		peHighInput.setText(mApp.siftPeHigh);
		// "1" matches the value commit writes when "other" is checked.
		peOtherCheckBox.setChecked("1".equals(mApp.siftPeOther));
		// PDR
		pdrLowInput.setText(mApp.siftPdrLow);
		pdrHighInput.setText(mApp.siftPdrHigh);
	}


	/*********************************************** 生命周期函数 ************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.main_sift_activity, LAYOUT_TYPE_HEADER);
		init();
	}

	/* (非 Javadoc)
	 * @see com.jalbetia.finance.activity.BaseActivity#fillData() */
	@Override
	protected void fillData() {
		super.fillData();

		// Closes the screen whenever the base class calls fillData.
		exit();
	}

	/* (非 Javadoc)
	 * @see com.jalbetia.finance.activity.BaseActivity#init() */
	@Override
	protected void init() {
		super.init();

		setHeaderBar("筛选");
		// Hides the header's rightText1 and rightButton2.
		Util.setGone(baseLayout.rightText1, baseLayout.rightButton2);

		RelativeLayout industryLayout = (RelativeLayout) findViewById(R.id.main_sift_industry_layout);
		industryView = (TextView) findViewById(R.id.main_sift_industry);
		peLowInput = (EditText) findViewById(R.id.main_sift_pe_low);
		peHighInput = (EditText) findViewById(R.id.main_sift_pe_high);
		peOtherCheckBox = (CheckBox) findViewById(R.id.main_sift_pe_other_checkbox);
		pdrLowInput = (EditText) findViewById(R.id.main_sift_pdr_low);
		pdrHighInput = (EditText) findViewById(R.id.main_sift_pdr_high);
		RelativeLayout commitLayout = (RelativeLayout) findViewById(R.id.main_sift_commit_layout);
		RelativeLayout resetLayout = (RelativeLayout) findViewById(R.id.main_sift_reset_layout);

		setClickListen(this, industryLayout, commitLayout, resetLayout);

		setListen();

		// Runs after setListen, so restored values pass through the listeners; a saved "other"
		// flag recolours the PE inputs.
		restoreFilters();
	}

	/* (非 Javadoc)
	 * @see com.jalbetia.finance.activity.BaseActivity#setListen() */
	@Override
	protected void setListen() {
		super.setListen();

		UtilMethod.addTwoDecimalWatcher(pdrLowInput, 2);
		UtilMethod.addTwoDecimalWatcher(pdrHighInput, 2);

		UtilMethod.addTwoDecimalWatcher(peLowInput, 3);
		UtilMethod.addTwoDecimalWatcher(peHighInput, 3);

		// Checking "other" recolours the PE inputs and moves focus to pdrLowInput. Because the PE
		// inputs no longer hold focus, a later tap on one fires the focus listener below, which
		// unchecks the box, so a typed PE range and "other" replace each other.
		peOtherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					peLowInput.setTextColor(mContext.getResources().getColor(R.color.color_ff9800));
					peHighInput.setTextColor(mContext.getResources().getColor(R.color.color_ff9800));
					pdrLowInput.requestFocus();

				}else {
					peLowInput.setTextColor(mContext.getResources().getColor(R.color.color_212121));
					peHighInput.setTextColor(mContext.getResources().getColor(R.color.color_212121));
				}
			}
		});

		// Focus on either PE input clears "other", which also restores the normal text colour
		// through the check listener.
		peLowInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					peOtherCheckBox.setChecked(false);
				}
			}
		});

		peHighInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					peOtherCheckBox.setChecked(false);
				}
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 matches the startActivityForResultAndAnima request below, and only result code 150 is
		// read for a list.
		if (100 == requestCode && 150 == resultCode) {
			// Replaces the current selection with the chooser's list; a null extra leaves
			// industries null and the label unchanged.
			industries = (ArrayList<String>) data.getSerializableExtra("list");
			if (industries != null) {
				StringBuilder sBuilder = new StringBuilder();
				for (int i = 0; i < industries.size(); i++) {
					sBuilder.append(industries.get(i) + " ");
				}
				industryView.setText(sBuilder.toString());
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.main_sift_industry_layout:		// 所属行业
			mIntent = new Intent(mContext, MeChooseIndustryActivity.class);
			// The chooser receives this screen's TAG as "from", plus the current list when there
			// is one.
			mIntent.putExtra("from", TAG);
			if (industries != null) {
				mIntent.putExtra("list", industries);
			}
			startActivityForResultAndAnima(mIntent, 100);
			break;

		case R.id.main_sift_reset_layout:	// 清空
			// Clears the stored filter, then the views and the list, so the next restore or commit
			// starts from empty values.
			mApp.clearSift();
			industryView.setText("");
			if (null != industries) {
				industries.clear();
			}
			peHighInput.setText("");
			peLowInput.setText("");
			peOtherCheckBox.setChecked(false);
			pdrLowInput.setText("");
			pdrHighInput.setText("");

			// Tells receivers of the tab0 refresh action to reload now that the filter is cleared.
			mIntent = new Intent("com.jalbetia.finance.intent.tab0.refresh");
			sendBroadcast(mIntent);
			break;

		case R.id.main_sift_commit_layout:		// 筛选
			if (hasFilter()) {	// 有数据时才进行处理
				if (utilMethod.checkNetworkWithToast()) {
					toast("网络未连接，请检查您的网络设置");
				}
				if (checkAndSaveFilters()) {

					mApp.siftEnabled = true;
					if (industries != null) {
						Gson gson = new Gson();
						// Saved as a JSON array, the form restoreFilters parses; a null list
						// leaves the previous siftIndustry in place.
						mApp.siftIndustry = gson.toJson(industries);
					}
					mApp.siftPeLow = peLow;
					mApp.siftPeHigh = peHigh;
					// "1" or "0", matching the "1" test in restoreFilters.
					mApp.siftPeOther = peOtherCheckBox.isChecked()?"1":"0";
					mApp.siftPdrLow = pdrLow;
					mApp.siftPdrHigh = pdrHigh;

					UtilLog.logChunked(TAG, "mApp.sift_industry = " + mApp.siftIndustry);
					UtilLog.logChunked(TAG, "sift_pe_low = " + peLow);
					UtilLog.logChunked(TAG, "sift_pe_high = " + peHigh);
					UtilLog.logChunked(TAG, "mApp.sift_pe_other = " + (peOtherCheckBox.isChecked()?"1":"0"));
					UtilLog.logChunked(TAG, "sift_pdr_low = " + pdrLow);
					UtilLog.logChunked(TAG, "sift_pdr_high = " + pdrHigh);

					mIntent = new Intent("com.jalbetia.finance.intent.tab0.refresh");
					sendBroadcast(mIntent);

					exit();
				}

			}else {	// 用户未填任何数据
				exit();
			}
			break;
		}
	}

}
