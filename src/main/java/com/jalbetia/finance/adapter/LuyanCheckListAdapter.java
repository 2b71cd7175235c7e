/*
 * Lists roadshow, research and meeting review entries, each row coloured and labelled by its
 * review status. bindItem maps the status string to one of four backgrounds and a status text. It
 * picks the heading from roadshowType: the meeting name for 3, and company name with code
 * otherwise. It joins the start date with an optional end date, then sets the labels and the
 * orientation of the time/address block by type. A click handler is attached only when a listener
 * is already set, and it reports the row's position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.luyan.LuyanCheckItem;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;

/**
 * 路演审核列表适配器
 */
public class LuyanCheckListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<LuyanCheckItem> items;
    /**
     * Indexed 0 orange, 1 red, 2 green, 3 gray. bindItem picks the index per status, and the index
     * differs from the status number: status 2 uses index 2, status 3 uses index 1, and 4 or 5 use
     * index 3.
     */
    private int[] statusBackgrounds = {R.drawable.bg_luyan_check_orange, R.drawable.bg_luyan_check_red, R.drawable.bg_luyan_check_green, R.drawable.bg_luyan_check_gray}; // 状态对应的背景
    private InterfaceOnItemClickListener listener;

    public LuyanCheckListAdapter(Context context, ArrayList<LuyanCheckItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the RecyclerView does not apply layout params declared on
        // the row layout's root.
        View view = View.inflate(context, R.layout.item_luyan_checklist, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder realHolder = (ViewHolder) holder;
        bindItem(realHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final LuyanCheckItem item = items.get(position);
        // 根据审核状态设置背景和文字
        switch (item.status) {
            case "1":
                holder.llLuyanContainer.setBackgroundResource(statusBackgrounds[0]);
                holder.tvLuyanStatus.setText("未审核");
                break;
            case "2":
                holder.llLuyanContainer.setBackgroundResource(statusBackgrounds[2]);
                holder.tvLuyanStatus.setText("审核通过");
                break;
            case "3":
                holder.llLuyanContainer.setBackgroundResource(statusBackgrounds[1]);
                holder.tvLuyanStatus.setText("审核未通过");
                break;
            case "4":
            case "5":
                holder.llLuyanContainer.setBackgroundResource(statusBackgrounds[3]);
                holder.tvLuyanStatus.setText("已取消");
                break;
        }

        if (item.roadshowType == 3) {   // 会议显示名称
            holder.tvListcoCodeName.setText(item.name);
        } else {    // 路演和调研显示公司名称及代码
            // Joins the company name with its code in brackets, e.g. listcoName "ABC" and
            // listcoCode "600000" give "ABC[600000]"; a null part shows as the text null.
            holder.tvListcoCodeName.setText(item.listcoName + "[" + item.listcoCode + "]");
        }

        holder.tvLuyanerName.setText(item.realName);    // 路演人
        holder.tvLuyanAddress.setText(item.city);   // 路演地点
        // new StringBuilder throws on a null date, so item.date must be set. The end date is
        // appended only when non-empty, giving "start  至  end".
        StringBuilder sb = new StringBuilder(item.date);
        if (!UtilString.isEmpty(item.endDate)) sb.append("  至  " + item.endDate);
        holder.tvLuyanDate.setText(sb);   // 路演日期

        // 设置点击的监听器
        if (listener != null) {
            // The listener is checked at bind time, so rows bound before setOnItemClickListener
            // get no handler until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }

        // 各种会议显示
        holder.tvLuyanAddressTip.setText(item.roadshowType == 1 ? "路演地点" : (item.roadshowType == 2 ? "调研地点" : "会议地点"));
        // Type 1 gives the roadshow labels and type 2 the research labels. Any other value,
        // including 3, gives the meeting labels, and the line above applies the same rule to the
        // address label.
        holder.tvLuyanDateTip.setText(item.roadshowType == 1 ? "路演时间" : (item.roadshowType == 2 ? "调研时间" : "会议时间"));

        // 上下布局的设置
        if (item.roadshowType == 2) {
            // Research rows (type 2) stack time and address vertically, and every other type lays
            // them side by side. The else branch also resets a recycled holder that last showed a
            // research row.
            holder.llTimeAddress.setOrientation(LinearLayout.VERTICAL);
        } else {
            holder.llTimeAddress.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivLuyanerIcon)
        ImageView ivLuyanerIcon;   // 路演人头像
        @Bind(R.id.tvLuyanerName)
        TextView tvLuyanerName; // 路演人名称
        @Bind(R.id.tvListcoCodeName)
        TextView tvListcoCodeName;  // 股票代码名字
        @Bind(R.id.tvLuyanStatus)
        TextView tvLuyanStatus; // 状态
        @Bind(R.id.tvLuyanAddress)
        TextView tvLuyanAddress; // 路演地址
        @Bind(R.id.tvLuyanDate)
        TextView tvLuyanDate;   // 路演日期
        @Bind(R.id.llLuyanContainer)
        LinearLayout llLuyanContainer; // 容器
        @Bind(R.id.tvLuyanAddressTip)
        TextView tvLuyanAddressTip; // 地址标识
        @Bind(R.id.tvLuyanDateTip)
        TextView tvLuyanDateTip;    // 时间标识
        @Bind(R.id.llTimeAddress)
        LinearLayout llTimeAddress; // 时间地点的容器

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder, so every field is usable
            // once the constructor returns.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always creates the single ViewHolder type, which is why onBindViewHolder can cast
        // without checking viewType.
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

}
