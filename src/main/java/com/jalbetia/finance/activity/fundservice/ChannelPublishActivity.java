/*
 * Lets an agency publish a new channel, or republish an existing one, through a form that is then
 * sent to the server. onCreate reads the launch intent and fills the form from channel data that
 * either came with the intent or is fetched with toPostDxzfChannels.cmd, then wires the clicks.
 * Documents and cooperating institutions are picked in SelectItemActivity and the remark is
 * written in RemarkActivity; their results come back through onActivityResult and replace
 * fileItems, bankItems, the matching other text and remark. The commit button runs validateInput
 * and then submitChannel, whose success dialog either goes on through navigateAfterPublish or
 * returns to the main tab.
 */
package com.jalbetia.finance.activity.fundservice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.activity.tool.SelectItemActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.model.fundservice.IdNameEntity;
import com.jalbetia.finance.model.fundservice.ToPostDxzfChannels;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ChannelPublishActivity extends BaseActivity {

	/**
	 * These fields are filled by ChannelPublishActivity$$ViewBinder during ButterKnife.bind in
	 * onCreate, which assigns them directly, so they stay package-visible and none of them may be
	 * used before that call.
	 */
	@Bind(R.id.ivClose)
	ImageView ivClose;
	@Bind(R.id.rlHeader)
	RelativeLayout rlHeader;
	@Bind(R.id.fivAgencyName)
	FormItemView fivAgencyName;
	@Bind(R.id.fivChannelApproval)
	FormItemView fivChannelApproval;
	@Bind(R.id.fivChannelRate)
	FormItemView fivChannelRate;
	@Bind(R.id.fivTel)
	FormItemView fivTel;
	@Bind(R.id.fivFilesNeed)
	FormItemView fivFilesNeed;
	@Bind(R.id.fivCorAgency)
	FormItemView fivCorAgency;
	@Bind(R.id.fivRemark)
	FormItemView fivRemark;
	@Bind(R.id.tvChannelCommit)
	TextView tvChannelCommit;
	@Bind(R.id.rlChannelCommit)
	RelativeLayout rlChannelCommit;
	@Bind(R.id.rlPage)
	RelativeLayout rlPage;

	/**
	 * Source data for the form. It comes from the launch intent, or is an empty instance that
	 * loadChannelData replaces with the server response; showChannelData reads fileList,
	 * cooperateBank and channels from it.
	 */
	private ToPostDxzfChannels.DataEntity channelData;
	/**
	 * Document names offered as options; each one seeds fileItems as an unchecked entry.
	 */
	private ArrayList<String> fileNames;
	/**
	 * Cooperating institutions; only their name is used, as the content of each bank SelectItem.
	 */
	private ArrayList<IdNameEntity> cooperateBanks;

	/**
	 * Selection state shared with SelectItemActivity: it is sent under "itemList" on click and
	 * replaced by the returned list in onActivityResult. Outside republish mode it stays null
	 * until the picker is first opened.
	 */
	private ArrayList<SelectItem> fileItems;
	private ArrayList<SelectItem> bankItems;
	/**
	 * Free text from the picker's other field. It is combined with the checked items when checking
	 * whether anything was chosen, and sent on its own as checkListOther or cooperateBankOther.
	 */
	private String fileOther;
	private String bankOther;
	/**
	 * The channel being republished; submitChannel reads its id in republish mode, so that mode
	 * needs it non-null.
	 */
	private ToPostDxzfChannels.DataEntity.ChannelsEntity channel;
	/**
	 * Only the exact value "republish" selects republish mode; null, empty or any other value
	 * means a new publish.
	 */
	private String repostType;

	/**
	 * Index i holds i+1 weeks, so index 2 is "3周"; submitChannel strips "周" and sends only the
	 * number.
	 */
	private String[] approvalOptions = {"1周", "2周", "3周", "4周", "5周", "6周",
			"7周",
			"8周"};
	/**
	 * Row preselected in the approval dialog. It starts at 0 and is changed by findApprovalIndex
	 * and by each choice made in the dialog.
	 */
	private int approvalIndex;
	private String remark;


	/**
	 * In republish mode the data comes only from the "channelDataWithFileList" bundle and nothing
	 * is fetched, so a missing bundle leaves channelData null and the form blank. Otherwise the
	 * "serviceResult" bundle is used; when it yields nothing, an empty DataEntity is set so
	 * showChannelData has an object to read while loadChannelData fetches the real data.
	 */
	private void loadIntent() {

		Intent intent = getIntent();
		repostType = intent.getStringExtra("repostType");
		if (UtilString.isEmpty(repostType) || !repostType.equals("republish")) {
			Bundle bundleExtra = intent.getBundleExtra("serviceResult");
			if (bundleExtra != null) {
				channelData = (ToPostDxzfChannels.DataEntity) bundleExtra.getSerializable("serviceResult");
			}
			if (channelData == null) {
				channelData = new ToPostDxzfChannels.DataEntity();
				loadChannelData();
			}
		} else {
			Bundle bundleExtra = intent.getBundleExtra("channelDataWithFileList");
			if (bundleExtra != null) {
				channelData = (ToPostDxzfChannels.DataEntity) bundleExtra.getSerializable("channelDataWithFileList");
				if (channelData != null) {
					channel = channelData.channels;
				}
			}
		}

	}

	/**
	 * Runs once from onCreate and again when loadChannelData succeeds. The agency name and phone
	 * come from mApp.getUserHost(); in republish mode the saved channel's values then overwrite
	 * the form, including the phone with channel.serviceTel, and both selection lists are rebuilt.
	 */
	private void showChannelData() {
		if (channelData != null) {
			fivAgencyName.setText(mApp.getUserHost().agencyName);
			// fileList and cooperateBank are cast to ArrayList without a check, so the model must
			// hold ArrayList instances or null here.
			fileNames = (ArrayList) channelData.fileList;
			cooperateBanks = (ArrayList) channelData.cooperateBank;
			channel = channelData.channels;
			fivTel.setText(mApp.getUserHost().mobile);
			if (!UtilString.isEmpty(repostType) && repostType.equals("republish")) {
				if (channel != null) {
					fileOther = channel.checkListOther;
					bankOther = channel.cooperateBankOther;
					remark = channel.memo;
					// approvalDay gets the week suffix, so 3 becomes "3周", the form
					// findApprovalIndex compares against approvalOptions.
					fivChannelApproval.setText(channel.approvalDay + "周");
					fivChannelRate.setText(channel.feeRate);
					fivTel.setText(channel.serviceTel);
					// These calls read channel together with the fileOther, bankOther and remark
					// values set just above, so they must come after those assignments.
					findApprovalIndex();
					initFileItems();
					initBankItems();
					showRemarkStatus();
				}
			}
		}
	}

	/**
	 * Looks for the option equal to approvalDay plus "周": approvalDay 3 gives "3周", found at index
	 * 2. A value outside 1 to 8 matches nothing and leaves the previous index in place.
	 */
	private void findApprovalIndex() {
		for (int i = 0; i < approvalOptions.length; i++) {
			if (approvalOptions[i].equals((channel.approvalDay + "周"))) {
				approvalIndex = i;
			}
		}
	}

	/**
	 * Rebuilds fileItems unchecked from fileNames, then checks each item whose content equals one
	 * comma-separated entry of channel.checkList; with names [A, B, C] and checkList "A,C", A and
	 * C end up checked. Entries without a matching name are ignored, and repeated names are all
	 * checked.
	 */
	private void initFileItems() {
		fileItems = new ArrayList<SelectItem>();
		if (fileNames != null) {
			for (String fileName : fileNames) {
				SelectItem item = new SelectItem(false, fileName, 0);
				fileItems.add(item);
			}
		}
		if (!UtilString.isEmpty(channel.checkList)) {
			String[] checkList = channel.checkList.split(",");
			for (int i = 0; i < checkList.length; i++) {
				for (SelectItem file : fileItems) {
					if (checkList[i].equals(file.content)) {
						file.checked = true;
					}
				}
			}
			if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
				fivFilesNeed.setText("已添加");
			} else {
				fivFilesNeed.setText("");
			}
		}
		// Sets the label even when checkList is empty, so a channel that has only other text still
		// shows "已添加".
		refreshFilesNeedState();
	}

	/**
	 * Works like initFileItems, but for institutions: names come from cooperateBanks, checked
	 * entries from the comma-separated channel.cooperateBank, and the label from
	 * refreshCorAgencyState.
	 */
	private void initBankItems() {
		bankItems = new ArrayList<SelectItem>();
		if (cooperateBanks != null) {
			for (IdNameEntity bank : cooperateBanks) {
				SelectItem item = new SelectItem(false, bank.name, 0);
				bankItems.add(item);
			}
		}

		if (!UtilString.isEmpty(channel.cooperateBank)) {
			String[] cooperateBank = channel.cooperateBank.split(",");
			for (int i = 0; i < cooperateBank.length; i++) {
				for (SelectItem bank : bankItems) {
					if (cooperateBank[i].equals(bank.content)) {
						bank.checked = true;
					}
				}
			}
			if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(bankItems, bankOther))) {
				fivCorAgency.setText("已添加");
			} else {
				fivCorAgency.setText("");
			}
		}
		refreshCorAgencyState();
	}

	private void showRemarkStatus() {
		if (!UtilString.isEmpty(remark)) {
			fivRemark.setText("已添加");
		}
	}

	/**
	 * Checks the fields in order, shows a toast for the first failure only and returns false; it
	 * returns true only when every check passes. parseDouble falls back to -1.0, so an empty or
	 * non-numeric rate fails just like a negative one; the bounds are inclusive, so "0" and "50"
	 * pass and "50.5" fails.
	 */
	private boolean validateInput() {
		boolean pass = false;
		// A label still equal to "请选择" means no approval time has been picked.
		if (fivChannelApproval.getPlainTextView().getText().toString().equals("请选择")) {
			toast("请选择通道审批时间");
		} else if (UtilString.parseDouble(fivChannelRate.getText(), -1.0) < 0 || UtilString.parseDouble(fivChannelRate.getText(), -1.0) > 50) {
			toast("通道费率：请输入0～50%的数值（小数点后最多保留两位）");
		} else if (UtilString.isEmpty(fivTel.getText())) {
			toast("请输入咨询电话");
		} else if (!UtilString.isMobile(fivTel.getText())
				&& !UtilString.isTelephone(fivTel.getText())) {
			toast("咨询电话格式错误：\n手机号为以1开头的11位数字，固话格式为区号－电话");
		} else if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
			toast("请至少选择一项或输入一项需要提交的材料清单");
		} else if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(bankItems, bankOther))) {
			toast("请至少选择一家或输入一家合作的优先级机构");
		} else {
			pass = true;
		}
		return pass;
	}

	/**
	 * Fetches the channel data with toPostDxzfChannels.cmd, bypassing the cache; handleResult only
	 * casts the response and passes it to onResponse. The form is refreshed only when result is 1
	 * and data is present, otherwise channelData stays the empty instance set in loadIntent.
	 */
	private void loadChannelData() {
		Map<String, String> params = new HashMap<>();
		Util.showLoadingDialog(this, false);
		final String command = "toPostDxzfChannels.cmd";
		params.put(HttpApi.commandKey, command);
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, ToPostDxzfChannels.class) {
			public void onResponse(ToPostDxzfChannels result) {
				Util.postDialogUpdate();
				Bundle serviceBundle = new Bundle();
				serviceBundle.putSerializable("serviceResult", result.data);
				if (result != null && result.result == 1
						&& result.data != null) {
					channelData = result.data;
					showChannelData();
				}
			}

			@Override
			public void handleResult(Object result) {
				onResponse((ToPostDxzfChannels) result);
			}

		}, new MyDefaultErrorListener(mContext));
	}


	/**
	 * Sends the form with postDxzfChannels.cmd through a signed request. Checked items go into
	 * checkList and cooperateBank, and the free text goes separately into checkListOther and
	 * cooperateBankOther; in republish mode flag=repost and the channel id are added.
	 */
	private void submitChannel() {
		showDialogLoading(false);
		Map<String, String> params = new HashMap<>();
		final String command = "postDxzfChannels.cmd";

		params.put(HttpApi.commandKey, command);
		if (!UtilString.isEmpty(repostType) && repostType.equals("republish")) {
			params.put("flag", "repost");
			params.put("id", String.valueOf(channel.id));
		}
		// "3周" is sent as "3".
		params.put("approvalDay", fivChannelApproval.getText().replace("周", ""));
		params.put("feeRate", fivChannelRate.getText());
		params.put("serviceTel", fivTel.getText());
		params.put("checkList", UtilMethod.joinCheckedContents(fileItems));
		params.put("checkListOther", fileOther);
		params.put("cooperateBank", UtilMethod.joinCheckedContents(bankItems));
		params.put("cooperateBankOther", bankOther);
		params.put("memo", remark);
		HttpApi.requestSigned(params, new MySuccessListener(params, Result.class) {
			public void onResponse(Result result) {
				stopDialogLoading();
				// Result 1 opens a success dialog with two ways to continue; any other result
				// shows the server's message and keeps the form open.
				if (result.result == 1) {
					showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功",
							"我们会在一个工作日内完成项目发布审核请耐心等待",
							"查看项目", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
								@Override
								public void onPositiveAction(View v, MyDialogFragment dlg) {
									// The channel status is fetched first, and the next screen
									// depends on it.
									navigateAfterPublish();
								}

								@Override
								public void onNegativeAction(View v, MyDialogFragment dlg) {
									ChannelPublishActivity.this.dismissDialog(dlg);
									// Selects the first tab on the existing MainTabActivity
									// instance before starting it, then finishes this screen with
									// the steady and push_bottom_out animations.
									MainTabActivity.getInstance().selectTab(0);
									Intent intent = new Intent(mContext, MainTabActivity.class);
									ChannelPublishActivity.this.startActivity(intent);
									ChannelPublishActivity.this.finish();
									ChannelPublishActivity.this.overridePendingTransition(R.anim.steady,
											R.anim.push_bottom_out);
								}
							});
				} else {
					Util.showToast(mContext, result.message);
				}
			}

			@Override
			public void handleResult(Object result) {
				onResponse((Result) result);
			}

		}, new MyDefaultErrorListener(mContext));
	}

	/**
	 * Queries the current channel with toPostDxzfChannels.cmd and flag=repost, then routes by
	 * status: 1 or 3 opens ChannelServiceMeOrderedActivity and finishes this screen, 2 opens
	 * ChannelServiceProjListActivity and keeps this screen, and any other status does nothing
	 * more. Both target screens get the channel in a bundle under "channelData". Missing data or a
	 * missing channel shows the server's message.
	 */
	private void navigateAfterPublish() {
		Map<String, String> params = new TreeMap<String, String>();
		String command = "toPostDxzfChannels.cmd";
		params.put(HttpApi.commandKey, command);
		params.put("flag", "repost");
		Util.showLoadingDialog(this, false);
		HttpApi.requestWithoutCache(params, new MySuccessListener(
				params, ToPostDxzfChannels.class) {
			public void onResponse(ToPostDxzfChannels result) {
				Util.postDialogUpdate();
				if (result.result == 1 && result.data != null
						&& result.data.channels != null) {
					if (result.data.channels.status == 1 || result.data.channels.status == 3) {
						Intent intent = new Intent(mContext, ChannelServiceMeOrderedActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("channelData",
								result.data.channels);
						intent.putExtra("channelData", bundle);
						startActivityForAnima(intent, ChannelPublishActivity.this.getParent());
						ChannelPublishActivity.this.finish();
					} else if (result.data.channels.status == 2) {
						Intent intent = new Intent(mContext, ChannelServiceProjListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("channelData",
								result.data.channels);
						intent.putExtra("channelData", bundle);
						startActivityForAnima(intent, ChannelPublishActivity.this.getParent());
					}
				} else {
					if (result.result == 1) {
						Util.showToast(mContext, result.message);
					} else {
						Util.showToast(mContext, result.message);
					}
				}
			}

			@Override
			public void handleResult(Object result) {
				onResponse((ToPostDxzfChannels) result);
			}

		}, new MyDefaultErrorListener(mContext));
	}


	/**
	 * Shows "已添加" when joinCheckedContentsWithSuffix builds a non-empty string from the checked
	 * items and the other text, and clears the label otherwise.
	 */
	private void refreshFilesNeedState() {
		if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
			fivFilesNeed.setText("已添加");
		} else {
			fivFilesNeed.setText("");
		}
	}

	private void refreshCorAgencyState() {
		if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(bankItems, bankOther))) {
			fivCorAgency.setText("已添加");
		} else {
			fivCorAgency.setText("");
		}
	}

	/**
	 * Unlike the two methods above, this never clears the label, so a remark that is emptied later
	 * still shows "已添加".
	 */
	private void refreshRemarkState() {
		if (!UtilString.isEmpty(remark)) {
			fivRemark.setText("已添加");
		}
	}

	/**
	 * Requests 101 and 102 need RESULT_OK, so a cancelled picker keeps the previous selection. The
	 * remark editor reports with result code 154 on request 103 instead. A null data intent keeps
	 * the old values but still refreshes the label.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			//文件列表选择
			if (requestCode == 101) {
				if (data != null) {
					Bundle bundleExtra = data.getBundleExtra("itemList");
					// The returned list replaces fileItems outright, so the check states come from
					// the picker rather than from the list that was sent.
					fileItems = bundleExtra.getParcelableArrayList("itemList");
					fileOther = data.getStringExtra("other");
				}
				refreshFilesNeedState();
			}
			//合作机构选择
			if (requestCode == 102) {
				if (data != null) {
					Bundle bundleExtra = data.getBundleExtra("itemList");
					bankItems = bundleExtra.getParcelableArrayList("itemList");
					bankOther = data.getStringExtra("other");
				}
				refreshCorAgencyState();
			}
		}

		//备注编辑
		if (resultCode == 154
				&& requestCode == 103) {
			if (data != null) {
				remark = data.getStringExtra("content");
			}
			refreshRemarkState();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.ivClose:
				finish();
				break;
			case R.id.fivChannelApproval:
				// The dialog opens on approvalIndex. A choice sets the label, stores its index for
				// the next opening and closes the dialog; Cancel changes nothing.
				new AlertDialog.Builder(mContext).setTitle("请选择通道审批时间")
						.setSingleChoiceItems(approvalOptions, approvalIndex, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								fivChannelApproval.setText(approvalOptions[which]);
								approvalIndex = which;
								dialog.dismiss();
							}
						}).setNegativeButton("取消", null).show();
				break;
			case R.id.fivFilesNeed:
				// Built lazily when showChannelData left it null, which happens outside republish
				// mode. An unloaded fileNames gives an empty list.
				if (fileItems == null) {
					fileItems = new ArrayList<SelectItem>();
					if (fileNames != null) {
						for (String fileName : fileNames) {
							fileItems.add(new SelectItem(false, fileName, 0));
						}
					}
				}
				Intent fileIntent = new Intent();
				fileIntent.setClass(this, SelectItemActivity.class);
				fileIntent.putExtra("title", "需要提交的资料清单");
				Bundle fileBundle = new Bundle();
				fileBundle.putParcelableArrayList("itemList", fileItems);
				fileIntent.putExtra("itemList", fileBundle);
				fileIntent.putExtra("other", fileOther);
				startActivityForResultAndAnima(fileIntent, 101);
				break;
			case R.id.fivCorAgency:
				// Built lazily in the same way as fileItems above, using the cooperateBanks names.
				if (bankItems == null) {
					bankItems = new ArrayList<SelectItem>();
					if (cooperateBanks != null) {
						for (IdNameEntity bank : cooperateBanks) {
							bankItems.add(new SelectItem(false, bank.name, 0));
						}
					}
				}

				Intent bankIntent = new Intent();
				bankIntent.setClass(this, SelectItemActivity.class);
				bankIntent.putExtra("title", "合作的优先级机构");
				Bundle bankBundle = new Bundle();
				bankBundle.putParcelableArrayList("itemList", bankItems);
				bankIntent.putExtra("itemList", bankBundle);
				bankIntent.putExtra("other", bankOther);
				// searchindex is set to true only for the institutions picker.
				bankIntent.putExtra("searchindex", true);
				startActivityForResultAndAnima(bankIntent, 102);
				break;
			case R.id.fivRemark:
				Intent remarkIntent = new Intent();
				remarkIntent.setClass(this, RemarkActivity.class);
				remarkIntent.putExtra("content", remark);
				// The remark editor receives the current remark as its starting text and a limit
				// of 200 through remarkNum.
				remarkIntent.putExtra("remarkNum", 200);
				startActivityForResultAndAnima(remarkIntent,
						103);
				break;
			case R.id.rlChannelCommit:
				// Nothing is sent unless validateInput passes, and it has already shown the reason
				// when it fails.
				if (validateInput()) {
					submitChannel();
				}
				break;
		}
	}

	/**
	 * The layout must be set before ButterKnife.bind fills the fields, and loadIntent must run
	 * before showChannelData, which reads channelData and repostType. Listeners are attached last,
	 * once the fields exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.a_channel_publish, LAYOUT_TYPE_NORMAL);
		ButterKnife.bind(this);
		loadIntent();
		showChannelData();
		setListen();
	}

	@Override
	protected void setListen() {
		Util.setOnClickListeners(this, fivChannelApproval, fivFilesNeed, fivCorAgency, fivRemark);
		Util.setOnClickListeners(this, rlChannelCommit);
		Util.setOnClickListeners(this, ivClose);
		// at most two digits after the decimal point for the fee rate
		UtilMethod.addTwoDecimalWatcher(fivChannelRate.getInputEditText(), 2);
	}
}
