/*
 * Lets the user pick one of five project progress options and a date, then hands both back to the
 * calling screen as an activity result. onCreate inflates the layout and binds the views before
 * calling init(). init() loads the option labels and attaches a click handler to each radio button
 * that records the chosen label. The date row opens a DatePickerDialog, and onDateSet stores the
 * picked date both as display text and in selectedDate. The submit button returns result code 158
 * only when both a progress option and a date are set.
 */
package com.jalbetia.finance.activity.dxzf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;

import java.util.Calendar;

/**
 * 发布定向增发项目进度
 */
public class DxzfPublishProgressActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

	@Bind(R.id.rbDxzfProgress1) RadioButton rbDxzfProgress1;
	@Bind(R.id.rbDxzfProgress2) RadioButton rbDxzfProgress2;
	@Bind(R.id.rbDxzfProgress3) RadioButton rbDxzfProgress3;
	@Bind(R.id.rbDxzfProgress4) RadioButton rbDxzfProgress4;
	@Bind(R.id.rbDxzfProgress5) RadioButton rbDxzfProgress5;
	@Bind(R.id.tv_publishAvailTime) TextView tvPublishAvailTime; //项目进度时间
	@Bind(R.id.rlDxzfProgressDate) RelativeLayout rlDxzfProgressDate;
	@Bind(R.id.BtnDxzfProgress) Button BtnDxzfProgress;
	private RadioButton[] radioButtons; //所有Radiobutton, 用于清除选择
	private String selectedProgress; //选择的项目进度
	private String[] progressOptions; //存储定增项目进度选择

	/**
	 * These four fields are filled once, when the activity instance is created, so the dialog's
	 * default date and its allowed range are based on that moment.
	 */
	Calendar calendar = Calendar.getInstance();
	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH);
	int day = calendar.get(Calendar.DAY_OF_MONTH);

	private String selectedDate; // 选择的日期

	private void clearRadioChecks(){
		for (RadioButton rb: radioButtons) {
			rb.setChecked(false);
		}
	}

	@Override
	protected void init() {
		super.init();
		progressOptions = getResources().getStringArray(R.array.roadshow_dxzf_progress);
		setClickListen(this, rlDxzfProgressDate, BtnDxzfProgress);
		rbDxzfProgress1.setChecked(false);
		// The array order must match the order of R.array.roadshow_dxzf_progress, since a button's
		// position is used as the index into progressOptions.
		radioButtons = new RadioButton[]{
				rbDxzfProgress1,
				rbDxzfProgress2,
				rbDxzfProgress3,
				rbDxzfProgress4,
				rbDxzfProgress5
		};

		for (int i = 0; i < radioButtons.length; i++) {
			final int index = i;
			radioButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every button is unchecked before the clicked one is checked, so only one
					// option appears selected at a time.
					clearRadioChecks();
					radioButtons[index].setChecked(true);
					selectedProgress = progressOptions[index];
					UtilLog.logChunked(TAG, "定增项目进度选择为：" + selectedProgress);
				}
			});
		}
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.BtnDxzfProgress:
				// Because of the short-circuit, the date check and its toast happen only once a
				// progress option is set, so at most one toast appears per tap.
				if(!utilMethod.toastIfEmptyString(selectedProgress, "请选择项目进度") && !utilMethod.toastIfEmptyString(selectedDate, "请选择项目时间")){
					Intent intent = new Intent();
					intent.putExtra("dxzfProgress", selectedProgress);
					intent.putExtra("dxzfDate", selectedDate);
					// The caller reads the extras "dxzfProgress" and "dxzfDate" and must test for
					// result code 158.
					setResult(158, intent);
					exit();
				}
				break;
			case R.id.rlDxzfProgressDate:
				Util.hideKeyboard(this);
				int mYear = year;
				int mMonth = month;
				int mDate = day + 1;
				DatePickerDialog dialog;
				String stringDate = tvPublishAvailTime.getText().toString().trim();
				// If a date has already been chosen, its Chinese text is parsed back so the dialog
				// reopens on that date; otherwise it opens one day after the stored day.
				if (!UtilString.isEmpty(stringDate)){
					Calendar c = UtilTime.parseCalendar(stringDate, ""); // 当前选择日期
					mYear = c.get(Calendar.YEAR); // 获取当前year
					mMonth = c.get(Calendar.MONTH);// 获取当前month
					mDate = c.get(Calendar.DAY_OF_MONTH);// 获取当前day
				}
				dialog = new DatePickerDialog(mContext, this, mYear, mMonth, mDate);
				DatePicker datePicker = dialog.getDatePicker();
				// Both bounds use the stored day plus one and the zero-based month plus one. For
				// example, month index 2 and day 10 give a maximum of year-3-11 and a minimum
				// three years earlier.
				String maxDate = year + "-" + (month + 1) + "-" + (day + 1);
				String minDate = (year - 3) + "-" + (month + 1) + "-" + (day + 1);
				datePicker.setMinDate(UtilTime.parseLongTime(minDate));
				datePicker.setMaxDate(UtilTime.parseLongTime(maxDate));
				dialog.show();
				break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, and binding must happen before init(),
		// because init() uses the bound views.
		setView(R.layout.a_dxzf_publish_progress, LAYOUT_TYPE_HEADER);
		ButterKnife.bind(this);
		setHeaderBar("添加项目进度");
		init();
	}

	@Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker reports a zero-based month, so one is added before building the 年月日 text.
		String chineseDate = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
		chineseDate = UtilTime.convertDateFormat(chineseDate, "yyyy年MM月dd日", "yyyy年MM月dd日");
		tvPublishAvailTime.setText(chineseDate);
		// The TextView keeps the Chinese form, which the date-row branch parses later. The value
		// stored for the result comes from UtilTime.reformatDate.
		selectedDate = UtilTime.reformatDate(chineseDate);
		UtilLog.logChunked(TAG, "定向项目进度时间为 mLimitDate = " + selectedDate);
	}
}
