/*
 * Lists DxzfListBuyItem records in two layouts chosen by each item's bidType. Type 0 uses
 * item_dxzf_buy with a time column. Any other value uses item_dxzf_buy2, which has total and
 * channel amount columns, optional 夹层/优先级/通道 lines and its own state tag. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout and tells the ViewHolder which views
 * to look up, and onBindViewHolder branches on the same type, so views of the other layout are
 * never touched. The numeric status sets the state label, greys amount text for cancelled (20) and
 * failed (40) trades, and shows the evaluation text only for successful ones (30).
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfListBuyItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.List;

public class DxzfListBuyAdapter extends RecyclerView.Adapter<DxzfListBuyAdapter.ViewHolder> {
    private List<DxzfListBuyItem> items;
    private InterfaceOnItemClickListener listener;
    private Context context;
    private final UtilMethod utilMethod;
    private LayoutInflater inflater;

    public DxzfListBuyAdapter(Context context, List<DxzfListBuyItem> items) {
        this.items = items;
        this.context = context;
        utilMethod = new UtilMethod(this.context);
        this.inflater = LayoutInflater.from(this.context);
    }


    /**
     * Declares the views of both layouts, but only the shared ones and those of its own viewType
     * are looked up; the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView listcoName; /* 公司名称 */
        TextView listcoCode; /* 股票代码 */
        TextView evaluate; /* 评价 */
        TextView type; /* 类型 */

        TextView priceTip; /* 价格Tip */
        TextView price; /* 具体价格 */
        TextView priceUnit; /* 价格单位 */

        RoadshowTag stateTag; /* 状态标签 */
        TextView noMoreData; /* 没有更多数据 */

        /*     viewType 0      */
        TextView timeTip; /* 时间Tip */
        TextView time; /* 具体时间 */

        /*     配资       */
        TextView jcName; /* 夹层 */
        TextView yxName; /* 优先级 */
        TextView tdName; /* 通道 */

        TextView totalAmountTip; /* 总额Tip */
        TextView totalAmount; /* 具体总额 */
        TextView totalAmountUnit; /* 总额单位 */

        TextView tdAmountTip; /* 通道金额Tip */
        TextView tdAmount;  /* 具体通道金额 */
        TextView tdAmountUnit; /* 通道金额单位 */

        RoadshowTag peiziStateTag; /* 配资状态标签 */


        public ViewHolder(View view, int viewType) {
            super(view);
            listcoName = (TextView) view.findViewById(R.id.tvListcoName);
            listcoCode = (TextView) view.findViewById(R.id.tvListcoCode);
            evaluate = (TextView) view.findViewById(R.id.tvEvaluate);
            type = (TextView) view.findViewById(R.id.tvItemDxzfType);
            priceTip = (TextView) view.findViewById(R.id.tvItemDxzfPriceTip);
            price = (TextView) view.findViewById(R.id.tvItemDxzfPrice);
            priceUnit = (TextView) view.findViewById(R.id.tvItemDxzfPriceUnit);
            stateTag = (RoadshowTag) view.findViewById(R.id.rtItemDxzfStateRight);
            noMoreData = (TextView) view.findViewById(R.id.tvNoMoreData);

            // Type 0 holders get only the time views, and every other type gets only the 配资 views.
            // A holder therefore has to be bound with the type it was created with.
            if (viewType == 0) {
                timeTip = (TextView) view.findViewById(R.id.tvItemDxzfTimeTip);
                time = (TextView) view.findViewById(R.id.tvItemDxzfTime);
            }
            else {
                jcName = (TextView) view.findViewById(R.id.tvItemDxzfJC);
                yxName = (TextView) view.findViewById(R.id.tvItemDxzfYX);
                tdName = (TextView) view.findViewById(R.id.tvItemDxzfTD);

                totalAmountTip = (TextView) view.findViewById(R.id.tvItemDxzfTotalAmountTip);
                totalAmount = (TextView) view.findViewById(R.id.tvItemDxzfTotalAmount);
                totalAmountUnit = (TextView) view.findViewById(R.id.tvItemDxzfTotalAmountUnit);

                tdAmountTip = (TextView) view.findViewById(R.id.tvItemDxzfTDAmountTip);
                tdAmount = (TextView) view.findViewById(R.id.tvItemDxzfTDAmount);
                tdAmountUnit = (TextView) view.findViewById(R.id.tvItemDxzfTDAmountUnit);

                peiziStateTag = (RoadshowTag) view.findViewById(R.id.rtItemDxzfPeiziStateRight);
            }
        }
    }

    /**
     * Shows prefix + text, or hides the view when the text is empty. For example, prefix "通道 : "
     * and text "X" give "通道 : X". Visibility is set in both branches because a recycled row may
     * carry the other state.
     */
    private void setOptionalText(TextView textView, String text, String prefix) {
        if (!UtilString.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(prefix + text);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps status to a label and colour style: 10 to 13 orange, 20 grey, 30 green and 40 red. Any
     * other code, such as 0 or 14, hides the tag.
     */
    private void setStateTag(RoadshowTag tagView, int state) {
        switch (state) {
            case 10:
                tagView.setState("购买信息已提交", RoadshowTag.StateType.orange);
                break;
            case 11:
                tagView.setState("审核通过", RoadshowTag.StateType.orange);
                break;
            case 12:
                tagView.setState("审核不通过", RoadshowTag.StateType.orange);
                break;
            case 13:
                tagView.setState("签订合同", RoadshowTag.StateType.orange);
                break;
            case 20:
                tagView.setState("交易取消", RoadshowTag.StateType.grey);
                break;
            case 30:
                tagView.setState("交易成功", RoadshowTag.StateType.green);
                break;
            case 40:
                tagView.setState("交易失败", RoadshowTag.StateType.red);
                break;
            default:
                tagView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public DxzfListBuyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is the bidType returned by getItemViewType. 0 selects the time layout and any
        // other value selects the 配资 layout.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_dxzf_buy, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.item_dxzf_buy2, parent, false);
        }
        ViewHolder holder = new ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DxzfListBuyItem item = items.get(position);

        holder.listcoName.setText(item.listcoName);
        // Wraps the code in brackets, so "600000" is shown as "[600000]".
        holder.listcoCode.setText("[" + item.listcoCode + "]");

        // Only the item flagged isLast shows the "no more data" footer inside its own row. The
        // footer is set both ways because rows are recycled.
        if (item.isLast) {
            Util.setVisible(new View[]{holder.noMoreData});
        }
        else {
            Util.setGone(holder.noMoreData);
        }

        // Uses the same type the holder was created with, so the views used in each branch were
        // looked up.
        if (getItemViewType(position) == 0) {
            holder.evaluate.setVisibility(View.GONE);

            holder.priceTip.setText(item.col1Display);
            holder.price.setText(item.col1ValDisplay);
            holder.priceUnit.setText(item.col1UnitDisplay);

            holder.timeTip.setText(item.col2Display);
            holder.time.setText(item.col2ValDisplay);

            // The codes below follow the same status values: 20 (cancelled) and 40 (failed) grey
            // out price, unit and time. Every other status keeps the price orange and the time in
            // company_name_color.
            setStateTag(holder.stateTag, item.status);

            // 交易状态颜色
            if (item.status == 20 || item.status == 40) {
                // 失败或取消的颜色
                holder.price.setTextColor(context.getResources().getColor(R.color.color_item_tip));
                holder.priceUnit.setTextColor(context.getResources().getColor(R.color.color_item_tip));
                holder.time.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            }
            else {
                // 其他状态的颜色
                holder.price.setTextColor(context.getResources().getColor(R.color.color_price_orange));
                holder.priceUnit.setTextColor(context.getResources().getColor(R.color.color_price_orange));
                holder.time.setTextColor(context.getResources().getColor(R.color.company_name_color));
            }

            // The evaluation view appears only for status 30. Its text comes from
            // starData.hasSellerStar, and false is passed when starData is null.
            if (item.status == 30) {
                // 交易完成，显示评价
                holder.evaluate.setVisibility(View.VISIBLE);
                if (item.starData != null) {
                    UtilMethod.setEvaluateStateText(holder.evaluate, item.starData.hasSellerStar);
                }
                else {
                    UtilMethod.setEvaluateStateText(holder.evaluate, false);
                }
            }
            else {
                // 其他状态，隐藏评价
                holder.evaluate.setVisibility(View.GONE);
            }
        }
        else {
            // Hidden first; it is shown again below only for status 30.
            holder.evaluate.setVisibility(View.GONE);

            // These rows fill three tip/value/unit columns from col1 to col3 of the item, where
            // type 0 uses only col1 and col2.
            holder.priceTip.setText(item.col1Display);
            holder.price.setText(item.col1ValDisplay);
            holder.priceUnit.setText(item.col1UnitDisplay);

            holder.totalAmountTip.setText(item.col2Display);
            holder.totalAmount.setText(item.col2ValDisplay);
            holder.totalAmountUnit.setText(item.col2UnitDisplay);

            holder.tdAmountTip.setText(item.col3Display);
            holder.tdAmount.setText(item.col3ValDisplay);
            holder.tdAmountUnit.setText(item.col3UnitDisplay);

            // For 20 and 40 the greying covers all three amount columns; these rows have no time
            // view.
            setStateTag(holder.peiziStateTag, item.status);

            // 交易状态颜色
            if (item.status == 20 || item.status == 40) {
                // 失败或取消的颜色
                holder.price.setTextColor(context.getResources().getColor(R.color.color_item_tip));
                holder.priceUnit.setTextColor(context.getResources().getColor(R.color.color_item_tip));

                holder.totalAmount.setTextColor(context.getResources().getColor(R.color.color_item_tip));
                holder.totalAmountUnit.setTextColor(context.getResources().getColor(R.color.color_item_tip));

                holder.tdAmount.setTextColor(context.getResources().getColor(R.color.color_item_tip));
                holder.tdAmountUnit.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            }
            else {
                // 其他状态的颜色
                holder.price.setTextColor(context.getResources().getColor(R.color.color_price_orange));
                holder.priceUnit.setTextColor(context.getResources().getColor(R.color.color_price_orange));

                holder.totalAmount.setTextColor(context.getResources().getColor(R.color.company_name_color));
                holder.totalAmountUnit.setTextColor(context.getResources().getColor(R.color.company_name_color));

                holder.tdAmount.setTextColor(context.getResources().getColor(R.color.company_name_color));
                holder.tdAmountUnit.setTextColor(context.getResources().getColor(R.color.company_name_color));
            }

            // Each name line hides itself when its value is empty, so an item with only a 通道 name
            // shows a single line.
            setOptionalText(holder.jcName, item.jcNameDisplay, "夹层 : ");
            setOptionalText(holder.yxName, item.yxNameDisplay, "优先级 : ");
            setOptionalText(holder.tdName, item.tdNameDisplay, "通道 : ");

            // Unlike type 0, the evaluation text here depends only on whether starAgencyData
            // exists: true when it is non-null, false when it is null. The view is visible in both
            // cases for status 30.
            if (item.status == 30) {
                // 交易完成，显示评价
                if (item.starAgencyData != null) {
                    holder.evaluate.setVisibility(View.VISIBLE);
                    UtilMethod.setEvaluateStateText(holder.evaluate, true);
                }
                else {
                    holder.evaluate.setVisibility(View.VISIBLE);
                    UtilMethod.setEvaluateStateText(holder.evaluate, false);
                }
            }
            else {
                // 其他状态，隐藏评价
                holder.evaluate.setVisibility(View.GONE);
            }
        }

        // The click handler is attached only if a listener was set before this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place even if rows moved after binding.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        DxzfListBuyItem item = items.get(position);
        // A null item falls back to the default type 0 and so gets the time layout. Every non-zero
        // bidType shares the second layout.
        return item != null ? item.bidType : super.getItemViewType(position);
    }
}
