/*
 * Looks up the views of a DxzfPublishActivity's layout by resource ID, stores them in the
 * activity's fields, and later clears those fields on request. bind handles 76 fields. For each
 * one it calls findRequiredView on the Finder with the source, usually follows with castView to
 * match the field's type, and writes the result into target. unbind sets the same 76 fields back
 * to null in the same order. The two methods keep no state of their own; everything lives in the
 * target, so bind must run before the fields are used and unbind after their last use.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import com.jalbetia.finance.R;

/**
 * Implements ButterKnife's ViewBinder for DxzfPublishActivity or any subclass, which is why T is
 * bounded by that class. The fields are written by direct assignment from this package, so none of
 * them can be private in the activity.
 */
public class DxzfPublishActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfPublishActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Resolves every view from source through finder, so source must already hold the inflated
   * layout when bind is called. A lookup that finds nothing makes findRequiredView throw, naming
   * the field given in the third argument, and bind stops at that point.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it holds only the most recently found view and
    // carries nothing from one pair of lines to the next.
    View view;
    // Every pair follows the same two steps: find the view by ID, which fails if it is absent,
    // then cast it to the field's type, which fails if the view has another class. If, say, the
    // 40th lookup fails, the 39 fields before it stay set and the rest keep their previous values,
    // so a partial bind leaves the activity half filled.
    view = finder.findRequiredView(source, R.id.iv_publish_delete, "field 'ivPublishDelete'");
    target.ivPublishDelete = finder.castView(view, R.id.iv_publish_delete, "field 'ivPublishDelete'");
    view = finder.findRequiredView(source, R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    target.tvautoPublishCode = finder.castView(view, R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    view = finder.findRequiredView(source, R.id.progressBar_publish, "field 'progressBarPublish'");
    target.progressBarPublish = finder.castView(view, R.id.progressBar_publish, "field 'progressBarPublish'");
    // The ID and the field name differ here (progressBarPublishMainBusiness against
    // pbMainBusiness). The quoted text always carries the field name, so an error message points
    // to the Java field, not to the layout ID.
    view = finder.findRequiredView(source, R.id.progressBarPublishMainBusiness, "field 'pbMainBusiness'");
    target.pbMainBusiness = finder.castView(view, R.id.progressBarPublishMainBusiness, "field 'pbMainBusiness'");
    view = finder.findRequiredView(source, R.id.ivDialNumberDelete, "field 'ivDialNumberDelete'");
    target.ivDialNumberDelete = finder.castView(view, R.id.ivDialNumberDelete, "field 'ivDialNumberDelete'");
    // ivDialNumberDelete and tvAutoComDialNumber are bound here, while rlDialNumber is bound near
    // the end. The order of the pairs has no effect on the result, because no lookup depends on an
    // earlier one, only on source.
    view = finder.findRequiredView(source, R.id.tvAutoComDialNumber, "field 'tvAutoComDialNumber'");
    target.tvAutoComDialNumber = finder.castView(view, R.id.tvAutoComDialNumber, "field 'tvAutoComDialNumber'");
    view = finder.findRequiredView(source, R.id.view_publish_code_line, "field 'viewPublishCodeLine'");
    // viewPublishCodeLine skips castView and takes the found View as is, so its declared type must
    // accept a plain View and no class check is made for it. It is the only field bound this way.
    target.viewPublishCodeLine = view;
    view = finder.findRequiredView(source, R.id.rl_publish_code, "field 'rlPublishCode'");
    target.rlPublishCode = finder.castView(view, R.id.rl_publish_code, "field 'rlPublishCode'");
    // From here most rows are bound as a group: a ...Tip view, a value view, sometimes a ...Right
    // view, and the enclosing rl... view, for example tvPublishNameTip, tvPublishName and
    // rlPublishName. Keeping a new row's fields together in both methods makes the bind and unbind
    // lists easy to compare.
    view = finder.findRequiredView(source, R.id.tv_publish_name_tip, "field 'tvPublishNameTip'");
    target.tvPublishNameTip = finder.castView(view, R.id.tv_publish_name_tip, "field 'tvPublishNameTip'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.rl_publish_name, "field 'rlPublishName'");
    target.rlPublishName = finder.castView(view, R.id.rl_publish_name, "field 'rlPublishName'");
    view = finder.findRequiredView(source, R.id.tv_publish_industry_tip, "field 'tvPublishIndustryTip'");
    target.tvPublishIndustryTip = finder.castView(view, R.id.tv_publish_industry_tip, "field 'tvPublishIndustryTip'");
    view = finder.findRequiredView(source, R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    target.tvPublishIndustry = finder.castView(view, R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    view = finder.findRequiredView(source, R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    target.rlPublishIndustry = finder.castView(view, R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    view = finder.findRequiredView(source, R.id.tvTotalMoneyTip, "field 'tvTotalMoneyTip'");
    target.tvTotalMoneyTip = finder.castView(view, R.id.tvTotalMoneyTip, "field 'tvTotalMoneyTip'");
    view = finder.findRequiredView(source, R.id.etTotalMoney, "field 'etTotalMoney'");
    target.etTotalMoney = finder.castView(view, R.id.etTotalMoney, "field 'etTotalMoney'");
    view = finder.findRequiredView(source, R.id.rlTotalMoney, "field 'rlTotalMoney'");
    target.rlTotalMoney = finder.castView(view, R.id.rlTotalMoney, "field 'rlTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvSingleMoneyTip, "field 'tvSingleMoneyTip'");
    target.tvSingleMoneyTip = finder.castView(view, R.id.tvSingleMoneyTip, "field 'tvSingleMoneyTip'");
    view = finder.findRequiredView(source, R.id.etSingleMoney, "field 'etSingleMoney'");
    target.etSingleMoney = finder.castView(view, R.id.etSingleMoney, "field 'etSingleMoney'");
    // tvPublishBuyAmountType sits inside the single-money group, between etSingleMoney and
    // rlSingleMoney. Its ID, tv_publishBuyAmountType, mixes naming styles, and R.id holds only the
    // names the layout files define, so IDs must be copied exactly.
    view = finder.findRequiredView(source, R.id.tv_publishBuyAmountType, "field 'tvPublishBuyAmountType'");
    target.tvPublishBuyAmountType = finder.castView(view, R.id.tv_publishBuyAmountType, "field 'tvPublishBuyAmountType'");
    view = finder.findRequiredView(source, R.id.rlSingleMoney, "field 'rlSingleMoney'");
    target.rlSingleMoney = finder.castView(view, R.id.rlSingleMoney, "field 'rlSingleMoney'");
    view = finder.findRequiredView(source, R.id.tvDxzfTypeTip, "field 'tvDxzfTypeTip'");
    target.tvDxzfTypeTip = finder.castView(view, R.id.tvDxzfTypeTip, "field 'tvDxzfTypeTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfTypeRight, "field 'tvDxzfTypeRight'");
    target.tvDxzfTypeRight = finder.castView(view, R.id.tvDxzfTypeRight, "field 'tvDxzfTypeRight'");
    view = finder.findRequiredView(source, R.id.tvDxzfType, "field 'tvDxzfType'");
    target.tvDxzfType = finder.castView(view, R.id.tvDxzfType, "field 'tvDxzfType'");
    view = finder.findRequiredView(source, R.id.rlPublishType, "field 'rlPublishType'");
    target.rlPublishType = finder.castView(view, R.id.rlPublishType, "field 'rlPublishType'");
    view = finder.findRequiredView(source, R.id.tvDxzfPurposeTip, "field 'tvDxzfPurposeTip'");
    target.tvDxzfPurposeTip = finder.castView(view, R.id.tvDxzfPurposeTip, "field 'tvDxzfPurposeTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfPurposeRight, "field 'tvDxzfPurposeRight'");
    target.tvDxzfPurposeRight = finder.castView(view, R.id.tvDxzfPurposeRight, "field 'tvDxzfPurposeRight'");
    view = finder.findRequiredView(source, R.id.tvDxzfPurpose, "field 'tvDxzfPurpose'");
    target.tvDxzfPurpose = finder.castView(view, R.id.tvDxzfPurpose, "field 'tvDxzfPurpose'");
    view = finder.findRequiredView(source, R.id.rlDxzfPurpose, "field 'rlDxzfPurpose'");
    target.rlDxzfPurpose = finder.castView(view, R.id.rlDxzfPurpose, "field 'rlDxzfPurpose'");
    // etMoneyMin and rlMoneyMin are bound without a Tip view, unlike the groups around them.
    // rlMoneyMinNoLimit is looked up separately near the end of bind.
    view = finder.findRequiredView(source, R.id.etMoneyMin, "field 'etMoneyMin'");
    target.etMoneyMin = finder.castView(view, R.id.etMoneyMin, "field 'etMoneyMin'");
    view = finder.findRequiredView(source, R.id.rlMoneyMin, "field 'rlMoneyMin'");
    target.rlMoneyMin = finder.castView(view, R.id.rlMoneyMin, "field 'rlMoneyMin'");
    view = finder.findRequiredView(source, R.id.tvAddAmountTip, "field 'tvAddAmountTip'");
    target.tvAddAmountTip = finder.castView(view, R.id.tvAddAmountTip, "field 'tvAddAmountTip'");
    view = finder.findRequiredView(source, R.id.etAddAmount, "field 'etAddAmount'");
    target.etAddAmount = finder.castView(view, R.id.etAddAmount, "field 'etAddAmount'");
    view = finder.findRequiredView(source, R.id.rlAddAmount, "field 'rlAddAmount'");
    target.rlAddAmount = finder.castView(view, R.id.rlAddAmount, "field 'rlAddAmount'");
    view = finder.findRequiredView(source, R.id.tvMainBusinessTip, "field 'tvMainBusinessTip'");
    target.tvMainBusinessTip = finder.castView(view, R.id.tvMainBusinessTip, "field 'tvMainBusinessTip'");
    // atvMainBusiness is cast to whatever type the activity declares for it. A view of another
    // class in the layout fails at this step rather than when the activity first uses the field.
    view = finder.findRequiredView(source, R.id.atvMainBusiness, "field 'atvMainBusiness'");
    target.atvMainBusiness = finder.castView(view, R.id.atvMainBusiness, "field 'atvMainBusiness'");
    view = finder.findRequiredView(source, R.id.rlMainBusiness, "field 'rlMainBusiness'");
    target.rlMainBusiness = finder.castView(view, R.id.rlMainBusiness, "field 'rlMainBusiness'");
    view = finder.findRequiredView(source, R.id.tvDxzfProgressTip, "field 'tvDxzfProgressTip'");
    target.tvDxzfProgressTip = finder.castView(view, R.id.tvDxzfProgressTip, "field 'tvDxzfProgressTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfProgressRight, "field 'tvDxzfProgressRight'");
    target.tvDxzfProgressRight = finder.castView(view, R.id.tvDxzfProgressRight, "field 'tvDxzfProgressRight'");
    view = finder.findRequiredView(source, R.id.tvDxzfProgress, "field 'tvDxzfProgress'");
    target.tvDxzfProgress = finder.castView(view, R.id.tvDxzfProgress, "field 'tvDxzfProgress'");
    view = finder.findRequiredView(source, R.id.rlDxzfProgress, "field 'rlDxzfProgress'");
    target.rlDxzfProgress = finder.castView(view, R.id.rlDxzfProgress, "field 'rlDxzfProgress'");
    // Three groups follow with the same four-part shape (Tip, Right, value, rl): tvInvestProject,
    // tvBiggerInvest and tvInvestPoint. A field added to any of them needs its own find-and-cast
    // pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.tvInvestProjectTip, "field 'tvInvestProjectTip'");
    target.tvInvestProjectTip = finder.castView(view, R.id.tvInvestProjectTip, "field 'tvInvestProjectTip'");
    view = finder.findRequiredView(source, R.id.tvInvestProjectRight, "field 'tvInvestProjectRight'");
    target.tvInvestProjectRight = finder.castView(view, R.id.tvInvestProjectRight, "field 'tvInvestProjectRight'");
    view = finder.findRequiredView(source, R.id.tvInvestProject, "field 'tvInvestProject'");
    target.tvInvestProject = finder.castView(view, R.id.tvInvestProject, "field 'tvInvestProject'");
    view = finder.findRequiredView(source, R.id.rlInvestProject, "field 'rlInvestProject'");
    target.rlInvestProject = finder.castView(view, R.id.rlInvestProject, "field 'rlInvestProject'");
    view = finder.findRequiredView(source, R.id.tvBiggerInvestTip, "field 'tvBiggerInvestTip'");
    target.tvBiggerInvestTip = finder.castView(view, R.id.tvBiggerInvestTip, "field 'tvBiggerInvestTip'");
    view = finder.findRequiredView(source, R.id.tvBiggerInvestRight, "field 'tvBiggerInvestRight'");
    target.tvBiggerInvestRight = finder.castView(view, R.id.tvBiggerInvestRight, "field 'tvBiggerInvestRight'");
    view = finder.findRequiredView(source, R.id.tvBiggerInvest, "field 'tvBiggerInvest'");
    target.tvBiggerInvest = finder.castView(view, R.id.tvBiggerInvest, "field 'tvBiggerInvest'");
    view = finder.findRequiredView(source, R.id.rlBiggerInvest, "field 'rlBiggerInvest'");
    target.rlBiggerInvest = finder.castView(view, R.id.rlBiggerInvest, "field 'rlBiggerInvest'");
    view = finder.findRequiredView(source, R.id.tvInvestPointTip, "field 'tvInvestPointTip'");
    target.tvInvestPointTip = finder.castView(view, R.id.tvInvestPointTip, "field 'tvInvestPointTip'");
    view = finder.findRequiredView(source, R.id.tvInvestPointRight, "field 'tvInvestPointRight'");
    target.tvInvestPointRight = finder.castView(view, R.id.tvInvestPointRight, "field 'tvInvestPointRight'");
    view = finder.findRequiredView(source, R.id.tvInvestPoint, "field 'tvInvestPoint'");
    target.tvInvestPoint = finder.castView(view, R.id.tvInvestPoint, "field 'tvInvestPoint'");
    view = finder.findRequiredView(source, R.id.rlInvestPoint, "field 'rlInvestPoint'");
    target.rlInvestPoint = finder.castView(view, R.id.rlInvestPoint, "field 'rlInvestPoint'");
    view = finder.findRequiredView(source, R.id.tv_publish_remark_tip, "field 'tvPublishRemarkTip'");
    target.tvPublishRemarkTip = finder.castView(view, R.id.tv_publish_remark_tip, "field 'tvPublishRemarkTip'");
    view = finder.findRequiredView(source, R.id.tv_publish_remark_right, "field 'tvPublishRemarkRight'");
    target.tvPublishRemarkRight = finder.castView(view, R.id.tv_publish_remark_right, "field 'tvPublishRemarkRight'");
    // The ID tv_publish_Remark has a capital R while the IDs around it are lower case. Android
    // resource names are case sensitive, so the constant must be written exactly as it is here.
    view = finder.findRequiredView(source, R.id.tv_publish_Remark, "field 'tvPublishRemark'");
    target.tvPublishRemark = finder.castView(view, R.id.tv_publish_Remark, "field 'tvPublishRemark'");
    view = finder.findRequiredView(source, R.id.rl_publish_remark, "field 'rlPublishRemark'");
    target.rlPublishRemark = finder.castView(view, R.id.rl_publish_remark, "field 'rlPublishRemark'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    // The remaining fields are containers and single widgets outside the labelled rows, such as
    // bottomSheet, llDxzfProgress and the two price pairs. castView gives each the type its field
    // declares, so a layout change to another view class fails here at bind time.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.llDxzfProgress, "field 'llDxzfProgress'");
    target.llDxzfProgress = finder.castView(view, R.id.llDxzfProgress, "field 'llDxzfProgress'");
    view = finder.findRequiredView(source, R.id.rlPublishDxzf, "field 'rlPublishDxzf'");
    target.rlPublishDxzf = finder.castView(view, R.id.rlPublishDxzf, "field 'rlPublishDxzf'");
    view = finder.findRequiredView(source, R.id.rlMoneyMinNoLimit, "field 'rlMoneyMinNoLimit'");
    target.rlMoneyMinNoLimit = finder.castView(view, R.id.rlMoneyMinNoLimit, "field 'rlMoneyMinNoLimit'");
    view = finder.findRequiredView(source, R.id.ivDxzfPriceFirst, "field 'ivDxzfPriceFirst'");
    target.ivDxzfPriceFirst = finder.castView(view, R.id.ivDxzfPriceFirst, "field 'ivDxzfPriceFirst'");
    view = finder.findRequiredView(source, R.id.ivDxzfPriceSecond, "field 'ivDxzfPriceSecond'");
    target.ivDxzfPriceSecond = finder.castView(view, R.id.ivDxzfPriceSecond, "field 'ivDxzfPriceSecond'");
    view = finder.findRequiredView(source, R.id.tvDxzfPriceFirst, "field 'tvDxzfPriceFirst'");
    target.tvDxzfPriceFirst = finder.castView(view, R.id.tvDxzfPriceFirst, "field 'tvDxzfPriceFirst'");
    view = finder.findRequiredView(source, R.id.tvDxzfPriceSecond, "field 'tvDxzfPriceSecond'");
    target.tvDxzfPriceSecond = finder.castView(view, R.id.tvDxzfPriceSecond, "field 'tvDxzfPriceSecond'");
    view = finder.findRequiredView(source, R.id.rlIsMajorPart, "field 'rlIsMajorPart'");
    target.rlIsMajorPart = finder.castView(view, R.id.rlIsMajorPart, "field 'rlIsMajorPart'");
    view = finder.findRequiredView(source, R.id.ivIsMojorPartArrow, "field 'ivIsMojorPartArrow'");
    target.ivIsMojorPartArrow = finder.castView(view, R.id.ivIsMojorPartArrow, "field 'ivIsMojorPartArrow'");
    view = finder.findRequiredView(source, R.id.tvIsMojorPartValue, "field 'tvIsMojorPartValue'");
    target.tvIsMojorPartValue = finder.castView(view, R.id.tvIsMojorPartValue, "field 'tvIsMojorPartValue'");
    view = finder.findRequiredView(source, R.id.ivDxzfPublishPriceTip, "field 'ivDxzfPublishPriceTip'");
    target.ivDxzfPublishPriceTip = finder.castView(view, R.id.ivDxzfPublishPriceTip, "field 'ivDxzfPublishPriceTip'");
    view = finder.findRequiredView(source, R.id.rlDialNumber, "field 'rlDialNumber'");
    target.rlDialNumber = finder.castView(view, R.id.rlDialNumber, "field 'rlDialNumber'");
    view = finder.findRequiredView(source, R.id.rlDxzfPriceTip, "field 'rlDxzfPriceTip'");
    target.rlDxzfPriceTip = finder.castView(view, R.id.rlDxzfPriceTip, "field 'rlDxzfPriceTip'");
    // bind only stores these references; it adds no children, sets no text and attaches no
    // listeners. Filling these containers is left to the activity.
    view = finder.findRequiredView(source, R.id.llContainerBelowMainAgency, "field 'llContainerBelowMainAgency'");
    target.llContainerBelowMainAgency = finder.castView(view, R.id.llContainerBelowMainAgency, "field 'llContainerBelowMainAgency'");
    view = finder.findRequiredView(source, R.id.llMainAgencyItemContainer, "field 'llMainAgencyItemContainer'");
    target.llMainAgencyItemContainer = finder.castView(view, R.id.llMainAgencyItemContainer, "field 'llMainAgencyItemContainer'");
    view = finder.findRequiredView(source, R.id.tvNoAgencyData, "field 'tvNoAgencyData'");
    target.tvNoAgencyData = finder.castView(view, R.id.tvNoAgencyData, "field 'tvNoAgencyData'");
    // scrollView is the last lookup. Once it succeeds, all 76 fields hold views found in source.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears every field that bind sets, in the same order, by writing null. It does not touch the
   * views themselves or detach anything; it only drops the activity's references into the view
   * tree, so using any of these fields afterwards throws NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    // If bind failed partway, this still nulls all 76 fields, including those bind never reached,
    // which just leaves them null.
    target.ivPublishDelete = null;
    target.tvautoPublishCode = null;
    target.progressBarPublish = null;
    target.pbMainBusiness = null;
    target.ivDialNumberDelete = null;
    target.tvAutoComDialNumber = null;
    // viewPublishCodeLine is cleared like the others even though bind stored it without a cast.
    target.viewPublishCodeLine = null;
    target.rlPublishCode = null;
    target.tvPublishNameTip = null;
    target.tvPublishName = null;
    target.rlPublishName = null;
    target.tvPublishIndustryTip = null;
    target.tvPublishIndustry = null;
    target.rlPublishIndustry = null;
    target.tvTotalMoneyTip = null;
    target.etTotalMoney = null;
    target.rlTotalMoney = null;
    target.tvSingleMoneyTip = null;
    target.etSingleMoney = null;
    target.tvPublishBuyAmountType = null;
    target.rlSingleMoney = null;
    target.tvDxzfTypeTip = null;
    target.tvDxzfTypeRight = null;
    target.tvDxzfType = null;
    target.rlPublishType = null;
    target.tvDxzfPurposeTip = null;
    target.tvDxzfPurposeRight = null;
    target.tvDxzfPurpose = null;
    target.rlDxzfPurpose = null;
    target.etMoneyMin = null;
    target.rlMoneyMin = null;
    target.tvAddAmountTip = null;
    target.etAddAmount = null;
    target.rlAddAmount = null;
    target.tvMainBusinessTip = null;
    target.atvMainBusiness = null;
    target.rlMainBusiness = null;
    target.tvDxzfProgressTip = null;
    target.tvDxzfProgressRight = null;
    target.tvDxzfProgress = null;
    target.rlDxzfProgress = null;
    target.tvInvestProjectTip = null;
    target.tvInvestProjectRight = null;
    target.tvInvestProject = null;
    target.rlInvestProject = null;
    target.tvBiggerInvestTip = null;
    target.tvBiggerInvestRight = null;
    target.tvBiggerInvest = null;
    target.rlBiggerInvest = null;
    target.tvInvestPointTip = null;
    target.tvInvestPointRight = null;
    target.tvInvestPoint = null;
    target.rlInvestPoint = null;
    target.tvPublishRemarkTip = null;
    target.tvPublishRemarkRight = null;
    target.tvPublishRemark = null;
    target.rlPublishRemark = null;
    target.tvPublish = null;
    // bottomSheet and the fields after it mirror the trailing block of bind. When adding a
    // binding, add its null assignment here too, or that field keeps its view after unbind.
    target.bottomSheet = null;
    target.llDxzfProgress = null;
    target.rlPublishDxzf = null;
    target.rlMoneyMinNoLimit = null;
    target.ivDxzfPriceFirst = null;
    target.ivDxzfPriceSecond = null;
    target.tvDxzfPriceFirst = null;
    target.tvDxzfPriceSecond = null;
    target.rlIsMajorPart = null;
    target.ivIsMojorPartArrow = null;
    target.tvIsMojorPartValue = null;
    target.ivDxzfPublishPriceTip = null;
    target.rlDialNumber = null;
    target.rlDxzfPriceTip = null;
    target.llContainerBelowMainAgency = null;
    target.llMainAgencyItemContainer = null;
    target.tvNoAgencyData = null;
    // Last of the 76 assignments, matching scrollView's last place in bind.
    target.scrollView = null;
  }
}
