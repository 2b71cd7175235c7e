/*
 * Shows a structured financing requirement and its channel orders, loaded from the server by
 * requirement id. onCreate binds the views, reads the "id" and "title" extras, and writes a fixed
 * notice. It then sends one uncached request. On success, the response is stored in peiziProj and
 * fillData runs. fillData fills the requirement summary, email line and status. It then calls
 * addOrderItems, which inflates one card per order, with top, middle and bottom column rows and a
 * status tag. The shared fields peiziProj and fundRequirement stay null until that response
 * arrives. The detail link hands fundRequirement to the next screen.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.RequirementPeiziProj;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 结构化融资 通道项目
 */
public class RequirementCorProgressingActivity extends BaseActivity{


	/**
	 * Filled by ButterKnife.bind in onCreate, after setView has inflated the layout that holds
	 * these ids.
	 */
	@Bind(R.id.tvOrderStatus)
  	TextView tvOrderStatus;

	@Bind(R.id.llTopContainer)
	LinearLayout llTopContainer;

	@Bind(R.id.ivArrowDetail)
	ImageView ivArrowDetail;

	@Bind(R.id.llToRequirementDetail)
	LinearLayout llToRequirementDetail;

	@Bind(R.id.llProjContainer)
    LinearLayout llProjContainer;

	@Bind(R.id.llAgencyListContainer)
    LinearLayout llAgencyListContainer;

	@Bind(R.id.tvBottomTitle)
    TextView tvBottomTitle;

	@Bind(R.id.tvBottomContent)
    TextView tvBottomContent;

	@Bind(R.id.tvEmail)
	TextView tvEmail;

	@Bind(R.id.llBottomEmailContainer)
	LinearLayout llBottomEmailContainer;

	/**
	 * Response payload, set only in the success callback. Both fillData and addOrderItems read it
	 * without a null check.
	 */
	private RequirementPeiziProj.DataEntity peiziProj;
	private String requirementId; //结构化融资单id
	private String title;
	/**
	 * Copied from peiziProj in fillData. It stays null until then, so a detail click before the
	 * response arrives sends a null "detail" entry.
	 */
	private FundRequirementEntity fundRequirement;

	private void loadIntentExtras(){
		requirementId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
	}

	/**
	 * The header title follows a fixed order: first the default set in onCreate, then this intent
	 * title if it isn't empty, then fundRequirement.title from the server if that isn't empty.
	 */
	private void showBottomNotice(){
		tvBottomTitle.setText(Html.fromHtml("为加速您结构化融资订单的响应速度，请您在<font color='#fe8d3a'>1~3</font>个工作日内将以下文件副本："));
		tvBottomContent.setText("· 公司营业执照\n" +
				"· 公司财务报表\n" +
				"· 存款证明或者公司流水证明");
		if(!UtilString.isEmpty(title)){
			setHeaderBar(title);
		}
	}

	private void addOrderItems(){

		final ArrayList<RequirementPeiziProj.DataEntity.OrdersEntity> orders = (ArrayList<RequirementPeiziProj.DataEntity.OrdersEntity>) peiziProj.orders;
		if(orders != null && orders.size() > 0){
			for(final RequirementPeiziProj.DataEntity.OrdersEntity order : orders){
				View view = View.inflate(mContext, R.layout.item_peizi_requirement_proj_corprogressing,null);
				TextView tvProjValue = (TextView)view.findViewById(R.id.tvProjValue);

				View vBg = view.findViewById(R.id.vBg);
				LinearLayout llProjTop = (LinearLayout)view.findViewById(R.id.llProjTop);
				LinearLayout llMiddleProj = (LinearLayout)view.findViewById(R.id.llMiddleProj);
				LinearLayout llMiddleProjContainer = (LinearLayout)view.findViewById(R.id.llMiddleProjContainer);
				LinearLayout llBottomContainer = (LinearLayout)view.findViewById(R.id.llBottomContainer);

				LinearLayout llTag = (LinearLayout)view.findViewById(R.id.llTag);
				TextView tvCheckDetail = (TextView)view.findViewById(R.id.tvCheckDetail);

				tvProjValue.setText(order.orderName);

				RoadshowTag tag = new RoadshowTag(mContext);
					// Each order sets the visibility of the one shared llBottomEmailContainer, so
					// the last order in the list decides it. For example, statuses 1300 then 1700
					// show the container and then hide it again. Only 1100, 1300, 1400 and 1500
					// make it visible.
					if(order.status.equals("1300") || order.status.equals("1400") || order.status.equals("1500") || order.status.equals("1100")){
					tag.setTagData(new DxzfTagListEntity(order.statusDescription, "#ffffff", "#ffffff"));
						Util.setVisible(new View[]{llBottomEmailContainer});
					}else if(order.status.equals("1700")){
					tag.setTagData(new DxzfTagListEntity(order.statusDescription, "#ffffff", "#50e3c9", "#50e3c9"));
						Util.setGone(llBottomEmailContainer);
					}else if(order.status.equals("1220")){
						Util.setGone(llBottomEmailContainer);
						tag.setTagData(new DxzfTagListEntity(order.statusDescription, "#ffffff", "#ed7a75", "#ed7a75"));
					}else{
						Util.setGone(llBottomEmailContainer);
						tag.setTagData(new DxzfTagListEntity(order.statusDescription, "#ffffff", "#ffffff"));
					}
				llTag.addView(tag);


				//添加顶部总览项
				if(order.topDisplayGroups!=null && order.topDisplayGroups.size()>0){
					ArrayList<ColumnDisplayGroupEntity> topDisplayGroups = (ArrayList<ColumnDisplayGroupEntity>) order.topDisplayGroups;
					int size = topDisplayGroups.size();
					for (int i = 0; i < size; i++) {
						View view_top = View.inflate(mContext, R.layout.item_requirement_orderproj_top, null);
						// A width of 0 with weight 1 makes the groups share llProjTop's space
						// equally when it lays out horizontally. For example, three groups each
						// get a third.
						view_top.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1));
						TextView tvTopCol1 = (TextView) view_top.findViewById(R.id.tvTopCol1);
						TextView tvTopCol2 = (TextView) view_top.findViewById(R.id.tvTopCol2);
						TextView tvTopCol3 = (TextView) view_top.findViewById(R.id.tvTopCol3);
						RelativeLayout rlTop = (RelativeLayout) view_top.findViewById(R.id.rlTop);
						UtilMethod.bindThreeColumnTexts(tvTopCol1,tvTopCol2,tvTopCol3,topDisplayGroups.get(i));
						llProjTop.addView(view_top);
					}
				}else {
					// With no top groups the whole top row is hidden. The middle section below
					// hides its wrapper llMiddleProj, while its items go into the inner
					// llMiddleProjContainer.
					Util.setGone(llProjTop); //不显示
				}

				//添加中间项
				if(order.middleDisplayGroups!=null && order.middleDisplayGroups.size()>0){
					ArrayList<ColumnDisplayGroupEntity> middleDisplayGroups = (ArrayList<ColumnDisplayGroupEntity>) order.middleDisplayGroups;
					for (ColumnDisplayGroupEntity entity : middleDisplayGroups) {
						View view_middle = View.inflate(mContext, R.layout.item_requirement_orderproj_middle, null);

						view_middle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1));
						TextView tvMiddleCol1 = (TextView) view_middle.findViewById(R.id.tvMiddleCol1);
						TextView tvMiddleCol2 = (TextView) view_middle.findViewById(R.id.tvMiddleCol2);
						TextView tvMiddleCol3 = (TextView) view_middle.findViewById(R.id.tvMiddleCol3);
						ImageView ivTips = (ImageView) view_middle.findViewById(R.id.ivTips);
						LinearLayout llColTips = (LinearLayout) view_middle.findViewById(R.id.llColTips);
						LinearLayout llMiddle = (LinearLayout) view_middle.findViewById(R.id.llMiddle);
						UtilMethod.bindThreeColumnTexts(tvMiddleCol1,tvMiddleCol2,tvMiddleCol3,entity);
						UtilMethod.bindTipsClick(mContext,llMiddle,ivTips,entity);
						llMiddleProjContainer.addView(view_middle);
					}
				}else {
					Util.setGone(llMiddleProj); //不显示
				}
				//添加底部项
				ArrayList<ColumnDisplayGroupEntity> bottomDisplayGroups = (ArrayList<ColumnDisplayGroupEntity>) order.bottomDisplayGroups;
				if(bottomDisplayGroups!=null && bottomDisplayGroups.size()>0){
					for (ColumnDisplayGroupEntity entity : bottomDisplayGroups) {
						View view_bottom = View.inflate(mContext, R.layout.item_requirement_orderproj_bottom, null);

						View vRectangle = view_bottom.findViewById(R.id.vRectangle);
						TextView tvKey =  (TextView) view_bottom.findViewById(R.id.tvKey);
						TextView tvValue = (TextView) view_bottom.findViewById(R.id.tvValue);
						// Only the first matching substring sets the marker drawable. A label that
						// matches none keeps the layout's own background.
						if (entity.col2.contains("优先级")) {
							vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_green_little_rectangle));
						} else if (entity.col2.contains("通道")) {
							vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_red_little_rectangle));
						} else if (entity.col2.contains("托管银行")) {
							vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_orange_little_rectangle));
						}

						tvKey.setText(entity.col2);
						// Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
						// IllegalArgumentException on anything else, which would stop building the
						// rest of the cards.
						tvKey.setTextColor(Color.parseColor(entity.col2Color));

						tvValue.setText(entity.col3);
						tvValue.setTextColor(Color.parseColor(entity.col3Color));
						llBottomContainer.addView(view_bottom);
					}
				}

				// Cards are appended in list order. The click listener below captures this loop's
				// order, so each card opens its own order id and status.
				llProjContainer.addView(view);
				tvCheckDetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					Intent intent = new Intent(mContext, RequirementProjListOrderDetailActivity.class);
					// The id is sent as a String through String.valueOf, together with the raw
					// status code.
					intent.putExtra("id", String.valueOf(order.id));
					intent.putExtra("status", order.status);
					startActivityForAnima(intent);
					}
				});

			}
		}
	}

	private void loadOrderList(){

		// The loading dialog is closed by postDialogUpdate in the success path. The shown code
		// doesn't cover the error listener.
		Util.showLoadingDialog(this,false);
        HashMap<String,String> param = new HashMap<>();
		param.put(HttpApi.commandKey, "dxzfPeiziOrderListByRequirementId.cmd");
        param.put("requirementId", requirementId);
        HttpApi.requestWithoutCache(param, new MySuccessListener(param,RequirementPeiziProj.class) {
            public void handleProjList(RequirementPeiziProj obj) {
                Util.postDialogUpdate();
                // Only result 1 counts as success. A success with null data changes nothing and
                // shows no message. Any other result shows the server's message as a toast.
                if (obj.result == 1) {
					if(obj.data!=null){
						peiziProj = obj.data;
						fillData();
					}
                } else {
                    toast(obj.message);
                }
            }

            @Override
            public void handleResult(Object obj) {
                // Casts the parsed response to the class passed to MySuccessListener and forwards
                // it to the typed handler.
                handleProjList((RequirementPeiziProj) obj);
            }
        }, new MyDefaultErrorListener(mContext));

	}

	/**
	 * In this file it is called only after peiziProj has been assigned. If fundRequirement is
	 * null, nothing is filled, including the order cards.
	 */
	@Override
    protected void fillData() {
		//填充顶部总览信息
		fundRequirement = peiziProj.fundRequirement;
		if(fundRequirement!=null){
			if(!UtilString.isEmpty(fundRequirement.title)){
				setHeaderBar(fundRequirement.title);
			}
			tvEmail.setText(Html.fromHtml("发送至: <font color='#fe8d3a'>"+peiziProj.email+"</font>"));

			// The top container is emptied before the column groups are added again, so refilling
			// it doesn't duplicate those rows.
			UtilMethod.clearLayouts(new LinearLayout[]{llTopContainer});
			UtilMethod.addColumnGroups(mContext,llTopContainer, (ArrayList<ColumnDisplayGroupEntity>) fundRequirement.displayGroups);
			tvOrderStatus.setText(fundRequirement.statusName);
			//添加中间结构化融资单项
			addOrderItems();
		}
    }


	@Override
    public void onClick(View v) {
        // The switch handles only llToRequirementDetail, even though setListen also registers
        // tvEmail. The base class's onClick runs first for every click.
        super.onClick(v);
        switch (v.getId()){
			case R.id.llToRequirementDetail:
				Intent intent = new Intent(mContext, PzRequirementDetailActivity.class);

				Bundle bundle = new Bundle();
				// The entity is wrapped in a Bundle under "detail", and that bundle is put in the
				// intent under "detail" too. The receiver has to read the bundle first and then
				// the serializable value from it.
				bundle.putSerializable("detail",fundRequirement);
				intent.putExtra("detail",bundle);

				intent.putExtra("from","projList");
				startActivity(intent);
				// Called right after startActivity, so this slide-in replaces the default
				// transition for the new screen.
				overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
				break;
		}
 	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// setView must come before ButterKnife.bind so the bound ids exist. loadIntentExtras must
		// come before showBottomNotice, which reads title, and before loadOrderList, which sends
		// requirementId.
		setView(R.layout.a_requirement_corprogressing, LAYOUT_TYPE_HEADER);
		setHeaderBar("结构化融资通道项目");

		ButterKnife.bind(this);
		loadIntentExtras();
		showBottomNotice();
		loadOrderList();
		setListen();
	}

	@Override
	protected void setListen(){
		// Registers this activity as the click listener for both views, and onClick tells them
		// apart by id.
		Util.setOnClickListeners(this,new View[]{llToRequirementDetail,tvEmail});
	}
}
