/*
 * Fills in and submits a form that publishes a funding service, or republishes or modifies one
 * that already exists. onCreate binds the views, then loadIntentData chooses the mode from the
 * "repostType" extra and obtains a DataEntity, either from the intent or by requesting
 * "toPostCapitalService.cmd". fillForm turns that entity's lists into dialog options and, in
 * repost mode, fills the fields from its capital. Clicks open choice dialogs and the list or
 * remark pickers, and their results update the shared fields fileItems, channelItems, fileOther,
 * channelOther and remark. The commit button runs validateForm and then submitForm, whose success
 * dialog can lead to navigateAfterPublish.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalbetia.finance.model.fundservice.CapitalEntity;
import com.jalbetia.finance.model.fundservice.IdNameEntity;
import com.jalbetia.finance.model.fundservice.IndexDescription;
import com.jalbetia.finance.model.fundservice.ToPostCapitalService;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.toggle.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 配资服务提交表单
 */
public class PriorityPublishActivity extends BaseActivity {

  @Bind(R.id.ivClose)
  ImageView             ivClose;
  @Bind(R.id.rlHeader)
  RelativeLayout        rlHeader;
  @Bind(R.id.tvPeiziCommit)
  TextView              tvPeiziCommit;
  @Bind(R.id.rlPeiziCommit)
  RelativeLayout        rlPeiziCommit;
  @Bind(R.id.rlPage)
  RelativeLayout        rlPage;
  @Bind(R.id.fivAgencyName)
  FormItemView          fivAgencyName;
  @Bind(R.id.fivFundApproval)
  FormItemView          fivFundApproval;
  @Bind(R.id.fivPayInterestFrequency)
  FormItemView          fivPayInterestFrequency;
  @Bind(R.id.fivLeverRatio)
  FormItemView          fivLeverRatio;
  //前端利率
  @Bind(R.id.fivFrontEndRatio)
  FormItemView          fivFrontEndRatio;
  //后端分成比例
  @Bind(R.id.fivBackEndRatio)
  FormItemView          fivBackEndRatio;
  @Bind(R.id.fivMakeUp)
  FormItemView          fivMakeUp;
  //平仓
  @Bind(R.id.fivCoverShort)
  FormItemView          fivCoverShort;
  //平仓相关的布局, 有了平仓才会看到
  @Bind(R.id.llCoverShortContainer)
  LinearLayout          llCoverShortContainer;
  //平仓线
  @Bind(R.id.fivOpenLine)
  FormItemView          fivOpenLine;
  //预警线
  @Bind(R.id.fivWarningLine)
  FormItemView          fivWarningLine;
  //补仓时间
  @Bind(R.id.fivCoverShortTime)
  FormItemView          fivCoverShortTime;
  //咨询电话
  @Bind(R.id.fivTel)
  FormItemView          fivTel;
  //需要提交的资料清单
  @Bind(R.id.fivFilesNeed)
  FormItemView          fivFilesNeed;
  //合作通道机构
  @Bind(R.id.fivCorAgency)
  FormItemView          fivCorAgency;
  //备注
  @Bind(R.id.fivRemark)
  FormItemView          fivRemark;
  /**
   * The eight approval choices read "N周". findApprovalIndex builds the same text from
   * capital.approvalDay to find its position, and submitForm strips "周" so that only the number is
   * sent.
   */
  private String[]      approvalDayOptions = new String[]{"1周", "2周", "3周", "4周", "5周", "6周",
                                                          "7周", "8周"};
  @Bind(R.id.llWarning)
  LinearLayout          llWarning;
  /**
   * Built in fillForm from the descriptions in frequencyList, in the same order, so dialog
   * position i is frequencyList entry i. It is a zero-length array when the list is null or empty.
   */
  private String[]      frequencyOptions;
  private String[]      leverageOptions;
  /**
   * The choices run from "T+1" to "T+10". submitForm sends the text after its first two
   * characters, so "T+10" is sent as "10".
   */
  private String[]      coverTimeOptions   = new String[]{"T+1", "T+2", "T+3", "T+4", "T+5",
                                                          "T+6", "T+7", "T+8", "T+9", "T+10"};
  /**
   * Each index is the item shown as checked when its dialog opens. All four start at 0 and change
   * either through a pick in the dialog or through the find*Index methods in repost mode.
   */
  private int           approvalIndex;
  private int           frequencyIndex;
  private int           leverageIndex;
  private int           coverTimeIndex;
  //选择控件的那两个数据源
  private ArrayList<SelectItem> fileItems;
  /**
   * The selectable items, with their checked flags, behind the file and channel pickers. They are
   * built in initFileItems or initChannelItems, or lazily on the first click. They are replaced
   * wholesale by the list the picker returns.
   */
  private ArrayList<SelectItem> channelItems;
  /**
   * The raw channel entities and file names from the server. Only their names are copied into the
   * selectable items.
   */
  private ArrayList<IdNameEntity>         channelList;
  private ArrayList<String>               fileList;
  private ArrayList<String> leverageList;
  private ArrayList<IndexDescription> frequencyList;
  //其他
  private String                fileOther;
  private String                channelOther;
  private String                remark;
  private ToPostCapitalService.DataEntity publishData;
  private CapitalEntity          capital;
  /**
   * Only "republish" and "modify" switch on repost mode. Null, empty or any other value gives the
   * new-publish path.
   */
  private String                repostType;

  /**
   * 主要是获得一个对应的 index 然后提交的时候用
   */
  private int indexOfFrequency(String des) {
    // Returns the server-side index of the first entry whose description equals the given text. A
    // null list or no match is logged and yields 0.
    if (frequencyList != null) for (IndexDescription item : frequencyList) {
      if (item.description.equals(des)) {
        return item.index;
      }
    }
    UtilLog.logChunked(TAG, "检索不到相应的付息频率");
    return 0;
  }

  /**
   * 加载可能有的intent数据 比如修改/重发信息
   */
  private void loadIntentData() {
    // Must run before fillForm, because it sets repostType and publishData, which fillForm reads.
    Intent intent = getIntent();
    repostType = intent.getStringExtra("repostType");
    if (!UtilString.isEmpty(repostType)
        && (repostType.equals("republish") || repostType.equals("modify"))) {//重发模式
      toast("modify");
      // In repost mode the entity arrives inside a Bundle extra that uses the same key as the
      // serializable stored in it. If the bundle or entity is missing, publishData stays null and
      // fillForm does nothing.
      Bundle bundle = intent.getBundleExtra("priorityDataWithFileList");
      if (bundle != null) {
        publishData = (ToPostCapitalService.DataEntity) bundle.getSerializable("priorityDataWithFileList");
        if(publishData != null)
        capital = publishData.capital;
      }

    }else {//普通全新模式
      // In a new publish, a DataEntity passed by the caller under "serviceResult" is reused, and
      // no request is made.
      Bundle bundle = intent.getBundleExtra("serviceResult");
      if(bundle != null)
      publishData = (ToPostCapitalService.DataEntity) bundle.getSerializable("serviceResult");
      if(publishData == null) {
        // An empty entity stands in so that the fillForm call in onCreate, which comes next, has
        // something to read. If the request then succeeds, its data replaces this entity and
        // fillForm runs a second time.
        publishData = new ToPostCapitalService.DataEntity();
        loadServiceData();
      }
    }
  }

  /*
   * 根据开关的情况, 设置其他控件的显示\ 隐藏
   */
  private void setCoverShortVisible(boolean isCoverShort) {
    // The cover-short fields are shown or hidden as one block through their container.
    if (isCoverShort) {
      Util.setVisible(this.llCoverShortContainer);
    } else {
      Util.setGone(this.llCoverShortContainer);
    }
  }

  /**
   * 将拿到的数据填充到表单中
   */
  private void fillForm() {
    if (publishData != null) {
      toast("not null");
      // The agency name and the contact phone always start from the logged-in user. Repost mode
      // later replaces the phone with capital.serviceTel.
      fivAgencyName.setText(mApp.getUserHost().agencyName);
      //暂存列表数据//多个
      fileList = (ArrayList<String>) publishData.fileList;

      // The casts require the entity to hold ArrayList instances. Any other List type would throw
      // ClassCastException here.
      channelList = (ArrayList<IdNameEntity>) publishData.cooperateChannels;
      frequencyList = (ArrayList<IndexDescription>) publishData.interestFrequency;

      //初始化数据
      capital = publishData.capital;
      leverageList = (ArrayList<String>) publishData.leverageRatio;
      //选项数据源
      if(frequencyList != null && frequencyList.size()>0) {
        frequencyOptions = new String[frequencyList.size()];
        for (int i = 0; i < frequencyList.size(); i++) {
          frequencyOptions[i] = frequencyList.get(i).description;
        }
      } else {
        frequencyOptions = new String[0];
      }

      if(leverageList != null && leverageList.size()>0) {
        leverageOptions = new String[leverageList.size()];
        for (int i = 0; i < leverageList.size(); i++) {
          leverageOptions[i] = leverageList.get(i);
        }
      } else {
        leverageOptions = new String[0];
      }

      //默认都关闭
      fivMakeUp.getToggleButton().setToggleStatus(false);
      fivCoverShort.getToggleButton().setToggleStatus(false);
      Util.setGone(this.llCoverShortContainer); //隐藏

      fivTel.setText(mApp.getUserHost().mobile);

      //重发数据
      //如果是重发
      if (!UtilString.isEmpty(repostType)
          && (repostType.equals("republish") || repostType.equals("modify"))) {
        // Without a capital there is nothing to prefill, so the defaults set above remain.
        if (capital == null) {
          return;
        }
        fileOther = capital.checkListOther;
        channelOther = capital.cooperateTongdaoOther;
        remark = capital.memo;
        // The week count becomes "N周", so for example 3 becomes "3周", which matches an entry of
        // approvalDayOptions.
        fivFundApproval.setText(capital.approvalDay + "周");
        fivPayInterestFrequency.setText(capital.interestFrequency);
        fivLeverRatio.setText(capital.leverageRatio);
        fivFrontEndRatio.setText(capital.frontRate);
        fivBackEndRatio.setText(capital.backendRate);
        // Only the value 1 turns a switch on; any other value leaves it off.
        fivMakeUp.getToggleButton().setToggleStatus((capital.enableComplement) == 1 ? true : false);
        fivCoverShort.getToggleButton().setToggleStatus((capital.enablePbc) == 1 ? true : false);
        // The container's visibility is set from the same flag, so the cover-short fields appear
        // exactly when the switch shows on.
        setCoverShortVisible((capital.enablePbc) == 1 ? true : false);
        fivOpenLine.setText(capital.pcx);
        fivWarningLine.setText(capital.yjx);
        // The stored number becomes "T+N", so for example 2 becomes "T+2", which matches an entry
        // of coverTimeOptions.
        fivCoverShortTime.setText("T+" + capital.complementTime);
        fivTel.setText(capital.serviceTel);
        //初始化对应的index
        findApprovalIndex();
        findFrequencyIndex();
        findLeverageIndex();
        findCoverTimeIndex();

        //这个都需要有分开的数据/ 所以单独处理
        initFileItems();
        initChannelItems();
        initRemark();
      }
    }
  }

  private void checkRepostMode() {
    if (UtilString.isEqual(repostType, "modify")) {
    }
  }

  private void findApprovalIndex() {
    // Scans every option, so the last match wins. With no match, approvalIndex keeps its previous
    // value. For example, approvalDay 3 gives "3周" and index 2.
    for (int i = 0; i < approvalDayOptions.length; i++) {
      if (approvalDayOptions[i].equals(capital.approvalDay + "周")) {
        approvalIndex = i;
      }
    }
  }

  private void findFrequencyIndex() {
    if (frequencyList == null) {
      return;
    }
    // Compares capital.interestFrequency against each description. With no match, frequencyIndex
    // stays unchanged.
    for (int i = 0; i < frequencyList.size(); i++) {
      if (frequencyList.get(i).description.equals(capital.interestFrequency)) {
        frequencyIndex = i;
      }
    }
  }

  private void findLeverageIndex() {
    // Leverage values are compared as plain strings, so the capital's text must equal an option
    // exactly.
    for (int i = 0; i < leverageList.size(); i++) {
      if (leverageList.get(i).equals(capital.leverageRatio)) {
        leverageIndex = i;
      }
    }
  }

  private void findCoverTimeIndex() {
    // For example, complementTime 10 gives "T+10" and index 9.
    for (int i = 0; i < coverTimeOptions.length; i++) {
      if (coverTimeOptions[i].equals("T+" + capital.complementTime)) {
        coverTimeIndex = i;
      }
    }
  }

  /**
   * 需要初始化 {@link #fileItems}
   * 里面从文件列表中加入全部的内容, 源自 {@link ToPostCapitalService.DataEntity#fileList}
   * 然后设置相应的选中状态, 源自 {@link CapitalEntity#checkList}
   * 刷新 {@link #fivFilesNeed} 的状态
   */
  private void initFileItems() {
    //设置资料
    fileItems = new ArrayList<>();
    //0是编号,无编号设为0
    if (fileList != null) {
      // Each file name becomes an unchecked item numbered 0, because these items carry no number.
      for (String item : fileList) {
        fileItems.add(new SelectItem(false, item, 0));
      }
    }

    //选中相应的项, checkList 以逗号分隔
    if (!UtilString.isEmpty(capital.checkList)) {
      // The comma-separated names are matched exactly against item contents, and pieces are not
      // trimmed. For example, "A,C" against items A, B and C checks A and C. A name that matches
      // no item is ignored.
      String[] files = capital.checkList.split(",");
      for (int i = 0; i < files.length; i++) {
        for (SelectItem fileItem : fileItems) {
          if (files[i].equals(fileItem.content)) {
            fileItem.checked = true;
          }
        }
      }
      //如果其他不为空, 那么也认为选中, 显示"已添加"
      if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
        fivFilesNeed.setText("已添加");
      } else {
        fivFilesNeed.setText("");
      }
    }

    //刷新
    refreshFileNeedText();
  }

  private void initChannelItems() {
    //设置通道
    channelItems = new ArrayList<>();
    //0是编号,无编号设为0
    if (channelList != null) {
      // Only the channel name is kept in the item. The entity id is dropped, so the checked names
      // are what submitForm sends.
      for (IdNameEntity item : channelList) {
        channelItems.add(new SelectItem(false, item.name, 0));
      }
    }

    if (!UtilString.isEmpty(capital.cooperateTongdao)) {
      // Channel names are stored comma-separated and matched exactly, in the same way as the file
      // check list.
      String[] channels = capital.cooperateTongdao.split(",");
      for (int i = 0; i < channels.length; i++) {
        for (SelectItem channelItem : channelItems) {
          if (channels[i].equals(channelItem.content)) {
            channelItem.checked = true;
          }
        }
      }
      if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther))) {
        fivCorAgency.setText("已添加");
      } else {
        fivCorAgency.setText("");
      }
    }

    //刷新
    refreshChannelText();
  }

  private void initRemark() {
    //刷新
    if (!UtilString.isEmpty(remark)) {
      // The remark text itself is never shown. The field only marks that a remark exists.
      fivRemark.setText("已添加");
    }
    // A second call to the same marking logic used after RemarkActivity returns.
    refreshRemarkText();
  }

  //请求加载接口数据
  private void loadServiceData() {
    Map<String, String> map = new HashMap<>();
    // The same command that navigateAfterPublish sends, but without the "repost" flag.
    map.put(HttpApi.commandKey, "toPostCapitalService.cmd");
    Util.showLoadingDialog(this, false);
    HttpApi.requestWithoutCache(map, new MySuccessListener(map, ToPostCapitalService.class) {
      public void onServiceLoaded(ToPostCapitalService result) {
        Util.postDialogUpdate();
        Bundle b = new Bundle();
        b.putSerializable("serviceResult", result.data);
        // Only result 1 with non-null data refills the form. Otherwise the form keeps what the
        // first fillForm put there.
        if (result != null && result.result == 1) {
          if (result.data != null) {
            publishData = result.data;
            fillForm();
          }
        }
      }

      @Override
      public void handleResult(Object response) {
        // The listener was created with ToPostCapitalService.class, which is why the response can
        // be cast to that type here.
        onServiceLoaded((ToPostCapitalService) response);
      }
    }, new MyDefaultErrorListener(mContext));
  }

  /**
   * 校验表单, 全部通过时返回 true
   */
  private boolean validateForm() {
    //-- 时间和利息必填
    if (fivFundApproval.getPlainTextView().getText().toString().equals("请选择")) {
      // The checks run in order, and the first one that fails shows its toast and returns false,
      // so the user sees one problem at a time. The text "请选择" is the unchosen placeholder.
      toast("请选择结构化融资审批时间");
      return false;
    } else if (fivPayInterestFrequency.getText().equals("请选择")) {
      toast("请选择付息频率");
      return false;
    } else if (fivLeverRatio.getText().equals("请选择")) {
      toast("请选择杠杆比例");
      return false;
    } else //-- 收费比例
      if (UtilString.parseDouble(fivFrontEndRatio.getText(), -1.0) < 0
          || UtilString.parseDouble(fivFrontEndRatio.getText(), -1.0) > 50) {
        // Empty or unparsable text parses to the default -1.0 and so fails the lower bound. For
        // example, "12.5" passes, while "" and "60" fail. Only the 0–50 range is checked here.
        toast("前端利率：请输入0～50%的数值（小数点后最多保留两位）");
        return false;
      } else if (UtilString.parseDouble(fivBackEndRatio.getText(), -1.0) < 0
                 || UtilString.parseDouble(fivBackEndRatio.getText(), -1.0) > 100) {
        // The back-end share allows the range 0 to 100, with the same -1.0 default for text that
        // does not parse.
        toast("后端分成比例：请输入0～100%的数值（小数点后最多保留两位）");
        return false;
      } else //-- 平仓补仓
        if (fivCoverShort.getSwitcherStatus()) { //开启平仓
          if (UtilString.isEmpty(fivOpenLine.getText())) {
            toast("请输入平仓线");
            return false;
          } else if (UtilString.parseDouble(fivOpenLine.getText(), -1.0) < 0
                     || UtilString.parseDouble(fivOpenLine.getText(), -1.0) > 1) {
            // The open line must lie in the range 0 to 1.00. The warning line below allows up to
            // 1.50.
            toast("平仓线：请输入0～1.00的数值并且小数点后最多两位");
            return false;
          } else if (UtilString.isEmpty(fivWarningLine.getText())) { //还有预警线
            toast("请输入预警线");
            return false;
          } else if (UtilString.parseDouble(fivWarningLine.getText(), -1.0) < 0
                     || UtilString.parseDouble(fivWarningLine.getText(), -1.0) > 1.5) {
            toast("预警线：请输入0～1.50的数值并且小数点后最多两位");
            return false;
          } else if (fivCoverShortTime.getText().equals("请选择")) {
            toast("请选择补仓时间");
            return false;
          }
        }
    // Reached only when every earlier check passed, including the cover-short branch when it
    // applies.
    if (UtilString.isEmpty(fivTel.getText())) {//不为空
      toast("请输入咨询电话");
      return false;
    } else if (!UtilString.isMobile(fivTel.getText()) && !UtilString.isTelephone(fivTel.getText())) {
      toast("咨询电话格式错误：\n" + "手机号为以1开头的11位数字，固话格式为区号－电话");
      return false;
    } else if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
      toast("请至少选择一项或输入一项需要提交的材料清单");
      return false;
    } else if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther))) {
      toast("请至少选择一家或输入一家合作的通道机构");
      return false;
    }
    return true;
  }

  private void submitForm() {
    // Called only after validateForm returns true, so the field texts are in their expected forms.
    showDialogLoading(false);
    HashMap<String, String> params = new HashMap<>();
    //文本部分
    params.put(HttpApi.commandKey, "postCapitalService.cmd");
    //如果是修改重发
    if (!UtilString.isEmpty(repostType)
        && (repostType.equals("republish") || repostType.equals("modify"))) {
      // A repost sends the existing capital's id together with flag "repost". A new publish sends
      // neither.
      params.put("id", String.valueOf(capital.id));
      params.put("flag", "repost");
      MobEvent.trackUmengEvent(mContext, "provided_bj_fbfw_click");
    }

    // The "周" suffix is stripped, so "3周" is sent as "3".
    params.put("approvalDay", fivFundApproval.getText().replace("周", ""));
    // The server receives the frequency's index rather than its description, looked up by the text
    // currently shown.
    params.put("interestFrequency", String.valueOf(indexOfFrequency(fivPayInterestFrequency.getText())));
    params.put("leverageRatio", fivLeverRatio.getText());
    params.put("frontRate", fivFrontEndRatio.getText());
    params.put("backendRate", fivBackEndRatio.getText());
    params.put("enableComplement", fivMakeUp.getSwitcherStatus() ? "1" : "0");
    params.put("enablepc", fivCoverShort.getSwitcherStatus() ? "1" : "0");
    // The open line, warning line and cover time are sent whether cover-short is on or off.
    params.put("pcs", fivOpenLine.getText());
    params.put("yjx", fivWarningLine.getText());
    // The first two characters are dropped, so "T+3" is sent as "3".
    params.put("complementTime", fivCoverShortTime.getText().substring(2, fivCoverShortTime.getText().length()));
    params.put("serviceTel", fivTel.getText());
    //复杂数据部分
    params.put("checkList", UtilMethod.joinCheckedContents(fileItems));
    params.put("cooperateTongdao", UtilMethod.joinCheckedContents(channelItems));
    params.put("checkListOther", fileOther);
    params.put("cooperateTongdaoOther", channelOther);
    params.put("memo", remark);

    HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
      public void onSubmitResult(Result result) {
        stopDialogLoading();
        // Result 1 opens the success dialog. "查看项目" goes on to navigateAfterPublish, and "返回首页"
        // returns to the main tabs. Any other result shows the server's message.
        if (result.result == 1) {
          showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会在一个工作日内完成项目发布审核请耐心等待", "查看项目",
                              "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                @Override
                public void onPositiveAction(View view, MyDialogFragment myDialogFragment) {
                  navigateAfterPublish();
                }

                @Override
                public void onNegativeAction(View view, MyDialogFragment myDialogFragment) {
                  dismissDialog(myDialogFragment);
                  // Tab 0 is selected on the existing main tab instance before it is brought back,
                  // and then this form closes.
                  MainTabActivity.getInstance().selectTab(0);
                  Intent intent = new Intent(mContext, MainTabActivity.class);
                  startActivity(intent);
                  finish();
                  overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
                }
              });
        } else {
          Util.showToast(mContext, result.message);
        }
      }

      @Override
      public void handleResult(Object response) {
        onSubmitResult((Result) response);
      }
    }, new MyDefaultErrorListener(mContext));
  }

  private void navigateAfterPublish() {
    // Asks for the current service again with flag "repost" to learn its status before choosing
    // where to go.
    Map<String, String> params = new TreeMap<>();
    params.put(HttpApi.commandKey, "toPostCapitalService.cmd");
    params.put("flag", "repost");

    Util.showLoadingDialog(this, false);
    HttpApi.requestWithoutCache(params, new MySuccessListener(params, ToPostCapitalService.class) {
      public void onServiceChecked(ToPostCapitalService result) {
        Util.postDialogUpdate();
        if (result.result == 1 && result.data != null && result.data.capital != null) {
          // Status 1 or 3 opens the ordered view and closes this form. Status 2 opens the project
          // list with both the capital and the full data, and this form stays open. Any other
          // status does nothing.
          if (result.data.capital.status == 1 || result.data.capital.status == 3) {
            Intent intent = new Intent(mContext, PriorityServiceMeOrderedActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("priorityData", result.data.capital);
            intent.putExtra("priorityData", bundle);
            startActivityForAnima(intent, PriorityPublishActivity.this.getParent());
            finish();//不可以回退了
          } else if (result.data.capital.status == 2) {
            Intent intent = new Intent(mContext, PriorityServiceProjListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("priorityData", result.data.capital);
            bundle.putSerializable("priorityDataWithFileList", result.data);
            intent.putExtra("priorityData", bundle);
            startActivityForAnima(intent, PriorityPublishActivity.this.getParent());
          }
        } else if (result.result == 1) {
          Util.showToast(mContext, result.message);
        } else {
          Util.showToast(mContext, result.message);
        }
      }

      @Override
      public void handleResult(Object response) {
        onServiceChecked((ToPostCapitalService) response);
      }
    }, new MyDefaultErrorListener(mContext));
  }

  /**
   * 刷新资料必要信息文本
   */
  private void refreshFileNeedText() {
    //这里可能需要问下, 已添加要如何算
    if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(fileItems, fileOther))) {
      // The field shows "已添加" when any item is checked or free text exists, and is blank
      // otherwise.
      fivFilesNeed.setText("已添加");
    } else {
      fivFilesNeed.setText("");
    }
  }

  /**
   * 刷新合作机构文本
   */
  private void refreshChannelText() {
    //这里可能需要问下, 已添加要如何算
    if (!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(channelItems, channelOther))) {
      fivCorAgency.setText("已添加");
    } else {
      fivCorAgency.setText("");
    }
  }

  private void refreshRemarkText() {
    // Unlike the two refreshers above, an empty remark leaves the field's previous text in place.
    if (!UtilString.isEmpty(remark)) {
      fivRemark.setText("已添加");
    }
  }

  //意图返回结果
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Bundle b;
    // The list pickers answer with RESULT_OK under request codes 101 and 102. The remark screen
    // answers with result code 154 under request code 103.
    if (resultCode == RESULT_OK) {

      // 我方需要提交资料
      if (requestCode == 101) {
        if (data != null) {
          // The picker returns the whole list with its checked flags, and that list replaces the
          // local one. Selections therefore carry over to the next time the picker opens.
          b = data.getBundleExtra("itemList");
          fileItems = b.getParcelableArrayList("itemList");
          fileOther = data.getStringExtra("other");
        }
        // The refresh also runs when no data came back, which leaves the field matching the
        // current state.
        refreshFileNeedText();
      }

      // 合作通道机构
      if (requestCode == 102) {
        if (data != null) {
          b = data.getBundleExtra("itemList");
          channelItems = b.getParcelableArrayList("itemList");
          channelOther = data.getStringExtra("other");
        }
        refreshChannelText();
      }
    }

    if (resultCode == 154) {

      // 备注
      if (requestCode == 103) {
        if (data != null) {
          // The returned content replaces the remark entirely, and it is sent as "memo" on submit.
          remark = data.getStringExtra("content");
        }
        refreshRemarkText();
      }
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ivClose:
        // A tracking event is recorded, then the form closes without saving.
        MobEvent.trackUmengEvent(mContext, "fbyxjfwym_gb_click");
        finish();
        break;
      //我方需要提交的资料
      case R.id.fivFilesNeed:
        // fileItems is built lazily when initFileItems has not run, as in a new publish. Once
        // built, it is kept, so later openings show the earlier picks.
        if (fileItems == null) {
          fileItems = new ArrayList<>();
          //0是编号,无编号设为0
          if (fileList != null) {
            for (String item : fileList) {
              fileItems.add(new SelectItem(false, item, 0));
              UtilLog.logChunked("haha", "item : " + item);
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
        fileIntent.putExtra("searchindex", false);
        startActivityForResultAndAnima(fileIntent, 101);
        break;
      //合作的通道机构
      case R.id.fivCorAgency:
        // The channel list is built lazily in the same way, from channel names.
        if (channelItems == null) {
          //设置资料
          channelItems = new ArrayList<>();
          //0是编号,无编号设为0
          if (channelList != null) {
            for (IdNameEntity item : channelList) {
              channelItems.add(new SelectItem(false, item.name, 0));
            }
          }
        }
        Intent channelIntent = new Intent();
        channelIntent.setClass(this, SelectItemActivity.class);
        channelIntent.putExtra("title", "合作的通道机构");
        Bundle channelBundle = new Bundle();
        channelBundle.putParcelableArrayList("itemList", channelItems);
        channelIntent.putExtra("itemList", channelBundle);
        channelIntent.putExtra("other", channelOther);
        channelIntent.putExtra("searchindex", true);
        startActivityForResultAndAnima(channelIntent, 102);
        break;
      //备注
      case R.id.fivRemark:
        Intent remarkIntent = new Intent();
        remarkIntent.setClass(this, RemarkActivity.class);
        remarkIntent.putExtra("content", this.remark);
        // Passes 200 to the remark screen as "remarkNum", together with the current remark text.
        remarkIntent.putExtra("remarkNum", 200);
        startActivityForResultAndAnima(remarkIntent, 103);
        break;
      //平仓
      case R.id.fivCoverShort:
        // The switch is flipped by hand and the container's visibility follows the new state.
        fivCoverShort.getToggleButton().setToggleStatus(!fivCoverShort.getSwitcherStatus());
        setCoverShortVisible(fivCoverShort.getSwitcherStatus());
        break;
      //杠杆比例
      case R.id.fivLeverRatio:
        // The dialog opens with leverageIndex checked. A pick writes the option to the field,
        // stores its index for next time and closes the dialog.
        new AlertDialog.Builder(mContext).setTitle("请选择杠杆比例").setSingleChoiceItems(leverageOptions, leverageIndex, new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog, int which) {
                                                fivLeverRatio.setText(leverageOptions[which]);
                                                leverageIndex = which;
                                                dialog.dismiss();
                                              }
                                            })
            .setNegativeButton("取消", null)
            .show();
        break;
      //结构化融资审批时间
      case R.id.fivFundApproval:
        // The approval-time dialog uses the fixed week options and approvalIndex in the same way.
        new AlertDialog.Builder(mContext).setTitle("请选择资金审批时间").setSingleChoiceItems(approvalDayOptions, approvalIndex, new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog, int which) {
                                                fivFundApproval.setText(approvalDayOptions[which]);
                                                approvalIndex = which;
                                                dialog.dismiss();
                                              }
                                            })
            .setNegativeButton("取消", null)
            .show();
        break;
      //付息频率
      case R.id.fivPayInterestFrequency:
        // frequencyOptions comes from fillForm. When it is empty, the dialog lists nothing to
        // pick.
        new AlertDialog.Builder(mContext).setTitle("请选择付息频率").setSingleChoiceItems(frequencyOptions, frequencyIndex, new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog, int which) {
                                                fivPayInterestFrequency.setText(frequencyOptions[which]);
                                                frequencyIndex = which;
                                                dialog.dismiss();
                                              }
                                            })
            .setNegativeButton("取消", null)
            .show();
        break;
      case R.id.fivMakeUp:
        // The make-up switch only flips. Unlike cover-short, no other views depend on it.
        fivMakeUp.getToggleButton().setToggleStatus(!fivMakeUp.getSwitcherStatus());
        break;
      //补仓时间
      case R.id.fivCoverShortTime:
        // The cover-time dialog uses the fixed "T+N" options and coverTimeIndex.
        new AlertDialog.Builder(mContext).setTitle("请选择补仓时间").setSingleChoiceItems(coverTimeOptions, coverTimeIndex, new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog, int which) {
                                                fivCoverShortTime.setText(coverTimeOptions[which]);
                                                coverTimeIndex = which;
                                                dialog.dismiss();
                                              }
                                            })
            .setNegativeButton("取消", null)
            .show();
        break;
      case R.id.rlPeiziCommit:
        // The tap is tracked before validation, so failed attempts are counted too.
        MobEvent.trackUmengEvent(mContext, "fbyxjfwym_fbfw_click");
        //-- validate
        if (validateForm()) {
          submitForm();
        }
        break;
    }
  }

  /**
   * 填充布局
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set and the views bound before loadIntentData and fillForm, which write
    // into those views. Listeners are attached last, once the form holds its starting values.
    setView(R.layout.a_priority_publish, LAYOUT_TYPE_NORMAL);
    ButterKnife.bind(this);
    loadIntentData();
    fillForm();
    checkRepostMode();
    setListen();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  //事件
  @Override
  protected void setListen() {
    // Choice fields, pickers, the commit button, the close icon and both switch rows all send
    // their clicks to onClick.
    Util.setOnClickListeners(this, fivFundApproval, fivPayInterestFrequency, fivLeverRatio, fivCoverShortTime);
    Util.setOnClickListeners(this, fivFilesNeed, fivCorAgency, fivRemark);
    Util.setOnClickListeners(this, rlPeiziCommit);
    Util.setOnClickListeners(this, ivClose);
    Util.setOnClickListeners(this, fivMakeUp, fivCoverShort);

    //设置数字键盘
    UtilMethod.addTwoDecimalWatcher(fivFrontEndRatio.getInputEditText(), 2);
    UtilMethod.addTwoDecimalWatcher(fivBackEndRatio.getInputEditText(), 3);
    UtilMethod.addTwoDecimalWatcher(fivOpenLine.getInputEditText(), 1);
    UtilMethod.addTwoDecimalWatcher(fivWarningLine.getInputEditText(), 1);

    //自定义开关切换
    fivCoverShort.getToggleButton().setOnToggleChanged(new ToggleButton.OnToggleChanged() {
      @Override
      public void onToggle(boolean isOn) {
        if (isOn) {
          Util.setVisible(llCoverShortContainer);
        } else {
          Util.setGone(llCoverShortContainer);
        }
      }
    });
  }
}
