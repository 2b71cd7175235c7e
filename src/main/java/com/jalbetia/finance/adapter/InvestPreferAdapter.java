/*
 * Shows a RecyclerView of concept items whose selection lives in each StockConceptEntity's
 * isSelected flag. bindItem sets the name and image, then shows or hides the corner mark and upper
 * background from that flag. It attaches a click handler only if a listener was set before
 * binding. In mode 1 a tap flips isSelected and both views in place before notifying the listener.
 * In any other mode the tap is only passed on, and mode 2 also swaps the corner mark of selected
 * items to a cancel icon.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.StockConceptEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

/**
 * 投资偏好适配器
 */
public class InvestPreferAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<StockConceptEntity> items;
    private InterfaceOnItemClickListener listener;

    /**
     * Set to 1 by the constructor and changed only through setMode. Rows already on screen keep
     * their look until they are bound again.
     */
    private int mode;   // 1 为点击切换选中状态时使用

    public InvestPreferAdapter(Context context, ArrayList<StockConceptEntity> items) {
        super();
        this.context = context;
        this.items = items;

        this.mode = 1;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public ViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_investprefer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder realHolder = (ViewHolder) holder;
        bindItem(realHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final StockConceptEntity concept = items.get(position);

        holder.tvName.setText(concept.name);   // 名称
        HttpApi.loadImageWithDefault(holder.ivBg, concept.imageUrl, 0);     // 设置图片

        // Selected rows show both the corner mark and the upper background. Unselected rows hide
        // both, which also clears a recycled holder that last showed a selected item.
        if (concept.isSelected) {
            Util.setVisible(holder.ivSelect, holder.ivBgYes);

            if (mode == 2) {    // 显示取消按钮
                Util.setVisible(holder.ivSelect);
                holder.ivSelect.setImageResource(R.mipmap.icon_invest_cancelselect);
            }
        } else {    // 未选中
            Util.setGone(holder.ivSelect, holder.ivBgYes);
        }

        // 设置点击的监听器
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the entity's flag in place and updates the two views directly, so no
                    // adapter refresh is needed. The listener runs after the change and sees the
                    // new isSelected value.
                    if (mode == 1) {
                        // 切换选中状态及角标、上层背景的显示
                        if (concept.isSelected) {
                            Util.setGone(holder.ivSelect, holder.ivBgYes);
                            concept.isSelected = false;
                        } else {
                            Util.setVisible(holder.ivSelect, holder.ivBgYes);
                            concept.isSelected = true;
                        }

                        listener.onItemClick(holder.itemView, position);
                    } else {    // 其他模式直接回调
                        // Outside mode 1 the tap leaves isSelected and the views untouched, and
                        // any change is left to the listener.
                        listener.onItemClick(holder.itemView, position);
                    }

                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivBg)
        ImageView ivBg;  // 背景
        @Bind(R.id.tvName)
        TextView tvName;   // 文字
        @Bind(R.id.ivSelect)
        ImageView ivSelect;  //  角标
        @Bind(R.id.ivBgYes)
        ImageView ivBgYes;  // 上层的背景

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder, so every field is set once
            // the constructor returns.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

    /**
     * 设置模式 1：状态选择 2：状态取消
     *
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
