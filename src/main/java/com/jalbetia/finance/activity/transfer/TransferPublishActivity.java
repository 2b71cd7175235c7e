/*
 * Runs the screen where a user publishes a stock transfer listing. As the user types a stock code,
 * the screen fetches suggestions, and picking one marks the code verified and shows its name and
 * industry. The user then sets the price mode (absolute, relative or secret), the amount, a
 * validity date from a date picker, a remark edited in RemarkActivity, and a transfer type from a
 * bottom sheet. submitTransfer checks these fields and posts them with the "transferPost.cmd"
 * command. onCreate sets the layout before init, and init binds the views before setListen
 * attaches listeners to them. The listeners share codeUnverified, priceType, limitDate,
 * transferType and the suggestion arrays.
 */
package com.jalbetia.finance.activity.transfer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.me.MeMyPublishActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Configuration;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.TransferTypeLL;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own date-set listener for the validity picker and its own click listener for the
 * rows registered in setListen.
 */
public class TransferPublishActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener, View.OnClickListener {


	@Bind(R.id.rl_publish_code)
	RelativeLayout rlPublishCode;
	@Bind(R.id.rl_publish_name)
	RelativeLayout rlPublishName;
	@Bind(R.id.rl_publish_industry)
	RelativeLayout rlPublishIndustry;
	@Bind(R.id.rlPublishType)
	RelativeLayout rlPublishType;


	@Bind(R.id.tvauto_publish_code)
	AutoCompleteTextView tvautoPublishCode;//股票代码自动匹配

	@Bind(R.id.iv_publish_delete)
    ImageView ivPublishDelete;//股票代码后面的叉号
	@Bind(R.id.tv_publish_name)
    TextView tvPublishName;//股票名称
    @Bind(R.id.tv_publish_name_tip)
    TextView tvPublishNameTip;//股票名称提示
	@Bind(R.id.view_publish_code_line)
	View viewPublishCodeLine;//股票代码下面的直线
	@Bind(R.id.progressBar_publish)
	ProgressBar progressBar_publish;//股票代码输入时的进度条
	@Bind(R.id.tv_publish_industry)
	TextView tvPublishIndustry;//所属行业

	@Bind(R.id.et_publishBuyAmount)
	EditText etPublishBuyAmount;//转让数量
	@Bind(R.id.rl_publish_buy_price)
	RelativeLayout rlPublishBuyPrice;//绝对、相对价格图层
	@Bind(R.id.rl_publish_availTime)
	RelativeLayout rlPublishAvailTime;//有效期
	@Bind(R.id.tv_publishAvailTime)
	TextView tvPublishAvailTime;//有效期展示
	@Bind(R.id.rl_publish_remark)
	RelativeLayout rlPublishRemark;//备注
	@Bind(R.id.rg_publishBuyPrice)
	RadioGroup rgPublishBuyPrice;//绝对、相对、保密价格选择按钮组
	@Bind(R.id.et_publishBuyPrice)
	EditText etPublishBuyPrice;//绝对、相对价格
	@Bind(R.id.rb_publishBuySecretPrice)
	RadioButton rb_publishBuySecretPrice;//保密价格按钮
	@Bind(R.id.tv_publishBuyPirceType)
	TextView tvPublishBuyPirceType;//相对、绝对
	@Bind(R.id.iv_publishBuyLine1)
	ImageView ivPublishBuyLine1;
	@Bind(R.id.iv_publishBuyLine2)
	ImageView ivPublishBuyLine2;//绝对、相对按钮转换的两段横线
	@Bind(R.id.iv_publishBuyLineCheck)
	ImageView ivPublishBuyLineCheck;//绝对、相对转换的所选按钮对应的选中小三角
	@Bind(R.id.tv_publish_Remark)
	TextView tv_publish_Remark;//备注详情

	@Bind(R.id.tv_publish)
	TextView tv_publish;//转让发布, 提交到服务器发布

	@Bind(R.id.tvPublishType)
    TextView tvPublishType;
	private TransferTypeLL transferTypeLayout;
	private BottomSheetLayout bottomSheet;
	/**
	 * Starts true and becomes false only when a suggestion is picked. Typing one to five
	 * characters sets it back to true, and submitTransfer refuses to post while it is true.
	 */
	private boolean codeUnverified = true;//股票代码正确与否
	private String transferType; //转让类型
	/**
	 * Sent as the priceType parameter, and it also decides which price key, if any, goes into the
	 * request.
	 */
	private int priceType = 0;// priceType: 0：绝对、1：相对、2:保密,default 0
	/**
	 * Set in onDestroy so that a suggestion response arriving after the screen closes does not try
	 * to show the drop-down.
	 */
	private boolean destroyed;
	/**
	 * Stays null until onDateSet runs, which is why submitTransfer checks it separately from the
	 * text fields.
	 */
	private String limitDate;//有效期输入解析好的
	/**
	 * Holds the absolute-mode text while another mode is selected, so switching modes back and
	 * forth does not lose what was typed.
	 */
	private String absolutePrice = "";//绝对转让价格
	private String relativePrice = "";//相对转让折扣
	/**
	 * These four arrays run in parallel: index i in each one describes the same suggestion. They
	 * are rebuilt on each non-empty suggestion response, and the item click listener reads them by
	 * drop-down position.
	 */
	private String[] codeDisplayNames;
	private String[] codes;
	private String[] shortNames;
	private String[] industryNames;

	/**
	 * Captured once, when the activity is created, and used as "today" for the date picker's
	 * default value and its limits.
	 */
	Calendar calendar = Calendar.getInstance();
	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH);
	int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	
	/**
	 * Checks run in order and the method returns at the first one that fails: code, price (skipped
	 * when the secret price is checked), amount, date, type, network, then code verification. The
	 * price key depends on priceType: 0 sends transferPrice, 1 sends transferDiscount, and 2 sends
	 * neither. On result 1 a dialog offers the user's published items or the home tab; any other
	 * result shows the server's message.
	 */
	private void submitTransfer() {
		if (utilMethod.toastIfEmpty(tvautoPublishCode, getString(R.string.string_publish_input_code))
				|| (!rb_publishBuySecretPrice.isChecked() && utilMethod.toastIfEmpty(etPublishBuyPrice, getString(R.string.string_publish_input_price)))
				|| utilMethod.toastIfEmpty(etPublishBuyAmount, getString(R.string.string_publish_input_num))) {
			return;
		}
		if (utilMethod.toastIfEmptyString(limitDate, getString(R.string.string_publish_input_date))) {
			return;
		}
		if (utilMethod.toastIfEmptyString(tvPublishType.getText().toString(), "请选择转让类别")) {
			return;
		}
		
		if ((utilMethod.checkNetworkWithToast())) {
			return;
		}

		if (codeUnverified) {
			toast("股票代码错误");
			return;
		}

		// Both the success and the error callbacks call stopDialogLoading, so the uploading dialog
		// is closed whatever the outcome.
		showDialogUploading(false);
		Map<String, String> params = new TreeMap<String, String>();
		params.put("listcoCode", tvautoPublishCode.getText().toString());
		params.put("priceType", priceType + "");
		if (priceType == 0) {//绝对转让价格
			params.put("transferPrice", etPublishBuyPrice.getText().toString().trim());
		} else if (priceType == 1) {//相对转让价格
			params.put("transferDiscount", etPublishBuyPrice.getText().toString().trim());
		}
		params.put("transferAmount", etPublishBuyAmount.getText().toString().trim());
		params.put("limitDate", limitDate);
		params.put("memo", tv_publish_Remark.getText().toString().trim());
		params.put("transferType", transferType);
		params.put(HttpApi.commandKey, "transferPost.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
			public void onResponse(Result result) {
				stopDialogLoading();
				if (result.result == 1) {
					showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会在一个工作日内完成项目发布审核请耐心等待",
							"查看项目","返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
						@Override
						public void onPositiveAction(View v, MyDialogFragment dialog) {
							// Sets a flag on the app object and broadcasts a refresh before
							// switching to tab 3, then opens MeMyPublishActivity at position 2.
							RoadShowApp.getInstance().openSellPage0OnResume = true;
							mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
							dismissDialog(dialog);
							MainTabActivity.getInstance().selectTab(3);
							Intent i = new Intent(mContext, MeMyPublishActivity.class);
							i.putExtra("position", 2);
							startActivity(i);
							finish();
							overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
						}

						@Override
						public void onNegativeAction(View v, MyDialogFragment dialog) {
							// Broadcasts a tab-0 refresh and then brings MainTabActivity forward
							// with tab 0 selected.
							mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab0.refresh"));
							dismissDialog(dialog);
							MainTabActivity.getInstance().selectTab(0);
							Intent i = new Intent(mContext, MainTabActivity.class);
							startActivity(i);
							finish();
							overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
						}
					});
				} else {
					Util.showToast(mContext, result.message);
				}

			}

			// The listener passes the parsed response here, and the cast sends it on to the typed
			// onResponse above.
			@Override
			public void handleResult(Object response) {
				onResponse((Result) response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					error.printStackTrace();
				}
				stopDialogLoading();
				Util.showToast(mContext, "发布失败，请稍候再试!");
			}
		});
		// Runs as soon as the request is queued, without waiting for the response.
		Util.hideKeyboard(this);
	}


    /**
     * The header icon is set to a close icon in init, so leaving the screen uses the same
     * slide-down animation as after a submit.
     */
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        finish();
        overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
    }

	/**
	 * ButterKnife.bind must run before setListen and setGone, because both use the bound view
	 * fields. The type sheet is built from the configuration's transferTypeSet, and a selection
	 * stores the display text for the row and the code for the request.
	 */
	@Override
	protected void init() {
		super.init();
		setFlingFinishEnabled(false);
		setHeaderBarIcon("发布项目",R.drawable.sele_icon_close,0);//转让发布页面的顶部导航栏图标
		hideBackNavigation();
		ButterKnife.bind(this);
		setListen();
		Util.setGone(rlPublishName, rlPublishIndustry);
		bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);

		transferTypeLayout = new TransferTypeLL(mContext, mApp.getConfiguration().transferTypeSet);
        transferTypeLayout.setOnTransferTypeClick(new TransferTypeLL.OnTransferTypeClick() {
            @Override
            public void onCancel() {
                bottomSheet.dismissSheet();
            }

            @Override
            public void onTransferTypeSelected(Configuration.TransferTypeSetEntity type) {
                tvPublishType.setText(type.transferTypeFullDisplay);
                transferType = type.transferType;
                // Resets the text colour of the children at positions 0, 2, 4 and so on, one for
                // each configured type, casting each to Button.
                for (int i = 0; i < mApp.getConfiguration().transferTypeSet.size(); i++) {
                    ((Button) transferTypeLayout.getChildAt(i * 2)).setTextColor(mContext.getResources().getColor(R.color.color_item_value));
                }
                bottomSheet.dismissSheet();
            }
        });
	}

	/**
	 * Request code 101 matches the remark launch in onClick. resultCode is not checked, so any
	 * returned intent replaces the remark with its "content" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		UtilLog.logChunked(TAG, "requestCode = " + requestCode);
		UtilLog.logChunked(TAG, "resultCode = " + resultCode);

		if (requestCode == 101 && data != null) {
			tv_publish_Remark.setText(data.getStringExtra("content"));
		}
	}

	/**
	 * Calls super.onClick before its own switch, so the base class also sees every click.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Clearing the code hides the name and industry rows and sets the line's left margin back
		// to 0, undoing the margin added when a suggestion was picked.
		case R.id.iv_publish_delete://股票代码后面的叉号
			tvautoPublishCode.setText("");
			progressBar_publish.setVisibility(View.GONE);
			Util.setGone(rlPublishName, rlPublishIndustry);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPublishCodeLine.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			viewPublishCodeLine.setLayoutParams(layoutParams);
			break;
		case R.id.rl_publish_availTime://项目有效期选择
			Util.hideKeyboard(this);
			String str = tvPublishAvailTime.getText().toString().trim(); //转让有限期显示文字
			int openYear;
			int openMonth;
			int openDay;
			// A date already shown is parsed so that the picker reopens on it; otherwise the
			// picker opens on tomorrow.
			if (!UtilString.isEmpty(str)) {
				Calendar open = UtilTime.parseCalendar(str, "");
				openYear = open.get(Calendar.YEAR);
				openMonth = open.get(Calendar.MONTH);
				openDay = open.get(Calendar.DAY_OF_MONTH);
			} else {
				// 默认显示明天
				openYear = year;
				openMonth = month;
				openDay = dayOfMonth + 1;
			}
			DatePickerDialog limit = new DatePickerDialog(mContext,
					this, openYear, openMonth, openDay);
			DatePicker limitDatePicker = limit.getDatePicker();
			// Calendar.MONTH is zero-based, hence month + 1. For example, with month 2 and
			// dayOfMonth 14 the minimum is year + "-3-15", which is tomorrow. The maximum is the
			// same day ten years on.
			limitDatePicker.setMinDate(UtilTime.parseLongTime(year + "-"
					+ (month + 1) + "-" + (dayOfMonth + 1)));
			limitDatePicker.setMaxDate(UtilTime.parseLongTime((year + 10)
					+ "-" + (month + 1) + "-" + (dayOfMonth + 1)));
			limit.show();
			break;
		// Passes the current remark so RemarkActivity can edit it. The result returns through
		// onActivityResult under request code 101.
		case R.id.rl_publish_remark:
			Intent intent = new Intent(mContext, RemarkActivity.class);
			intent.putExtra("content", tv_publish_Remark.getText().toString());
			startActivityForResultAndAnima(intent, 101);
			break;

		case R.id.tv_publish:
			submitTransfer();
			break;

		// Shows the type layout built in init; its callbacks dismiss the sheet on a cancel or a
		// selection.
		case R.id.rlPublishType:
            bottomSheet.showWithSheetView(transferTypeLayout);
			break;
		}
	}

	/**
	 * setView must come before init, because init binds views from this layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.a_transfer_publish, LAYOUT_TYPE_HEADER);

		mApp.requestSystemSettings();
		init();
	}

	/**
	 * monthOfYear is zero-based, so January arrives as 0 and is shown as 1. The text passes
	 * through the pattern yyyy年MM月dd日 for display, and reformatDate turns it into the form sent as
	 * limitDate.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String date = UtilTime.convertDateFormat(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日", "yyyy年MM月dd日", "yyyy年MM月dd日");
		tvPublishAvailTime.setText(date);
		limitDate = UtilTime.reformatDate(date);
		UtilLog.logChunked(TAG, "参数：解禁日期为 mLimitDate = " + limitDate);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	/**
	 * Wires the price and amount input watchers, the click rows, price-mode switching, code
	 * suggestions, and the visibility of the delete icon.
	 */
	@Override
	protected void setListen() {
		super.setListen();

		utilMethod.applyDefaultTextSize(tvautoPublishCode);

		utilMethod.addTwoDecimalWatcher(etPublishBuyPrice, 4);

		utilMethod.addTwoDecimalWatcher(etPublishBuyAmount, 7);


		setClickListen(this, rlPublishAvailTime, rlPublishRemark,
				ivPublishDelete, rlPublishType,
				rlPublishRemark, tv_publish);  //注册点击事件

		// Switching modes saves the current text into the cache of the mode being left and
		// restores the cache of the mode being entered, with the cursor at the end. For example,
		// with "12.5" in absolute mode, choosing relative stores "12.5" in absolutePrice and shows
		// relativePrice; choosing absolute again shows "12.5".
		rgPublishBuyPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_publishBuyAbsolutePrice:
					if (priceType == 1) { //如果之前是按照相对转让
						relativePrice = etPublishBuyPrice.getText().toString().trim();
					}
					priceType = 0;
					etPublishBuyPrice.setText(absolutePrice);    //按绝对转让
					etPublishBuyPrice.setSelection(absolutePrice.length());

					// addRule with the same ALIGN_LEFT verb replaces the previous anchor, which
					// moves the check triangle under the chosen button: left, center or right.
					RelativeLayout.LayoutParams paramsRb1 = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
					paramsRb1.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_left);
					ivPublishBuyLineCheck.setLayoutParams(paramsRb1);
					tvPublishBuyPirceType.setText(getString(R.string.string_absolute_price_unit));
					Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
					break;
				case R.id.rb_publishBuyRelativePrice:
					if (priceType == 0) {
						absolutePrice = etPublishBuyPrice.getText().toString().trim(); //改变前若为绝对转让，则保存价格
					}
					priceType = 1;
					etPublishBuyPrice.setText(relativePrice);     //按相对转让
					etPublishBuyPrice.setSelection(relativePrice.length());

					RelativeLayout.LayoutParams paramsRb2 = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
					paramsRb2.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_center);
					ivPublishBuyLineCheck.setLayoutParams(paramsRb2);
					tvPublishBuyPirceType.setText(getString(R.string.string_relative_price_unit));
					Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
					break;
				// Secret mode hides the price row but does not clear the field; submitTransfer
				// then skips both the price check and the price parameter.
				case R.id.rb_publishBuySecretPrice: //保密价格
					if (priceType == 0) {
						absolutePrice = etPublishBuyPrice.getText().toString().trim();
					} else if (priceType == 1) {
						relativePrice = etPublishBuyPrice.getText().toString().trim();
					}
					priceType = 2;
					RelativeLayout.LayoutParams paramsRb3 = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck.getLayoutParams();
					paramsRb3.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_right);
					ivPublishBuyLineCheck.setLayoutParams(paramsRb3);
					Util.setGone(ivPublishBuyLine1, ivPublishBuyLine2, rlPublishBuyPrice, ivPublishBuyLineCheck);
					break;
				}
			}
		});
		//  下面是输入股票代码时，自动搜索
		tvautoPublishCode.setDropDownWidth(getScreenWith());
		// Each edit builds a suggestion request. One to five characters query the server and reset
		// verification. Six characters query only while the code is unverified, and empty or
		// longer input sends nothing.
		tvautoPublishCode.addTextChangedListener(new TextWatcher() {

			// Hides the progress bar when a suggestion request fails, so it does not keep
			// spinning.
			private MyErrorListener errorListener = new MyErrorListener() {
				@Override
				protected void onFailure() {
					progressBar_publish.setVisibility(View.GONE);
				}
			};

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				UtilLog.logChunked(TAG, "after ---s:" + s);
				Map<String, String> params = new TreeMap<String, String>();
				params.put("keyword", s.toString());
				params.put(HttpApi.commandKey, "listcoSuggestion.cmd");
				final MySuccessListener mySuccessListener = new MySuccessListener(params, ListCodeSuggestion.class, true) {
					public void onResponse(ListCodeSuggestion response) {
						progressBar_publish.setVisibility(View.GONE);  //进度条消失
						// Only a non-empty list rebuilds the arrays and the adapter; an empty or
						// failed result leaves the previous suggestions in place.
						if (response != null && 1 == response.result) {
							if (response.data != null) {
								List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoes = response.data.listcoList;
								if (listcoes != null && listcoes.size() > 0) {
									codeDisplayNames = new String[listcoes.size()];
									codes = new String[listcoes.size()];
									shortNames = new String[listcoes.size()];
									industryNames = new String[listcoes.size()];
									for (int i = 0; i < listcoes.size(); i++) {
										ListCodeSuggestion.DataEntity.ListcoListEntity listco = listcoes.get(i);
										// Shows each entry as the short name followed by the code
										// in brackets; the item click puts only the code into the
										// field.
										codeDisplayNames[i] = listco.shortName + " [" + listco.code + "]";
										shortNames[i] = listco.shortName;
										codes[i] = listco.code;
										industryNames[i] = listco.industryName1 + "-" + listco.industryName3;
									}
									ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
											R.layout.view_autocomplete_textview, codeDisplayNames);

									tvautoPublishCode.setAdapter(adapter);     //下拉框的各项（包含代码简称）赋值
									if (!destroyed) {
										tvautoPublishCode.showDropDown();
									}
								}
							}
						}
					}

					@Override
					public void handleResult(Object response) {
						onResponse((ListCodeSuggestion) response);
					}
				};
				// After a pick, item click sets codeUnverified to false before calling setText
				// with the six-character code, so the watcher that setText triggers does not query
				// again.
				if (s.length() > 0 && s.length() < 6) {
					progressBar_publish.setVisibility(View.VISIBLE);  //进度条显示
					HttpApi.requestWithCache(params, mySuccessListener, errorListener);
					codeUnverified = true;
					Util.setGone(rlPublishName, rlPublishIndustry); //隐藏股票名称、所属行业
				} else if (s.length() == 6 && codeUnverified) {
					progressBar_publish.setVisibility(View.VISIBLE);
					HttpApi.requestWithCache(params, mySuccessListener, errorListener);
				}
			}
		});
		// position indexes the parallel arrays filled by the last suggestion response. The length
		// check skips filling the fields if the arrays are missing or shorter than the position.
		tvautoPublishCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				progressBar_publish.setVisibility(View.GONE);
				codeUnverified = false;
				UtilLog.logChunked(TAG, "position = " + position);
				Util.setVisible(rlPublishName, rlPublishIndustry);
				// Indents the line under the code by margin_middle_12 while the name and industry
				// rows are visible; the delete click sets it back to 0.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPublishCodeLine.getLayoutParams();
				layoutParams.setMargins((int)mContext.getResources().getDimension(R.dimen.margin_middle_12), 0, 0, 0);
				viewPublishCodeLine.setLayoutParams(layoutParams);

				if (codes != null && codes.length > position) {
					tvautoPublishCode.setText(codes[position]);
					tvautoPublishCode.setSelection(6);
					tvPublishIndustry.setText(industryNames[position]);
					tvPublishName.setText(shortNames[position]);
				}
				Util.hideKeyboard(TransferPublishActivity.this);

			}
		});
		// The delete icon shows only while the field has text and has focus. This watcher handles
		// text changes, and the focus listener below handles focus changes, because a focus change
		// does not fire a text change.
		tvautoPublishCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s.length() == 0 || !tvautoPublishCode.isFocused()) {
					ivPublishDelete.setVisibility(View.GONE);
				} else {
					ivPublishDelete.setVisibility(View.VISIBLE);
				}

			}
		});
		tvautoPublishCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus || UtilString.isEmpty(tvautoPublishCode.getText().toString())) {
					ivPublishDelete.setVisibility(View.GONE);
				} else {
					ivPublishDelete.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
