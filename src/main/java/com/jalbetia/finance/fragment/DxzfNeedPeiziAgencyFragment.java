/*
 * Collects one funding requirement for either an individual or an institution, validates it, and
 * posts it to the server as a new request or as an edit. Creation runs onCreateView, then
 * initFromArguments (owner type, requirement type, stock, origin, user prefill), then initViews
 * (click, decimal and amount watchers). The host may then push source groups through
 * setFundSource, a brokerage table through setFundBrokerage and, when editing, an existing
 * requirement through fillRequirement followed by fillFundSource. The two service toggles drive
 * most of the state: each change reruns updateFundLayout for the amount area and
 * updateFundSourceList, which picks a source group by sourceKey and rebuilds the picker arrays and
 * dynamic rows. submit runs validateForm, then submitRequirement, whose success handler opens the
 * published screen and finishes the host.
 */
package com.jalbetia.finance.fragment;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DxzfPeiziPublishedActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.FundRequirementPost;
import com.jalbetia.finance.model.fundservice.FundBrokerage;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.FundSource;
import com.jalbetia.finance.model.fundservice.IdTitle;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements View.OnClickListener itself, so one onClick switch handles the service tiles, every
 * picker row and the remark row registered in initViews.
 */
public class DxzfNeedPeiziAgencyFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.tv_possession_own_tip)
    TextView tvPossessionOwnTip; //左一“自有资金”、“总资金量”
    @Bind(R.id.et_possession_own)
    EditText etPossessionOwn; //左一 自有资金、总资金量的实际数值
    @Bind(R.id.tv_possession_need_tip)
    TextView tvPossessionNeedTip; //左二需求结构化资金量
    @Bind(R.id.et_possession_need)
    EditText etPossessionNeed; //左二需求结构化资金量数值
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney; //右一 可投资总规模
    /**
     * Icon, label, check mark and tile of the leverage service. setPeiziServiceChecked and
     * setPeiziServiceDisabled restyle all four together.
     */
    @Bind(R.id.iv_service_priority)
    ImageView ivServicePriority;
    @Bind(R.id.tv_service_peizi)
    TextView tvServicePeizi;
    @Bind(R.id.iv_service_priority_checked)
    ImageView ivServicePriorityChecked;
    @Bind(R.id.rl_peizi_service_priority)
    RelativeLayout rlPeiziServicePriority;
    /**
     * Icon, label, check mark and tile of the channel service. setChannelServiceChecked and
     * setChannelServiceDisabled restyle all four together.
     */
    @Bind(R.id.iv_service_channel)
    ImageView ivServiceChannel;
    @Bind(R.id.tv_service_channel)
    TextView tvServiceChannel;
    @Bind(R.id.iv_service_channel_checked)
    ImageView ivServiceChannelChecked;
    @Bind(R.id.rl_service_channel)
    RelativeLayout rlServiceChannel;
    /**
     * Hidden together with the middle and requirement areas and the finance-term row whenever only
     * the channel service is selected.
     */
    @Bind(R.id.ll_cebz_pcbc_container)
    LinearLayout llCebzPcbcContainer;
    /**
     * Toggle rows whose states are sent as enableComplement and enablePcBc, but only when the
     * request is not channel-only.
     */
    @Bind(R.id.fiv_balance_makeup)
    FormItemView fivBalanceMakeup;
    @Bind(R.id.fiv_cover_short)
    FormItemView fivCoverShort;
    /**
     * For this picker and the next, the displayed text (with its unit suffix stripped) is what
     * submitRequirement sends. Their dialogs only update the text and the index.
     */
    @Bind(R.id.fiv_order_validity)
    FormItemView fivOrderValidity;
    @Bind(R.id.fiv_fund_to_account)
    FormItemView fivFundToAccount;
    @Bind(R.id.fiv_contact)
    FormItemView fivContact;
    @Bind(R.id.fiv_cor_name)
    FormItemView fivCorName;
    @Bind(R.id.fiv_tel)
    FormItemView fivTel;
    @Bind(R.id.fiv_total_assets)
    FormItemView fivTotalAssets;
    @Bind(R.id.fiv_net_assets)
    FormItemView fivNetAssets;
    @Bind(R.id.fiv_operate_income)
    FormItemView fivOperateIncome;
    @Bind(R.id.fiv_interest)
    FormItemView fivInterest;
    /**
     * Shown for ownerType 2 by showServiceContainer, which hides the individual container at the
     * same time.
     */
    @Bind(R.id.ll_agency_container)
    LinearLayout llAgencyContainer;
    @Bind(R.id.fiv_contact_single)
    FormItemView fivContactSingle;
    @Bind(R.id.fiv_tel_single)
    FormItemView fivTelSingle;
    @Bind(R.id.fiv_card_type_single)
    FormItemView fivCardTypeSingle;
    /**
     * Shown and relabelled by refreshIdNumberField once an id type is known. validateForm checks
     * its text with isIdCard or isPassport, depending on idType.
     */
    @Bind(R.id.fiv_card_value_single)  //证件号码
            FormItemView fivCardValueSingle;
    @Bind(R.id.ll_card_number) //证件号码父容器
            LinearLayout llCardNumber;
    @Bind(R.id.fiv_deposit_scale_single)
    FormItemView fivDepositScaleSingle;
    @Bind(R.id.fiv_port_folio_scale_single)
    FormItemView fivPortFolioScaleSingle;
    @Bind(R.id.ll_single_container)
    LinearLayout llSingleContainer;
    @Bind(R.id.rl_own_fund)
    RelativeLayout rlOwnFund;
    @Bind(R.id.rl_fund_middle)
    RelativeLayout rlFundMiddle;
    @Bind(R.id.rl_requirement_fund)
    RelativeLayout rlRequirementFund;
    /**
     * Source-type selector for institutions. refreshFundSourceList puts it back to the 请选择
     * placeholder and gives it the request key fundSourceType.
     */
    @Bind(R.id.fiv_fund_source_type)
    FormItemView fivFundSourceType;
    @Bind(R.id.ll_agency_fund_source_container) //动态生成Agency对应资金来源形式数据容器
            LinearLayout llAgencyFundSourceContainer;
    @Bind(R.id.fiv_single_fund_source_type)
    FormItemView fivSingleFundSourceType;
    @Bind(R.id.ll_single_fund_source_container)//动态生成Single对应资金来源形式数据容器
            LinearLayout llSingleFundSourceContainer;
    @Bind(R.id.fiv_other_info)
    FormItemView fivOtherInfo;
    /**
     * Unlike the other pickers, this row gets an explicit request value (the month count), and
     * submitRequirement sends that value rather than the text.
     */
    @Bind(R.id.fiv_finance_time)
    FormItemView fivFinanceTime;// 融资期限
    /**
     * Set only by fillRequirement; sent as id together with the edit command.
     */
    private String requirementId;
    /**
     * Shown only when both amounts are positive and a brokerage table has been loaded.
     */
    @Bind(R.id.ll_brokerage)
    LinearLayout llBrokerage;
    @Bind(R.id.tv_brokerage)
    TextView tvBrokerage;
    /**
     * 自有资金、需求资金左侧提示部分动画的对象的集合
     */
    private ObjectAnimator animX, animY, animColor;

    /**
     * 需求结构化资金量左侧提示文本向上移动到标题位置以挤走EditText中的文字的结束标志
     */
    boolean needTipExpanded;

    /**
     * True while the own-amount tip sits at the top-left label position. It is set as soon as an
     * animation starts, so the checks before animateOwnTipUp and animateOwnTipDown see the target
     * state even mid-animation.
     */
    boolean ownTipExpanded;
    /**
     * 订单有效期天数选择器内容
     */
    private String[] validDays = {"5天", "6天", "7天", "8天", "9天", "10天", "11天", "12天", "13天", "14天"};
    /**
     * 资金到账周数选择器内容
     */
    private String[] arrivalWeeks = {"1周", "2周", "3周", "4周", "5周", "6周", "7周", "8周"};
    /**
     * 融资期限月数选择器内容
     */
    private String[] financeMonths = new String[60];
    /**
     * 证件类型选择器内容
     */
    private String[] idTypeNames = {"身份证", "护照"};
    /**
     * 订单有效期选择器选中项的index
     */
    int validDaysIndex;
    /**
     * 资金到账周数选择器选中项的index
     */
    int arrivalWeekIndex;

    /**
     * 融资期限选择器选中项的index
     */
    int financeMonthIndex;

    /**
     * Value 1 makes submitRequirement add dxzfId. Value 2 makes validateForm require listcoCode
     * and listcoName. Read from dxzfPeiziType in the arguments and replaceable through
     * setRequirementType.
     */
    int requirementType;

    /**
     * 控制是否启动编辑模式 用以区分提交不同 update or add
     */
    boolean editMode;

    /**
     * 配资业务类型 1.个人 2.机构
     */
    private int ownerType;

    /**
     * Stays 0 until a type is chosen, and validateForm rejects 0. Values 1 and 2 are the
     * idTypeNames positions 0 and 1 plus one, as the card-type dialog assigns which + 1.
     */
    int idType;

    /**
     * Filled from RemarkActivity's result or from the edited requirement. Sent as memo, with null
     * or empty sent as an empty string.
     */
    private String remark;// 其它相关信息

    /**
     * Taken from the arguments. Sent only when requirementType is 1, and also passed to the submit
     * tracking event.
     */
    private String dxzfId;

    /**
     * Taken from the arguments or from setListcoCode. Always put into the request, and required
     * when requirementType is 2.
     */
    private String listcoCode;

    private String listcoName;

    /**
     * Titles shown in the source picker; parallel to fundSourceIds and built in the same order.
     * Null while the current group has no entries, and the picker does not open in that state.
     */
    private String[] fundSourceNames;

    /**
     * Ids sent for the titles at the same index in fundSourceNames. fillFundSource searches this
     * array to restore a saved pick.
     */
    private String[] fundSourceIds;
    /**
     * Source groups keyed by group type. Only the map for the current owner type is ever created,
     * in setFundSource.
     */
    private HashMap<Integer, FundSource.SourceDataEntity> singleFundSources;

    private HashMap<Integer, FundSource.SourceDataEntity> agencyFundSources;

    /**
     * 被选中的阶梯资金来源形式
     */
    private FundSource.SourceDataEntity selectedSource;

    /**
     * Together with channelServiceChecked, decides the layout, the source group key, the submitted
     * amount keys and which toasts appear. Both flags false is rejected by validateForm.
     */
    boolean peiziServiceChecked; //配资服务是否被选中

    boolean channelServiceChecked; //通道服务是否被选中

    /**
     * Index preselected when the source picker opens. Set by a pick in the dialog or by
     * fillFundSource.
     */
    int selectedSourceIndex;

    /**
     * 资金来源形式分组的key
     */
    private int sourceKey;

    private FundSource fundSource;

    /**
     * Brokerage table from setFundBrokerage. While it is null, updateBrokerage does nothing.
     */
    private FundBrokerage fundBrokerage;

    /**
     * The host activity, taken in onCreateView before anything else runs. Dialogs, toasts,
     * watchers and analytics calls all use it.
     */
    Context context;

    /**
     * 根据所选服务类型切换资金量区域的布局
     */
    private void updateFundLayout() {
        // The tip is lowered first and raised again at the end when the own field has text. This
        // leaves it in the right place for the new layout, because its resting X depends on the
        // channel-only state the caller has just changed.
        if (ownTipExpanded) {
            animateOwnTipDown();
        }
        // Channel only gives a single total-amount field centred across the row. Every other
        // combination, including both unchecked, shows the two-field layout with the finance term.
        if (channelServiceChecked && !peiziServiceChecked) {
            //隐藏两个输入框和融资占

            Util.setGone(rlFundMiddle, rlRequirementFund, llCebzPcbcContainer, fivFinanceTime);

            tvPossessionOwnTip.setText("总资金量(亿元)");
            fivFundToAccount.setKeyText("要求通道审批时间");
            etPossessionNeed.setText("");//避免隐藏的时候该输入框仍留有数字

        } else {

            Util.setVisible(rlFundMiddle, rlRequirementFund, llCebzPcbcContainer, fivFinanceTime);

            tvPossessionOwnTip.setText("自有资金量(亿元)");
            fivFundToAccount.setKeyText("要求资金审批时间");
        }

        // Raises the tip again so the label does not sit over the typed value. For example, with
        // 2.5 in the field and the tip just lowered above, it returns to the top-left.
        if (!ownTipExpanded && !UtilString.isEmpty(etPossessionOwn.getText().toString())) {
            animateOwnTipUp();
        }
    }

    /**
     * The arguments must carry serviceType 1 or 2, otherwise initFromArguments throws when the
     * view is created. It also reads dxzfPeiziType, listcoCode, listcoName, dxzfId and from.
     */
    public static DxzfNeedPeiziAgencyFragment newInstance(Bundle args) {
        DxzfNeedPeiziAgencyFragment fragment = new DxzfNeedPeiziAgencyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换配资服务的选中状态
     */
    private void setPeiziServiceChecked(boolean checked) {

        // Styling and flag change together. The flag must be set before updateFundLayout and
        // updateFundSourceList, which both read it.
        if (checked) {
            rlPeiziServicePriority.setBackgroundResource(R.drawable.shape_service_checked_bg);
            ivServicePriority.setImageResource(R.mipmap.icon_service_priority_checked);
            ivServicePriorityChecked.setImageResource(R.mipmap.icon_service_checked);
            tvServicePeizi.setTextColor(Color.parseColor("#389cff"));
            peiziServiceChecked = true;
        } else {
            rlPeiziServicePriority.setBackgroundResource(R.drawable.shape_service_normal_bg);
            ivServicePriority.setImageResource(R.mipmap.icon_service_priority_normal);
            ivServicePriorityChecked.setImageResource(R.mipmap.icon_service_unchecked);
            tvServicePeizi.setTextColor(Color.parseColor("#0b182f"));
            peiziServiceChecked = false;
        }

        updateFundLayout();

        // The map test skips the source refresh until setFundSource has delivered data, because
        // refreshFundSourceList reads the map for the current owner type.
        if (singleFundSources != null || agencyFundSources != null) {
            updateFundSourceList();
        }
    }

    /**
     * 切换通道服务的选中状态
     */
    private void setChannelServiceChecked(boolean checked) {

        // Mirrors setPeiziServiceChecked for the channel tile, including the layout and
        // source-list refresh that follow.
        if (checked) {
            rlServiceChannel.setBackgroundResource(R.drawable.shape_service_checked_bg);
            ivServiceChannel.setImageResource(R.mipmap.icon_service_channel_checked);
            ivServiceChannelChecked.setImageResource(R.mipmap.icon_service_checked);
            tvServiceChannel.setTextColor(Color.parseColor("#389cff"));
            channelServiceChecked = true;
        } else {
            rlServiceChannel.setBackgroundResource(R.drawable.shape_service_normal_bg);
            ivServiceChannel.setImageResource(R.mipmap.icon_service_channel_normal);
            ivServiceChannelChecked.setImageResource(R.mipmap.icon_service_unchecked);
            tvServiceChannel.setTextColor(Color.parseColor("#0b182f"));
            channelServiceChecked = false;
        }
        updateFundLayout();

        if (singleFundSources != null || agencyFundSources != null) {
            updateFundSourceList();
        }
    }

    /**
     * 禁用配资服务的选择，并固定其选中状态
     */
    private void setPeiziServiceDisabled(boolean checkIt) {
        // A disabled tile no longer reaches onClick, so the service choice stays fixed at checkIt.
        // applyServiceType uses this when an existing requirement is edited.
        rlPeiziServicePriority.setClickable(false);
        rlPeiziServicePriority.setEnabled(false);
        rlPeiziServicePriority.setBackgroundResource(R.drawable.shape_service_normal_bg);
        ivServicePriority.setImageResource(R.mipmap.icon_service_priority_normal);
        tvServicePeizi.setTextColor(Color.parseColor("#bdc3cd"));
        if (checkIt) {
            ivServicePriorityChecked.setImageResource(R.mipmap.icon_service_checked_disabled);
            peiziServiceChecked = true;
        } else {
            // In the unchecked disabled state the check icon is hidden rather than shown as
            // unchecked.
            Util.setGone(ivServicePriorityChecked);
            peiziServiceChecked = false;
        }
        updateFundLayout();

        if (singleFundSources != null || agencyFundSources != null) {
            updateFundSourceList();
        }
    }

    /**
     * 禁用通道服务的选择，并固定其选中状态
     */
    private void setChannelServiceDisabled(boolean checkIt) {
        // Channel counterpart of setPeiziServiceDisabled: locks the tile, greys the label, and
        // either shows the disabled check or hides the check icon.
        rlServiceChannel.setClickable(false);
        rlServiceChannel.setEnabled(false);
        rlServiceChannel.setBackgroundResource(R.drawable.shape_service_normal_bg);
        tvServiceChannel.setTextColor(Color.parseColor("#bdc3cd"));
        ivServiceChannel.setImageResource(R.mipmap.icon_service_channel_normal);
        if (checkIt) {
            ivServiceChannelChecked.setImageResource(R.mipmap.icon_service_checked_disabled);
            channelServiceChecked = true;
        } else {
            Util.setGone(ivServiceChannelChecked);
            channelServiceChecked = false;
        }

        updateFundLayout();

        if (singleFundSources != null || agencyFundSources != null) {
            updateFundSourceList();
        }
    }

    /**
     * Must run after initFromArguments, because ownerType chooses which asset fields get decimal
     * watchers with limit argument 8. Every view registered here is handled by onClick.
     */
    private void initViews() {

        Util.setOnClickListeners(this, rlPeiziServicePriority, rlServiceChannel);
        Util.setOnClickListeners(this, fivOrderValidity, fivFundToAccount, fivFinanceTime);
        Util.setOnClickListeners(this, fivCardTypeSingle);
        Util.setOnClickListeners(this, fivFundSourceType, fivSingleFundSourceType);
        Util.setOnClickListeners(this, fivOtherInfo);

        // Both amount fields get the same decimal and text-size watchers; only the colour string
        // differs between them.
        UtilMethod.addTwoDecimalWatcher(etPossessionOwn, 4);
        UtilMethod.bindTextSizeWatcher(context, etPossessionOwn, "#fe8d3a", 28, 12);

        UtilMethod.addTwoDecimalWatcher(etPossessionNeed, 4);
        UtilMethod.bindTextSizeWatcher(context, etPossessionNeed, "#6ec6f8", 28, 12);

        // 两个资金量输入框共用同一个监听
        LazyTextWatcher amountWatcher = new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalMoney();
            }
        };
        // One watcher on both fields means an edit in either one recomputes the total and the
        // brokerage. setText calls from fillAmounts and updateFundLayout trigger it as well.
        etPossessionNeed.addTextChangedListener(amountWatcher);
        etPossessionOwn.addTextChangedListener(amountWatcher);
        // Only the numeric fields of the current owner type get decimal watchers; an owner type
        // other than 1 or 2 never gets this far.
        if (ownerType == 1) {
            UtilMethod.addTwoDecimalWatcher(fivDepositScaleSingle.getInputEditText(), 8);
            UtilMethod.addTwoDecimalWatcher(fivPortFolioScaleSingle.getInputEditText(), 8);
        } else if (ownerType == 2) {
            UtilMethod.addTwoDecimalWatcher(fivTotalAssets.getInputEditText(), 8);
            UtilMethod.addTwoDecimalWatcher(fivNetAssets.getInputEditText(), 8);
            UtilMethod.addTwoDecimalWatcher(fivOperateIncome.getInputEditText(), 8);
            UtilMethod.addTwoDecimalWatcher(fivInterest.getInputEditText(), 8);
        }

        etPossessionOwn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // On focus, logs an analytics event and raises the tip. A from value of dxzfDetail
            // selects the cypztd names, and channel-only selects the total name over the own name.
            // Losing focus lowers the tip only when the field is empty.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    if (UtilString.isEqual(from, "dxzfDetail")) {
                        if (channelServiceChecked && !peiziServiceChecked) {
                            MobEvent.trackUmengEvent(context, "cypztd_total_funds_edit");
                        } else {
                            MobEvent.trackUmengEvent(context, "cypztd_own_funds_edit");
                        }
                    } else {
                        if (channelServiceChecked && !peiziServiceChecked) {
                            MobEvent.trackUmengEvent(context, "wypz_total_funds_edit");
                        } else {
                            MobEvent.trackUmengEvent(context, "wypz_own_funds_edit");
                        }
                    }
                    if (!ownTipExpanded) {
                        animateOwnTipUp();
                    }
                } else if (etPossessionOwn != null) {
                    // The null test covers focus loss arriving after ButterKnife.unbind has
                    // cleared the field.
                    if (UtilString.isEmpty(etPossessionOwn.getText().toString())) {
                        animateOwnTipDown();
                    }
                }
            }
        });

        etPossessionNeed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Same pattern for the required-amount field: one event name per origin, raise on
            // focus, and lower on blur only when the field is empty.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (UtilString.isEqual(from, "dxzfDetail")) {
                        MobEvent.trackUmengEvent(context, "cypztd_demand_funds_edit");
                    } else {
                        MobEvent.trackUmengEvent(context, "wypz_demand_funds_edit");
                    }
                    if (!needTipExpanded) {
                        animateNeedTipUp();
                    }
                } else if (etPossessionNeed != null) {
                    if (UtilString.isEmpty(etPossessionNeed.getText().toString())) {
                        animateNeedTipDown();
                    }
                }
            }
        });
    }

    /**
     * 利用资金来源id集合，取出被选中的项的position
     *
     * @param id 应该被选中的项的ID
     */
    private int indexOfId(int id) {
        // Linear scan that compares the decimal text of id with each stored id and returns the
        // first match. Example: ids {"3","7"} with id 7 give 1. A null or empty array, or no
        // match, gives -1, and callers then leave the selector unchanged.
        int index = 0;

        if (fundSourceIds != null && fundSourceIds.length > 0) {
            for (String s : fundSourceIds) {
                if (String.valueOf(id).equals(s)) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * 利用标题集合，取出被选中的项的position
     *
     * @param option  被选中的文本
     * @param options 选项集合
     */
    private int indexOf(String option, String[] options) {
        // Same scan by exact title. A null or empty option returns -1 without scanning, and
        // duplicate titles resolve to the first one.
        int index = 0;

        if (options != null && options.length > 0) {
            if (!UtilString.isEmpty(option)) {
                for (String s : options) {
                    if (option.equals(s)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }

    private void onFormFilled() {
    }

    /**
     * Locks both tiles to the stored service type: 1 is leverage only, 2 is channel only, 3 is
     * both. Any other value leaves the tiles clickable and the flags unchanged. Each call reruns
     * the layout and source list, so the state settles after the second call.
     */
    private void applyServiceType(FundRequirementEntity fundRequirement) {
        int sType = fundRequirement.serviceType;
        if (sType == 1) {//配资服务
            setChannelServiceDisabled(false);
            setPeiziServiceDisabled(true);
        } else if (sType == 2) {//通道服务
            setChannelServiceDisabled(true);
            setPeiziServiceDisabled(false);
        } else if (sType == 3) {//配资&通道均支持
            setChannelServiceDisabled(true);
            setPeiziServiceDisabled(true);
        }
    }

    /**
     * 填充 填写资金量额度 下部 资金来源部分数据 (single)
     * and 资金匹配形式部分数据 (agency)
     */
    public void fillFundSource(FundRequirementEntity fundRequirement) {
        // Restores the saved source when editing. Types 1–3 fill the institution selector, 4–6 the
        // individual one, and other types do nothing. Because the id is looked up in
        // fundSourceIds, setFundSource and the service type must already be applied; otherwise the
        // arrays are null or belong to another group and nothing is restored. A found index also
        // becomes the picker's preselection and rebuilds the dynamic rows with the saved option
        // text and count.
        int fundsType = fundRequirement.type;
        if (fundsType == 1 ||
                fundsType == 2 ||
                fundsType == 3) {
            //机构资金类型
            int index = indexOfId(fundRequirement.fundsSourceTypeId);
            if (index >= 0) {
                fivFundSourceType.setText(fundSourceNames[index]);
                fivFundSourceType.setRequestValue(fundSourceIds[index]);
                selectedSourceIndex = index;
                addSourceItemsWithValue(index, fundRequirement.fundsComplementTypeId,
                        fundRequirement.fundsComplementType,
                        fundRequirement.fundsPersonCount);
            }
        } else if (fundsType == 4 ||
                fundsType == 5 ||
                fundsType == 6) {//个人资金类型
            int index = indexOfId(fundRequirement.fundsSourceTypeId);
            if (index >= 0) {
                fivSingleFundSourceType.setText(fundSourceNames[index]);
                fivSingleFundSourceType.setRequestValue(fundSourceIds[index]);
                selectedSourceIndex = index;
                addSourceItemsWithValue(index, fundRequirement.fundsComplementTypeId,
                        fundRequirement.fundsComplementType,
                        fundRequirement.fundsPersonCount);
            }
        }
    }

    /**
     * 按类型把资金来源数据分组：个人取类型4~6，机构取类型1~3
     */
    public void setFundSource(FundSource fundSource) {
        // Keeps only groups whose type belongs to the current owner: 4–6 for individuals, 1–3 for
        // institutions. Null entries and other types are skipped, and a second group with the same
        // type replaces the first in the map. Null or empty data keeps the existing maps and skips
        // the refresh.
        this.fundSource = fundSource;
        if (fundSource.dataa != null && fundSource.dataa.size() > 0) {
            if (ownerType == 1) {
                singleFundSources = new HashMap<>();
                for (FundSource.SourceDataEntity sd : fundSource.dataa) {
                    if (sd != null && (sd.type == 4 ||
                            sd.type == 5 ||
                            sd.type == 6)) {
                        singleFundSources.put(sd.type, sd);
                    }
                }
            } else if (ownerType == 2) {
                agencyFundSources = new HashMap<>();
                for (FundSource.SourceDataEntity sd : fundSource.dataa) {
                    if (sd != null && (sd.type == 1 ||
                            sd.type == 2 ||
                            sd.type == 3)) {
                        agencyFundSources.put(sd.type, sd);
                    }
                }
            }
            updateFundSourceList();
        }
    }

    /**
     * 根据机构/个人及所选服务确定资金来源形式分组的key：
     * 机构 1~3，个人 4~6
     */
    private void updateFundSourceList() {
        // Key table for institutions: leverage only gives 1, both or neither gives 2, channel only
        // gives 3. Individuals use the same table plus 3; for example, an individual with channel
        // only gets 6. These keys match the group types collected in setFundSource.
        if (ownerType == 2) {
            if (peiziServiceChecked) {
                if (channelServiceChecked) {
                    sourceKey = 2;
                } else {
                    sourceKey = 1;
                }
            } else {
                if (channelServiceChecked) {
                    sourceKey = 3;
                } else {
                    sourceKey = 2;
                }
            }
        } else if (ownerType == 1) {
            if (peiziServiceChecked) {
                if (channelServiceChecked) {
                    sourceKey = 5;
                } else {
                    sourceKey = 4;
                }
            } else {
                if (channelServiceChecked) {
                    sourceKey = 6;
                } else {
                    sourceKey = 5;
                }
            }
        }
        refreshFundSourceList();
    }

    /**
     * 更新资金来源列表 name ids etc.
     */
    private void refreshFundSourceList() {
        // Every refresh drops the dynamic rows and both arrays and puts the selector back to 请选择,
        // so an earlier pick does not survive a service change. validateForm then requires a new
        // pick.
        UtilMethod.clearLayouts(ownerType == 1 ? llSingleFundSourceContainer : llAgencyFundSourceContainer);
        fundSourceNames = null;
        fundSourceIds = null;

        if (ownerType == 2) {
            fivFundSourceType.setText("请选择");

            // A key with no group gives null here.
            selectedSource = agencyFundSources.get(sourceKey);
            fivFundSourceType.setRequestParam("fundSourceType");

            // When the group is missing or has no content, the name and id arrays stay null.
            if (selectedSource != null) {
                if (selectedSource.content != null && selectedSource.content.size() > 0) {
                    // Sized to the group's content and filled in content order, so index i in the
                    // names, the ids and selectedSource.content all refer to the same entry.
                    // addSourceFields relies on this.
                    fundSourceNames = new String[selectedSource.content.size()];
                    fundSourceIds = new String[selectedSource.content.size()];

                    int index = 0;
                    for (FundSource.SourceDataEntity.ContentEntity ce : selectedSource.content) {
                        fundSourceNames[index] = ce.title;
                        fundSourceIds[index] = String.valueOf(ce.id);
                        index++;
                    }
                }
            }
        } else if (ownerType == 1) {
            fivSingleFundSourceType.setText("请选择");

            selectedSource = singleFundSources.get(sourceKey);
            fivSingleFundSourceType.setRequestParam("fundSourceType");

            // Individual branch, built the same way from the individual map so the index alignment
            // holds here too.
            if (selectedSource != null) {
                if (selectedSource.content != null && selectedSource.content.size() > 0) {
                    fundSourceNames = new String[selectedSource.content.size()];
                    fundSourceIds = new String[selectedSource.content.size()];

                    int index = 0;
                    for (FundSource.SourceDataEntity.ContentEntity ce : selectedSource.content) {
                        fundSourceNames[index] = ce.title;
                        fundSourceIds[index] = String.valueOf(ce.id);
                        index++;
                    }
                }
            }
        }
    }

    /**
     * 编辑模式下填充资金量：仅通道服务时只有总资金量，否则为自有资金量和需求资金量
     */
    private void fillAmounts(FundRequirementEntity fundRequirement) {

        // Relies on applyServiceType having set the flags. Channel only puts the stored total into
        // the shared field; otherwise the own and required amounts are filled separately. Each
        // setText runs the amount watcher, which updates the total and raises the own tip. The
        // need tip has no such hook, so it is raised here when the field is non-empty.
        if (channelServiceChecked && !peiziServiceChecked) {
            //通道服务 总资金量
            setChannelServiceDisabled(true);
            setPeiziServiceDisabled(false);
            etPossessionOwn.setText(fundRequirement.totalFund);
        } else {

            etPossessionOwn.setText(fundRequirement.ownFund);
            {
                etPossessionNeed.setText(fundRequirement.requireFund);
                if (!UtilString.isEmpty(etPossessionNeed.getText().toString())) {
                    animateNeedTipUp();
                }
            }
        }
    }

    /**
     * Checks each dynamic row in order and stops at the first problem, with a toast naming the
     * row's key. Item type 5 must be non-empty and parse as a float, and type 2 must have left the
     * 请选择 placeholder. Other types pass unchecked, and a null or empty container passes. Children
     * are cast to FormItemView, as addSourceItemWithValue builds them.
     */
    private boolean validateSourceItems(LinearLayout container) {
        if (container != null && container.getChildCount() > 0) {
            for (int j = 0; j < container.getChildCount(); j++) {
                FormItemView child = (FormItemView) container.getChildAt(j);
                switch (child.getItemType()) {
                    case 5://输入框
                        if (UtilString.isEmpty(child.getText())) {
                            Util.showToast(context, "请输入" + child.getKeyTextView().getText());
                            return false;
                        } else if (!UtilString.isFloat(child.getText())) {
                            Util.showToast(context, "请输入正确的" + child.getKeyTextView().getText());
                            return false;
                        }
                        break;
                    case 2://下拉选择器
                        if (child.getText().equals("请选择")) {
                            Util.showToast(context, "请选择" + child.getKeyTextView().getText());
                            return false;
                        }
                        break;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Checks run in a fixed order; the first failure shows one toast and returns false. Channel
     * only checks just the total field and skips the finance term, both of which match what
     * updateFundLayout shows. Institutions then need a company, a mobile or landline number, a
     * source pick, valid dynamic rows and four figures. Individuals need a number, a source pick,
     * valid dynamic rows, an id type with a matching number, and two asset figures.
     */
    private boolean validateForm() {
        // A stock-linked requirement needs both the code and the name.
        if (requirementType == 2) {
            if (UtilString.isEmpty(listcoCode) || UtilString.isEmpty(listcoName)) {
                Util.showToast(context, "请输入股票代码或简拼");
                return false;
            }
        }
        if (!peiziServiceChecked && !channelServiceChecked) {
            Util.showToast(context, "请选择资金服务类型");
            return false;
        }
        if (channelServiceChecked && !peiziServiceChecked) {//通道服务没有选配资 只需要检测总资金量
            if (UtilString.isEmpty(etPossessionOwn.getText().toString().trim())) {
                Util.showToast(context, "总资金量不能为空");
                return false;
            }
        } else {
            if (UtilString.isEmpty(etPossessionOwn.getText().toString().trim())) {
                Util.showToast(context, "自有资金量不能为空");
                return false;
            } else if (UtilString.isEmpty(etPossessionNeed.getText().toString().trim())) {
                Util.showToast(context, "需求资金量不能为空");
                return false;
            }
        }
        // A picker row counts as unset while it still shows the 请选择 placeholder.
        if (fivOrderValidity.getText().equals("请选择")) {
            Util.showToast(context, "请选择订单有效日期");
            return false;
        }
        if (fivFundToAccount.getText().equals("请选择")) {
            if (channelServiceChecked && !peiziServiceChecked) {
                Util.showToast(context, "请选择通道审批时间");
            } else {
                Util.showToast(context, "请选择资金审批时间");
            }
            return false;
        }
        if (!isChannelOnly() && fivFinanceTime.getText().equals("请选择")) {
            Util.showToast(context, "请选择融资期限");
            return false;
        }
        if (ownerType == 2) {

            if (fivCorName.isInputEmpty()) {
                Util.showToast(context, "请输入公司全称");
                return false;
            }
            if (fivTel.isInputEmpty()) {
                Util.showToast(context, "请输入联系方式");
                return false;
            } else if (!UtilString.isMobile(fivTel.getText()) && !UtilString.isTelephone(fivTel.getText())) {
                Util.showToast(context, "联系方式格式错误\n手机号为以1开头的11位数字\n固话格式为: 区号-电话");
                return false;
            }
            if (fivFundSourceType.getText().equals("请选择")) {
                Util.showToast(context, "请选择资金来源形式");
                return false;
            }
            if (!validateSourceItems(llAgencyFundSourceContainer)) {
                return false;
            }
            if (fivTotalAssets.isInputEmpty()) {
                Util.showToast(context, "请输入上一年度总资产");
                return false;
            } else if (fivNetAssets.isInputEmpty()) {
                Util.showToast(context, "请输入上一年度净资产");
                return false;
            } else if (fivOperateIncome.isInputEmpty()) {
                Util.showToast(context, "请输入上一年度营业收入");
                return false;
            } else if (fivInterest.isInputEmpty()) {
                Util.showToast(context, "请输入上一年度净利润");
                return false;
            }
        } else if (ownerType == 1) {
            if (fivTelSingle.isInputEmpty()) {
                Util.showToast(context, "请输入联系方式");
                return false;
            } else if (!UtilString.isMobile(fivTelSingle.getText()) && !UtilString.isTelephone(fivTelSingle.getText())) {
                Util.showToast(context, "联系方式格式错误\n手机号为以1开头的11位数字\n固话格式为: 区号-电话");
                return false;
            }
            if (fivSingleFundSourceType.getText().equals("请选择")) {
                Util.showToast(context, "请选择资金来源形式");
                return false;
            }
            //--------------动态添加的资金来源项校验
            if (!validateSourceItems(llSingleFundSourceContainer)) {
                return false;
            }
            //--------------证件号码校验
            if (idType == 0) {
                // idType 0 means the card-type dialog was never used and fillRequirement did not
                // set it.
                Util.showToast(context, "请选择证件类型");
                return false;
            } else if (idType == 1) {
                if (UtilString.isEmpty(fivCardValueSingle.getText())) {
                    Util.showToast(context, "请输入身份证号码");
                    return false;
                } else if (!UtilString.isIdCard(fivCardValueSingle.getText())) {
                    Util.showToast(context, "请输入有效身份证号码");
                    return false;
                }
            } else if (idType == 2) {
                if (UtilString.isEmpty(fivCardValueSingle.getText())) {
                    Util.showToast(context, "请输入护照号码");
                    return false;
                } else if (!UtilString.isPassport(fivCardValueSingle.getText())) {
                    Util.showToast(context, "请输入有效护照号码");
                    return false;
                }
            }
            if (fivDepositScaleSingle.isInputEmpty()) {
                Util.showToast(context, "请输入个人存款规模");
                return false;
            } else if (fivPortFolioScaleSingle.isInputEmpty()) {
                Util.showToast(context, "请输入证券资产规模");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the request from the current field text, so validateForm must pass first; submit
     * enforces this order.
     */
    private void submitRequirement() {

        if (this.getActivity() != null) {
            Util.showLoadingDialog(this.getActivity(), false);
        }
        //TreeMap, its key are sorted
        Map<String, String> params = new TreeMap<>();

        // Edit mode reuses the same form but switches the command and adds the requirement id
        // stored by fillRequirement.
        if (editMode) {
            params.put(HttpApi.commandKey, "fundRequirementEdit.cmd");
            params.put("id", requirementId);
        } else {
            params.put(HttpApi.commandKey, "fundRequirementPost.cmd");
        }

        params.put("requirementType", String.valueOf(requirementType));
        params.put("ownerType", String.valueOf(ownerType));

        // Service flags are sent as the strings "1" and "0".
        params.put("peiziService", peiziServiceChecked ? "1" : "0");
        params.put("tongdaoService", channelServiceChecked ? "1" : "0");

        // Channel only sends the single field as totalFund. Otherwise it sends the own and
        // required amounts plus both toggle states.
        if (channelServiceChecked && !peiziServiceChecked) {
            params.put("totalFund", etPossessionOwn.getText().toString().trim());
        } else {
            params.put("ownFund", etPossessionOwn.getText().toString().trim());
            params.put("requireFund", etPossessionNeed.getText().toString().trim());
            params.put("enableComplement", fivBalanceMakeup.getSwitcherStatus() ? "1" : "0");
            params.put("enablePcBc", fivCoverShort.getSwitcherStatus() ? "1" : "0");
        }
        // These two keys are put for every service choice. A channel-only request therefore also
        // carries ownFund (the same text as totalFund) and requireFund (the field that
        // updateFundLayout emptied).
        params.put("ownFund", etPossessionOwn.getText().toString().trim());
        params.put("requireFund", etPossessionNeed.getText().toString().trim());

        // Picker texts carry a unit suffix; stripping it leaves the number, so 7天 is sent as 7 and
        // 3周 as 3.
        params.put("requireValidTime", fivOrderValidity.getText().replace("天", ""));
        params.put("fundArrivalTime", fivFundToAccount.getText().replace("周", ""));

        params.put("listcoCode", listcoCode);
        params.put("listcoName", listcoName);
        params.put("memo", UtilString.isEmpty(remark) ? "" : remark);
        // The finance term is sent as the request value, for example 18 for 18个月, set either by
        // the picker or by fillRequirement.
        params.put("fundTimeLimit", fivFinanceTime.getRequestValue());
        if (ownerType == 2) {
            params.put("contact", fivContact.getText());
            params.put("contactInfo", fivTel.getText());

            params.put("companyName", fivCorName.getText());

            params.put("assetLastYear", fivTotalAssets.getText());//上一年度总资产
            params.put("netAssetLastYear", fivNetAssets.getText());//上一年度净资产
            params.put("revenueLastYear", fivOperateIncome.getText());//上一年度营业收入
            params.put("profileLastYear", fivInterest.getText());//上一年度净利润
            // The source pick goes under the key set in refreshFundSourceList together with the
            // chosen id. The dynamic rows follow under their own keys, and an equal key would
            // overwrite it.
            params.put(fivFundSourceType.getRequestParam(), fivFundSourceType.getRequestValue());//资金来源形式
            collectRequestParams(llAgencyFundSourceContainer, params);
        } else if (ownerType == 1) {
            params.put("contact", fivContactSingle.getText());
            params.put("contactInfo", fivTelSingle.getText());

            params.put("depositPersonal", fivDepositScaleSingle.getText());
            params.put("securityAsset", fivPortFolioScaleSingle.getText());//证券资产

            params.put("idType", String.valueOf(idType));
            params.put("idNumber", fivCardValueSingle.getText());
            params.put(fivSingleFundSourceType.getRequestParam(), fivSingleFundSourceType.getRequestValue());//资金来源形式

            collectRequestParams(llSingleFundSourceContainer, params);
        }

        // Type 1 adds dxzfId. Type 2 puts the stock fields again, which changes nothing because
        // the map already holds the same values.
        if (requirementType == 1) {
            params.put("dxzfId", dxzfId);
        } else if (requirementType == 2) {
            params.put("listcoCode", listcoCode);
            params.put("listcoName", listcoName);
        }

        // The success listener receives the params and the result class. handleResult handles the
        // parsed response, and errors go to MyDefaultErrorListener.
        HttpApi.requestWithoutCache(params, new MySuccessListener<FundRequirementPost>(params, FundRequirementPost.class) {
            @Override
            public void handleResult(FundRequirementPost result) {
                Util.postDialogUpdate();
                // A result of 1 is success. The returned requirement is passed to the published
                // screen in a bundle under fundRequirement, and the host activity is finished.
                if (result.result == 1) {
                    Bundle requirement = new Bundle();
                    requirement.putSerializable("fundRequirement", result.data);

                    Intent intent = new Intent(context, DxzfPeiziPublishedActivity.class);
                    intent.putExtra("fundRequirement", requirement);
                    context.startActivity(intent);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                    // After an edit, the existing detail screen is closed, and the broadcast
                    // carries status 100 with its description to any registered receiver.
                    if (editMode) {
                        PzRequirementDetailActivity.finishInstance();

                        // 发出广播通知详情页面刷新状态。
                        Intent stateChangedIntent = new Intent("com.jalbetia.finance.intent.requirement.statechanged");
                        stateChangedIntent.putExtra("status", "100");
                        stateChangedIntent.putExtra("statusDescription", "订单审核中");
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(stateChangedIntent);
                        }
                    }
                } else {
                    // Any other result shows the server's message and leaves the form filled for
                    // correction.
                    Util.showToast(context, result.message);
                }
            }
        }, new MyDefaultErrorListener(context));
    }

    /**
     * Owner checks used by the source picker to decide which selector receives the choice.
     */
    final boolean isSingleOwner() {
        return ownerType == 1;
    }

    final boolean isAgencyOwner() {
        return ownerType == 2;
    }

    /**
     * Called after an id type pick. Shows the number field and sets its label and hint for idType
     * 1 or 2; any other value only shows the field.
     */
    final void refreshIdNumberField() {

        Util.setVisible(fivCardValueSingle);
        if (idType == 1) {
            fivCardValueSingle.getKeyTextView().setText("身份证号");
            fivCardValueSingle.getInputEditText().setHint("点此输入身份证号码");
        } else if (idType == 2) {
            fivCardValueSingle.getKeyTextView().setText("护照");
            fivCardValueSingle.getInputEditText().setHint("点此输入护照号码");
        }
    }

    /**
     * 用当前登录用户的信息预填联系人等字段
     */
    private void fillUserInfo() {
        // Runs from initFromArguments, so it fills the fields of the owner type just read.
        // fillRequirement later overwrites them when editing.
        if (ownerType == 2) {
            fivContact.setText(RoadShowApp.getInstance().getUserHost().realname);
            fivTel.setText(RoadShowApp.getInstance().getUserHost().mobile);
            fivCorName.setText(RoadShowApp.getInstance().getUserHost().companyMemo);
        } else {
            fivContactSingle.setText(RoadShowApp.getInstance().getUserHost().realname);
            fivTelSingle.setText(RoadShowApp.getInstance().getUserHost().mobile);
        }
        // Both toggles start off for a new form, and fillRequirement restores the stored states.
        fivBalanceMakeup.getToggleButton().setToggleStatus(false);
        fivCoverShort.getToggleButton().setToggleStatus(false);
    }

    /**
     * 按所选资金来源形式重建其下的子项
     */
    private void addSourceFields(int position) {
        // Builds rows for the entry at position in selectedSource.content, which matches the
        // picker index because the name array was built in that order. An entry without children
        // only empties the container, and a position out of range leaves the container untouched.
        if (selectedSource != null) {
            if (selectedSource.content != null && selectedSource.content.size() > position) {
                FundSource.SourceDataEntity.ContentEntity entity = selectedSource.content.get(position);

                if (entity != null && entity.hasChild) {
                    UtilMethod.clearLayouts(ownerType == 1 ?
                            llSingleFundSourceContainer : llAgencyFundSourceContainer);
                    // Each inner entry becomes one row with no saved value.
                    for (FundSource.SourceDataEntity.ContentEntity.InnerContentEntity ice : entity.content) {
                        addSourceItem(ownerType == 1 ?
                                llSingleFundSourceContainer : llAgencyFundSourceContainer, ice);
                    }
                } else {
                    UtilMethod.clearLayouts(ownerType == 1 ?
                            llSingleFundSourceContainer : llAgencyFundSourceContainer);
                }
            }
        }
    }

    /**
     * if count <= 0，single fund item has no value
     */
    private void addSourceItemsWithValue(int position, int selectOptionIndex, String text, int count) {
        // Same rebuild as addSourceFields, but the saved option text and count are passed to every
        // row it creates.
        if (selectedSource != null) {
            if (selectedSource.content != null && selectedSource.content.size() >= position) {
                FundSource.SourceDataEntity.ContentEntity entity = selectedSource.content.get(position);

                if (entity != null && entity.hasChild) {
                    UtilMethod.clearLayouts(ownerType == 1 ?
                            llSingleFundSourceContainer : llAgencyFundSourceContainer);
                    for (FundSource.SourceDataEntity.ContentEntity.InnerContentEntity ice : entity.content) {
                        addSourceItemWithValue(ownerType == 1 ?
                                llSingleFundSourceContainer : llAgencyFundSourceContainer, ice, selectOptionIndex, text, count);
                    }
                } else {
                    UtilMethod.clearLayouts(ownerType == 1 ?
                            llSingleFundSourceContainer : llAgencyFundSourceContainer);
                }
            }
        }
    }

    private void addSourceItem(LinearLayout container, FundSource.SourceDataEntity.ContentEntity.InnerContentEntity entity) {
        // Passing -1, null and -1 means no saved choice and no count, so rows start empty with the
        // selector on its placeholder.
        addSourceItemWithValue(container, entity, -1, null, -1);
    }

    /**
     * fill item's values which are different with addSourceItem().
     */
    private void addSourceItemWithValue(LinearLayout container,
                                        final FundSource.SourceDataEntity.ContentEntity.InnerContentEntity entity,
                                        int selectOptionIndex, String text, int count) {
        // A displayType of edit becomes an input row and select becomes a picker row; any other
        // display type adds nothing.
        if (entity.displayType.equals("edit")) {
            final FormItemView view = new FormItemView(context, entity.title, entity.hintText, entity.unit);
            view.setRequestParam(entity.param);
            view.setInputType(3);
            container.addView(view);

            if (count > 0) {//只填充正数
                view.setText(String.valueOf(count));
            }
        }
        //添加下拉选择 选项
        if (entity.displayType.equals("select")) {
            // Picker rows start on 请选择, which is the text validateSourceItems looks for.
            final FormItemView view = new FormItemView(context, entity.title, "请选择", "",
                    FormItemView.ItemType.SELECTABLE.index);
            view.setRequestParam(entity.param);
            if (entity.content != null) {
                if (entity.content.size() > 0) {
                    // Titles are copied in order, so items[i] and entity.content.get(i).id
                    // describe the same option.
                    view.items = new String[entity.content.size()];
                    view.position = 0;
                    int index = 0;
                    for (IdTitle idTitle : entity.content) {
                        view.items[index] = idTitle.title;
                        index++;
                    }

                    // selectOptionIndex only gates the restore; the option itself is found by
                    // title. Example: items {A,B}, text B and selectOptionIndex 5 give position 1,
                    // with the request value set to content 1's id. A title not found among the
                    // items leaves the row unset.
                    if (selectOptionIndex > 0 && !UtilString.isEmpty(text)) {// get last choice selected item index.
                        int savedIndex = indexOf(text, view.items);
                        if (savedIndex >= 0) {
                            view.position = savedIndex;
                            view.setText(text);
                            view.setRequestValue(String.valueOf(entity.content.get(view.position).id));
                        }
                    }

                    // The dialog preselects view.position, which starts at 0 even before any
                    // choice. A pick stores the index, shows the title, and sets that option's id
                    // as the request value.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(context)
                                    .setTitle("请选择")
                                    .setSingleChoiceItems(view.items, view.position, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            view.position = which;
                                            view.setText(view.items[view.position]);
                                            view.setRequestValue(String.valueOf(entity.content.get(view.position).id));
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }
                    });
                }
            }
            container.addView(view);
        }
    }

    /**
     * 遍历容器里所有「数据项item」取出requestParam的key和value
     * and「数值项item」也包含其中
     */
    private void collectRequestParams(LinearLayout container, Map<String, String> params) {
        // Copies each dynamic row's request key and value into params; a later row overwrites an
        // earlier one with the same key.
        if (container != null) {
            if (container.getChildCount() > 0) {
                for (int j = 0; j < container.getChildCount(); j++) {
                    FormItemView child = (FormItemView) container.getChildAt(j);
                    params.put(child.getRequestParam(), child.getRequestValue());
                }
            }
        }
    }

    /**
     * 判断是否 只选了通道服务
     */
    private boolean isChannelOnly() {
        // Channel checked and leverage not checked; this is the case in which the layout hides the
        // requirement area and the finance term.
        return !peiziServiceChecked && channelServiceChecked;
    }

    /**
     * Slides the own-amount tip from its in-field spot to the label spot (16dp, 10dp) and fades it
     * to #7c8594, all in 350 ms. The start X is computed from the layout: channel only centres it
     * on the screen, otherwise it sits in the left column. Example: a 1080 px screen, 200 px
     * middle and 160 px tip give (1080 - 200) / 2 / 2 - 80 = 140, or 540 - 80 = 460 when channel
     * only.
     */
    final void animateOwnTipUp() {
        //配资状态未选中，通道状态选中时提示位于屏幕中间
        int fromX = !peiziServiceChecked && channelServiceChecked ?
                Util.getScreenWidth(context) / 2 - tvPossessionOwnTip.getWidth() / 2 :
                (Util.getScreenWidth(context) - rlFundMiddle.getWidth()) / 2 / 2 - tvPossessionOwnTip.getWidth() / 2;

        int toX = Util.dp2px(16.0F);//移动后融资资金量textView的X位置

        animX = ObjectAnimator.ofFloat(tvPossessionOwnTip, "x", fromX, toX).setDuration(350);

        // Y starts from the tip's current height.
        int fromY = (int) tvPossessionOwnTip.getY();

        int toY = Util.dp2px(10.0F);//移动后融资资金量textView的Y位置
        animY = ObjectAnimator.ofFloat(tvPossessionOwnTip, "y", fromY, toY).setDuration(350);
        // A custom property lets ObjectAnimator drive setTextColor. With only an end value given,
        // the start value comes from get, which is the current colour.
        Property<TextView, Integer> property = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        };
        animColor = ObjectAnimator.ofInt(tvPossessionOwnTip, property,
                Color.parseColor("#7c8594")).setDuration(350);

        // ArgbEvaluator blends each colour channel separately; interpolating the packed int
        // directly would pass through unrelated colours.
        animColor.setEvaluator(new ArgbEvaluator());
        animColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animX).with(animY).with(animColor);
        animatorSet.start();

        // The flag is set when the animation starts rather than when it ends, so the callers'
        // checks see the new state immediately.
        ownTipExpanded = true;
    }

    /**
     * Reverse of animateOwnTipUp. X starts at the fixed 16dp label spot and returns to the column
     * or screen centre for the current service state, Y goes to 39dp, and the colour returns to
     * #0b182f.
     */
    final void animateOwnTipDown() {

        int fromX = Util.dp2px(16.0F);//移动前融资资金量textView的X位置

        int toX = (Util.getScreenWidth(context) - rlFundMiddle.getWidth()) / 2 / 2 - tvPossessionOwnTip.getWidth() / 2;
        //移动后融资资金量textView的X位置
        if (!peiziServiceChecked && channelServiceChecked) {
            //配资状态未选中，通道状态选中  左侧资金量区域显示总资金量新的公式
            toX = Util.getScreenWidth(context) / 2 - tvPossessionOwnTip.getWidth() / 2;
        }

        animX = ObjectAnimator.ofFloat(tvPossessionOwnTip, "x", fromX, toX).setDuration(350);

        int toY = Util.dp2px(39.0F);//自有资金量文本回到输入框内的位置。
        int fromY = (int) tvPossessionOwnTip.getY();
        animY = ObjectAnimator.ofFloat(tvPossessionOwnTip, "y", fromY, toY).setDuration(350);
        Property<TextView, Integer> property = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        };
        animColor = ObjectAnimator.ofInt(tvPossessionOwnTip, property,
                Color.parseColor("#0b182f")).setDuration(350);
        animColor.setEvaluator(new ArgbEvaluator());
        animColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animColor);
        set.start();

        ownTipExpanded = false;
    }

    /**
     * 需求资金量左侧提示向上移
     */
    final void animateNeedTipUp() {
        // Same motion as the own tip but always in the two-column layout, since the need field is
        // hidden when only the channel service is selected.
        int fromX = (Util.getScreenWidth(context) - rlFundMiddle.getWidth()) / 2 / 2 - tvPossessionNeedTip.getWidth() / 2;

        int toX = Util.dp2px(16.0F);//移动后需求资金量textView的X位置

        animX = ObjectAnimator.ofFloat(tvPossessionNeedTip, "x", fromX, toX).setDuration(350);

        int fromY = (int) tvPossessionNeedTip.getY();
        int toY = Util.dp2px(10.0F);//移动后需求资金量textView的Y位置
        animY = ObjectAnimator.ofFloat(tvPossessionNeedTip, "y", fromY, toY).setDuration(350);
        Property<TextView, Integer> property = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        };
        animColor = ObjectAnimator.ofInt(tvPossessionNeedTip, property,
                Color.parseColor("#7c8594")).setDuration(350);

        animColor.setEvaluator(new ArgbEvaluator());
        animColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animColor);
        set.start();

        needTipExpanded = true;
    }

    /**
     * 需求资金量左侧提示向下移
     */
    final void animateNeedTipDown() {

        // Reverse of animateNeedTipUp: from 16dp back to the left-column centre, Y down to 39dp,
        // colour back to #0b182f.
        int fromX = Util.dp2px(16.0F);//移动前需求资金量textView的X位置
        int toX = (Util.getScreenWidth(context) - rlFundMiddle.getWidth()) / 2 / 2 - tvPossessionNeedTip.getWidth() / 2;
        animX = ObjectAnimator.ofFloat(tvPossessionNeedTip, "x", fromX, toX).setDuration(350);

        int fromY = (int) tvPossessionNeedTip.getY();
        int toY = Util.dp2px(39.0F);//需求资金量文本回到输入框内的位置。
        animY = ObjectAnimator.ofFloat(tvPossessionNeedTip, "y", fromY, toY).setDuration(350);

        Property<TextView, Integer> property = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        };
        animColor = ObjectAnimator.ofInt(tvPossessionNeedTip, property,
                Color.parseColor("#0b182f")).setDuration(350);

        animColor.setEvaluator(new ArgbEvaluator());
        animColor.setInterpolator(new DecelerateInterpolator(2));

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY).with(animColor);
        set.start();

        needTipExpanded = false;
    }

    /**
     * 资金量输入变化时更新总资金量.
     * and in {@link #updateBrokerage(double, double)}
     */
    final void updateTotalMoney() {

        // Empty or unparsable text counts as 0.0, so one filled field still yields a total.
        // Example: own 1.5 and need 3 give 4.5 before rounding to two places, shown with the 亿元
        // unit.
        double ownValue = UtilString.parseDouble(etPossessionOwn.getText().toString().trim(), 0.0);
        double needValue = UtilString.parseDouble(etPossessionNeed.getText().toString().trim(), 0.0);

        tvTotalMoney.setText(String.valueOf(UtilString.round(ownValue + needValue, 2)) + "亿元");
        // Raises the tip whenever text appears without focus, for example after setText in edit
        // mode.
        if (!ownTipExpanded && !UtilString.isEmpty(etPossessionOwn.getText().toString())) {
            animateOwnTipUp();
        }

        // Brokerage needs both amounts to be positive, which also keeps updateBrokerage from
        // dividing by a zero own amount. Otherwise the row is hidden.
        if (ownValue > 0 && needValue > 0) {
            updateBrokerage(ownValue, needValue);
        } else {
            Util.setGone(llBrokerage);
        }
    }

    /**
     * Get and update the current brokerage.
     */
    private void updateBrokerage(double ownValue, double needValue) {

        if (fundBrokerage != null) {
            // The table lookup takes the ratio need / own; for example, own 2 and need 6 give 3.0.
            // The result is shown as a percentage suffix.
            double brokerage = UtilMethod.getBrokerage((ArrayList) fundBrokerage.data, needValue / ownValue);
            Util.setVisible(llBrokerage);
            tvBrokerage.setText(" * " + String.valueOf(brokerage) + "%");
        }
    }

    /**
     * 从参数初始化页面状态
     */
    public void initFromArguments() {
        // serviceType is read into a local first, and only 1 or 2 reaches the field. Any other
        // value, including an absent key (which reads as 0), throws IllegalArgumentException
        // before the user fields are filled.
        Bundle args = getArguments();

        int ownerType = args.getInt("serviceType");//1.个人 2.机构
        requirementType = args.getInt("dxzfPeiziType");
        listcoCode = args.getString("listcoCode");

        listcoName = args.getString("listcoName");
        dxzfId = args.getString("dxzfId");

        // from chooses the analytics event names; dxzfDetail selects the cypztd set.
        from = args.getString("from");
        if (ownerType == 2 || ownerType == 1) {
            this.ownerType = ownerType;
            showServiceContainer(ownerType);
        } else {
            throw new IllegalArgumentException("There is a exception with the param");
        }

        fillUserInfo();

        validDaysIndex = 0;

        arrivalWeekIndex = 0;

        selectedSourceIndex = 0;

        // Fills 1个月 to 60个月, so index i stands for i + 1 months, and the default index 17 is 18
        // months.
        for (int i = 0; i < 60; i++) {
            financeMonths[i] = String.valueOf(i + 1) + "个月";
        }

        financeMonthIndex = 17;//默认18个月
    }

    /**
     * Maps 1 and 2 to the first and second idTypeNames entries. Other values keep the previous
     * idType, which is still 0 on a new form.
     */
    private void selectIdType(int type) {
        if (type == 1) {
            this.idType = 1;

            fivCardTypeSingle.setText(idTypeNames[0]);
        } else if (type == 2) {
            this.idType = 2;
            fivCardTypeSingle.setText(idTypeNames[1]);
        }
    }

    /**
     * Matches the day count against the picker labels so the dialog opens on the saved value; for
     * example, 7 gives index 2. A count outside 5–14 leaves the index as it was.
     */
    private void selectValidDays(int day) {
        for (int j = 0; j < validDays.length; j++) {
            if (validDays[j].equals(String.valueOf(day) + "天")) {
                validDaysIndex = j;
            }
        }
    }

    /**
     * For example, 3 weeks gives index 2; counts outside 1–8 leave the index unchanged.
     */
    private void selectArrivalWeeks(int weeks) {
        for (int j = 0; j < arrivalWeeks.length; j++) {
            if (arrivalWeeks[j].equals(String.valueOf(weeks) + "周")) {
                arrivalWeekIndex = j;
            }
        }
    }

    /**
     * For example, 18 months gives index 17; counts outside 1–60 leave the index unchanged.
     */
    private void selectFinanceMonths(int month) {
        for (int j = 0; j < financeMonths.length; j++) {
            if (financeMonths[j].equals(String.valueOf(month) + "个月")) {
                financeMonthIndex = j;
            }
        }
    }

    /**
     * Shows the container for the owner type and hides the other; any other value changes neither.
     */
    private void showServiceContainer(int ownerType) {
        if (ownerType == 2) {//机构

            Util.setVisible(llAgencyContainer);
            Util.setGone(llSingleContainer);

        } else if (ownerType == 1) {//个人
            Util.setVisible(llSingleContainer);
            Util.setGone(llAgencyContainer);
        }
    }

    /**
     * 编辑模式下用已有需求填充表单。
     */
    public void fillRequirement(FundRequirementEntity fundRequirement, int ownerType) {
        // Call after onCreateView, since it writes bound views, and before fillFundSource. The
        // ownerType parameter chooses which block is filled and does not change the field of that
        // name. applyServiceType must come first because fillAmounts branches on the flags it
        // sets.
        requirementId = String.valueOf(fundRequirement.id);
        editMode = true;

        applyServiceType(fundRequirement);

        // fill amounts
        fillAmounts(fundRequirement);

        // fill remaining data
        fivOrderValidity.setText(String.valueOf(fundRequirement.requireValidTime) + "天");
        // Picker texts are rebuilt with their units, and the dialog indices are synced below so
        // reopening a picker preselects the stored value.
        fivFundToAccount.setText(String.valueOf(fundRequirement.fundArrivalTime) + "周");
        fivFinanceTime.setText(String.valueOf(fundRequirement.fundTimeLimit) + "个月");
        fivFinanceTime.setRequestValue(String.valueOf(fundRequirement.fundTimeLimit));

        // Channel-only requirements relabel the approval row; all others restore both toggles from
        // their stored 1/0 flags.
        if (fundRequirement.serviceType == 2) {
            fivFundToAccount.setKeyText("要求通道审批时间");
        } else {
            fivCoverShort.getToggleButton().setToggleStatus(fundRequirement.enablePcBc == 1);
            fivBalanceMakeup.getToggleButton().setToggleStatus(fundRequirement.enableComplement == 1);
        }

        selectValidDays(fundRequirement.requireValidTime);
        selectArrivalWeeks(fundRequirement.fundArrivalTime);
        selectFinanceMonths(fundRequirement.fundTimeLimit);

        if (ownerType == 1) {

            fivTelSingle.setText(fundRequirement.contactInfo);
            fivContactSingle.setText(fundRequirement.contact);

            selectIdType(fundRequirement.idType);
            // The number row is shown directly because the id type is already known.
            Util.setVisible(llCardNumber);

            fivCardValueSingle.setText(fundRequirement.idNumber);

            fivDepositScaleSingle.setText(fundRequirement.depositPersonal);
            fivPortFolioScaleSingle.setText(fundRequirement.securityAsset);
        } else if (ownerType == 2) {

            fivContact.setText(fundRequirement.contact);
            fivCorName.setText(fundRequirement.companyName);
            fivTel.setText(fundRequirement.contactInfo);

            fivTotalAssets.setText(fundRequirement.assetLastYear);
            fivNetAssets.setText(fundRequirement.netAssetLastYear);
            fivOperateIncome.setText(fundRequirement.revenueLastYear);
            fivInterest.setText(fundRequirement.profileLastYear);
        }

        remark = fundRequirement.memo;
        // The remark text is kept in the remark field; the row only shows 已添加 as a marker.
        if (!UtilString.isEmpty(remark)) {
            fivOtherInfo.setText("已添加");
        } else {
            fivOtherInfo.setText("");
        }

        onFormFilled();
    }

    /**
     * Logs event 66 or 50, depending on origin, before validating, so the event is recorded even
     * when validation fails.
     */
    public void submit() {
        if (UtilString.isEqual(from, "dxzfDetail")) {
            MobEvent.trackEvent(dxzfId, 66);
        } else {
            MobEvent.trackEvent(dxzfId, 50);
        }
        if (validateForm()) {
            submitRequirement();
        }
    }

    /**
     * The listener is called once, on the next onResume, and then dropped.
     */
    public void setLoadFinishListener(OnFragmentLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UtilLog.logDebug("DxzfNeedPeiziAgencyFragment", "requestCode = " + requestCode);
        UtilLog.logDebug("DxzfNeedPeiziAgencyFragment", "resultCode = " + resultCode);

        // Only result code 154 with request 201, the remark screen started from onClick, is
        // handled. The returned content replaces remark, and the row shows 已添加 when the content is
        // non-empty.
        if (resultCode == 154) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case 201:
                    this.remark = content;
                    if (!UtilString.isEmpty(content)) {
                        fivOtherInfo.setText("已添加");
                    } else {
                        fivOtherInfo.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tile clicks flip the current flag; disabled tiles never reach this switch.
        switch (view.getId()) {
            case R.id.rl_service_channel:
                if (!UtilString.isEqual(from, "dxzfDetail")) {
                    MobEvent.trackUmengEvent(context, "wypz_fund_service_click");
                } else {
                    MobEvent.trackUmengEvent(context, "cypztd_fund_service_click");
                }

                setChannelServiceChecked(channelServiceChecked ? false : true);
                break;
            case R.id.rl_peizi_service_priority:

                if (!UtilString.isEqual(from, "dxzfDetail")) {
                    MobEvent.trackUmengEvent(context, "wypz_leverage_service_click");
                } else {
                    MobEvent.trackUmengEvent(context, "cypztd_leverage_service_click");
                }
                setPeiziServiceChecked(peiziServiceChecked ? false : true);
                break;
            case R.id.fiv_fund_to_account: //设置资金到账/或者通道审批时间周数
                new AlertDialog.Builder(context)
                        .setTitle("选择资金审批时间")
                        .setSingleChoiceItems(arrivalWeeks, arrivalWeekIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivFundToAccount.setText(arrivalWeeks[which]);
                                arrivalWeekIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.fiv_finance_time:// add request param field
                new AlertDialog.Builder(context)
                        .setTitle("选择融资期限")
                        .setSingleChoiceItems(financeMonths, financeMonthIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivFinanceTime.setText(financeMonths[which]);
                                financeMonthIndex = which;
                                // Stores the month count, index + 1, as the request value; index
                                // 17 becomes 18, which submitRequirement sends as fundTimeLimit.
                                fivFinanceTime.setRequestValue(String.valueOf(financeMonthIndex + 1));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.fiv_order_validity:// 选择订单有效日期
                new AlertDialog.Builder(context)
                        .setTitle("选择订单有效日期")
                        .setSingleChoiceItems(validDays, validDaysIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivOrderValidity.setText(validDays[which]);
                                validDaysIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            // Preselects idType - 1, or nothing (-1) while idType is 0. A pick stores which + 1,
            // so the first entry gives 1 and the second gives 2, matching selectIdType.
            case R.id.fiv_card_type_single:
                new AlertDialog.Builder(context)
                        .setTitle("请选择证件类型")
                        .setSingleChoiceItems(idTypeNames, idType > 0 ? idType - 1 : -1,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fivCardTypeSingle.setText(idTypeNames[which]);
                                        idType = which + 1;

                                        refreshIdNumberField();
                                        Util.setVisible(llCardNumber);
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.fiv_single_fund_source_type: // 个人下资金来源形式
            case R.id.fiv_fund_source_type:     // 机构下资金来源形式
                // The source picker opens only when the current group has entries; otherwise the
                // click does nothing.
                if (fundSourceNames != null && fundSourceNames.length > 0) {
                    new AlertDialog.Builder(context)
                            .setTitle("请选择资金来源")
                            .setSingleChoiceItems(fundSourceNames, selectedSourceIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The same dialog serves both selectors, and the owner type
                                    // decides which one shows the pick. addSourceFields then
                                    // rebuilds the dynamic rows for the chosen entry.
                                    if (isSingleOwner()) {
                                        fivSingleFundSourceType.setText(fundSourceNames[which]);
                                        fivSingleFundSourceType.setRequestValue(fundSourceIds[which]);
                                    } else if (isAgencyOwner()) {
                                        fivFundSourceType.setText(fundSourceNames[which]);
                                        fivFundSourceType.setRequestValue(fundSourceIds[which]);
                                    }

                                    selectedSourceIndex = which;
                                    addSourceFields(which);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }

                break;
            case R.id.fiv_other_info:
                // Request code 201 ties the result back to onActivityResult, and the current
                // remark is passed so the editor opens with it.
                Intent intent = new Intent(context, RemarkActivity.class);
                intent.putExtra("title", "其它相关信息");
                intent.putExtra("hint", "请输入其它相关信息");
                intent.putExtra("content", remark);
                startActivityForResult(intent, 201);
                break;
        }
    }

    /**
     * Set through setLoadFinishListener and cleared after its one call in onResume.
     */
    OnFragmentLoadFinishListener loadFinishListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. context is needed by later steps, views must be bound before
        // initFromArguments fills them, and initFromArguments must set ownerType before initViews
        // chooses watchers.
        View view = inflater.inflate(R.layout.f_dxzf_need_peizi_agency, container, false);

        context = getActivity();

        ButterKnife.bind(this, view);
        initFromArguments();
        initViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so callbacks arriving after this point find null view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the listener after the call keeps later resumes from notifying again.
        if (loadFinishListener != null) {
            loadFinishListener.onLoadFinished();
            loadFinishListener = null;
        }
    }

    public interface OnFragmentLoadFinishListener {
        void onLoadFinished();
    }

    /**
     * Origin tag from the arguments. A value of dxzfDetail switches the analytics names and the
     * submit event id.
     */
    private String from;

    public void setListcoCode(String listcoCode) {
        this.listcoCode = listcoCode;
    }

    public void setListcoName(String listcoName) {
        this.listcoName = listcoName;
    }

    /**
     * Overrides the dxzfPeiziType value read in initFromArguments; only 1 and 2 change validation
     * or the request.
     */
    public void setRequirementType(int requirementType) {
        this.requirementType = requirementType;
    }

    /**
     * A non-empty table triggers updateTotalMoney, so amounts already typed get a brokerage line.
     * That call writes to views, so the views must already be bound.
     */
    public void setFundBrokerage(FundBrokerage fundBrokerage) {
        this.fundBrokerage = fundBrokerage;
        if (fundBrokerage != null && fundBrokerage.data != null && fundBrokerage.data.size() > 0) {
            updateTotalMoney();
        }
    }
}
