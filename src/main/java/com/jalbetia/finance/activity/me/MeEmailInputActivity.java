/*
 * Edits the signed-in user's email: onCreate prefills the field from RoadShowApp.currentUser, and
 * the header's save button runs submitEmail. That method checks the format only for non-blank
 * input, stops when utilMethod.checkNetworkWithToast returns true, then sends changeEmail.cmd
 * through HttpApi and shows a loading dialog. Result 1 stores the returned user through
 * mApp.saveHostUser and closes the screen; any other result or a network error shows a toast.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.Map;
import java.util.TreeMap;

/** 个人中心邮箱填写界面 */
public class MeEmailInputActivity extends BaseActivity {
	private EditText emailInput;		// 邮箱

	/*********************************************** 生命周期函数 ************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.me_email_input_activity, LAYOUT_TYPE_HEADER);
		setHeaderBar("邮箱","保存");
		emailInput = (EditText) findViewById(R.id.me_email_input_txt);
		ImageView resetBtn = (ImageView)findViewById(R.id.me_email_input_reset_btn);
		utilMethod.bindClearIcon(emailInput, resetBtn);

		// Prefills only when a user is loaded; the same email also goes to setTextOrCursor.
		if(RoadShowApp.currentUser!=null){
			emailInput.setText(RoadShowApp.currentUser.data.hostUser.email);
			utilMethod.setTextOrCursor(emailInput,RoadShowApp.currentUser.data.hostUser.email);
		}
	}

	@Override
	protected void handleHeaderEvent() {
		super.handleHeaderEvent();

		submitEmail();
	}

	@SuppressWarnings("unchecked")
	protected void submitEmail() {
		// 验证邮箱
		if(!UtilString.isEmpty(emailInput.getText().toString().trim())
				&& !utilMethod.checkEmailFormat(emailInput, false) ){
			return;
		}

		if (utilMethod.checkNetworkWithToast()) {
			return;
		}

		// 发网络请求
		Map<String, String> paramsMap = new TreeMap<String, String>();
		// Sends the untrimmed text, although the blank test above trims it.
		paramsMap.put("email", emailInput.getText().toString());
		paramsMap.put(HttpApi.commandKey, "changeEmail.cmd");

		HttpApi.requestWithoutCache(paramsMap, new MySuccessListener<User>(paramsMap, User.class){
			@Override
			public void handleResult(User data) {
				if(data.result==1){
					mApp.saveHostUser(data);
					exit();
				}else{
					Util.showToast(mContext, "保存失败!");
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				Util.postDialogUpdate();
				if (e != null) {
					e.printStackTrace();

					if (e instanceof TimeoutError) {
						Util.showToast(mContext, "网络连接超时，请稍后再试");
					}
				}
				// Also shown after the timeout toast, so a timeout produces two toasts in a row.
				Util.showToast(mContext, "网络异常，请稍后再试!");
			}
		});

		// Shown after the request is queued; the error path calls Util.postDialogUpdate.
		Util.showLoadingDialog(this, false);

	}
}
