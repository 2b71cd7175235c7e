/*
 * Shows a RecyclerView list of agency items. The first row is always expanded and marked with a
 * badge icon, and every other row folds or unfolds according to the item's isExtracted flag.
 * onCreateViewHolder inflates item_intelligence into a ViewHolder whose fields ButterKnife fills.
 * onBindViewHolder forwards to bindItem, which picks the first-row or foldable layout and then
 * fills the title, three value/unit columns and the tag strip. The adapter never changes fold
 * state itself. Taps go to otherButtonClickListener with code 1 for the fold icon and 2 for the
 * content or title, so a row only changes state when the listener updates isExtracted and the row
 * is bound again.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.dxzf.IntelligenceAgencyItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构列表适配器
 */
public class IntelligenceAgencyAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied. getItemCount and bindItem read it at each call, so changes to
     * the caller's list show on the next refresh.
     */
    private ArrayList<IntelligenceAgencyItem> items;
    /**
     * May be null. Both click handlers check it when the tap happens, so taps do nothing until
     * setOtherButtonClickListener supplies one.
     */
    OnOtherButtonClickListener otherButtonClickListener;

    public IntelligenceAgencyAdapter(Context context, ArrayList<IntelligenceAgencyItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public ViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it; the RecyclerView attaches the row itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_intelligence, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 设置标题、三列数据及点击事件
     */
    private void bindItemDetails(final ViewHolder holder, final IntelligenceAgencyItem item, final int position) {
        holder.tvTitle.setText(item.fundCompanyName);    // 标题
        holder.tvCol1Value.setText(item.countDxzf);   // 第1列
        holder.tvCol1Display.setText(item.countDxzfUnit);
        holder.tvCol2Value.setText(item.averageFeeItem);  // 第2列
        holder.tvCol2Display.setText(item.averageFeeItemUnit);
        holder.tvCol3Value.setText(item.averagePirceRate);  // 第3列
        holder.tvCol3Display.setText(item.averagePirceRateUnit);

        // 可点击的布局
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherButtonClickListener != null) {
                    otherButtonClickListener.onOtherButtonClick(2, position, item);
                }
            }
        };
        // Content area and title share one listener, so a tap on either reports code 2 with the
        // position and item captured when this row was bound.
        holder.llContent.setOnClickListener(listener);
        holder.tvTitle.setOnClickListener(listener);
    }

    /**
     * 设置其他标签
     *
     * @param investPrefer        数据
     * @param llInvestTags        标签容器
     * @param wrapperOfInvestTags 容器的容器
     */
    private void bindInvestTags(List<String> investPrefer, LinearLayout llInvestTags, LinearLayout wrapperOfInvestTags) {
        // A null or empty tag list hides the whole wrapper, so no empty tag strip is left showing.
        if (investPrefer == null || investPrefer.size() == 0) {
            Util.setGone(wrapperOfInvestTags);

        } else {
            Util.setVisible(wrapperOfInvestTags);
            // Runs before the loop appends tags with addView. A recycled holder may still hold an
            // earlier row's tag views, and without clearing, the new tags would be added after
            // them.
            UtilMethod.clearLayouts(llInvestTags);

            for (String tagName : investPrefer) {
                RoadshowTag roadshowTag = new RoadshowTag(context);
                roadshowTag.setHasStroke(true);
                // Every tag gets the same colours: one grey for two colour slots and white for the
                // third, with a stroke turned on just above.
                DxzfTagListEntity dxzfTagListEntity = new DxzfTagListEntity(tagName, "#7e8694",
                        "#7e8694", "#ffffff");
                roadshowTag.setTagData(dxzfTagListEntity);
                llInvestTags.addView(roadshowTag);
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder realHolder = (ViewHolder) holder;
        bindItem(realHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final IntelligenceAgencyItem item = items.get(position);

        // Row 0 ignores isExtracted and is always shown expanded, with no fold icon and a badge to
        // the left of the title.
        if (position == 0) {    // 第一名展开显示

            Util.setVisible(holder.llContent);
            Util.setGone(holder.ivFold);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_agencyrecomm_numberone);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // taken from its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvTitle.setCompoundDrawables(drawable, null, null, null);
            holder.tvTitle.setCompoundDrawablePadding(Util.dp2px(10.0F));
            bindInvestTags(item.investPrefer, holder.llInvestTags, holder.llTagContainer);
            bindItemDetails(holder, item, position);
        } else {    // 其他可折叠显示
            // A recycled holder may last have shown row 0, so the badge is removed here
            // explicitly. Otherwise it would reappear on another row.
            holder.tvTitle.setCompoundDrawables(null, null, null, null);
            Util.setVisible(holder.ivFold);
            // Only expanded rows rebuild their tags. Collapsed rows hide llContent and skip tag
            // binding.
            if (item.isExtracted) {
                Util.setVisible(holder.llContent);
                holder.ivFold.setImageResource(R.mipmap.icon_intelligence_fold_down);
                bindInvestTags(item.investPrefer, holder.llInvestTags, holder.llTagContainer);
            } else {
                Util.setGone(holder.llContent);
                holder.ivFold.setImageResource(R.mipmap.icon_intelligence_fold_right);
            }
            // 折叠按钮的点击,交由监听器处理内容区域的显示和隐藏
            holder.ivFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (otherButtonClickListener != null) {
                        otherButtonClickListener.onOtherButtonClick(1, position, item);
                    }
                }
            });
            // Called in both branches, so the title and columns are filled even when the row is
            // collapsed.
            bindItemDetails(holder, item, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        TextView tvTitle;  // 标题
        @Bind(R.id.ivFold)
        ImageView ivFold;   // 折叠的视图
        @Bind(R.id.tvCol1Value)
        TextView tvCol1Value;  // 第1列的值
        @Bind(R.id.tvCol1Display)
        TextView tvCol1Display;   // 第1列的显示
        @Bind(R.id.tvCol2Value)
        TextView tvCol2Value;  //  第2列的值
        @Bind(R.id.tvCol2Display)
        TextView tvCol2Display;   // 第2列的显示
        @Bind(R.id.tvCol3Value)
        TextView tvCol3Value;  //  第3列的值
        @Bind(R.id.tvCol3Display)
        TextView tvCol3Display;   // 第3列的显示
        @Bind(R.id.llTagContainer)
        LinearLayout llTagContainer;    // 其他标签整体容器
        @Bind(R.id.llInvestTags)
        LinearLayout llInvestTags;  // 其他标签的容器
        @Bind(R.id.llContent)
        LinearLayout llContent;  // 内容区域
        @Bind(R.id.vBottomLine)
        View vBottomLine;   // 底部下划线
        @Bind(R.id.vBottomLineNoSpread)
        View vBottomLineNoSpread;   // 底部的下划线(隐藏容器的情况)

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder, so every field is usable
            // once the constructor returns.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Can be set after rows are bound, because the handlers read this field at click time, not at
     * bind time.
     */
    public void setOtherButtonClickListener(OnOtherButtonClickListener otherButtonClickListener) {
        this.otherButtonClickListener = otherButtonClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

}
