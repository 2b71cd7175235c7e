/*
 * Supplies a fixed menu of four icon-and-label buttons to a RecyclerView. titles and icons are
 * parallel arrays filled once from the constructor, and the adapter position indexes both
 * directly, so getItemCount has to stay equal to their length. Every row inflates the same layout,
 * whose two views ButterKnife binds inside ViewHolder. Taps go to the optional item listener with
 * the tapped position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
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
import com.jalbetia.finance.base.InterfaceOnItemClickListener;

public class HomePublishPopAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] titles;
    private InterfaceOnItemClickListener itemClickListener;
    private int[] icons;

    public HomePublishPopAdapter(Context context) {
        this.context = context;
        initData();
    }

    private void initData() {
        // titles[i] pairs with icons[i]; reordering one array without the other mismatches labels
        // and icons.
        titles = new String[]{"限售大宗交易", "极速融资", "定向增发", "路演"};
        icons = new int[]{
                R.drawable.sele_bigdeal_home,
                R.drawable.sele_microf_home,
                R.drawable.sele_fund_dz,
                R.drawable.sele_home_luyan};
    }

    @Override
    public int getItemCount() {
        // Fixed to the four array entries; a larger value would make bindItemView index past the
        // arrays and throw.
        return 4;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_pop_button, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemView((ViewHolder) holder, position);
    }

    public void bindItemView(final ViewHolder holder, final int position) {
        holder.ivPublishIcon.setImageResource(icons[position]);
        holder.tvPublishText.setText(titles[position]);
        // Positions 2 and 3 set the icon's top margin to 0 by editing its layout params in place
        // and reapplying them; the cast requires the icon's parent to be a LinearLayout.
        if (position == 2 || position == 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivPublishIcon.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.ivPublishIcon.setLayoutParams(layoutParams);
        }
        // Attached only if a listener is set before binding; it reports getLayoutPosition at tap
        // time instead of the captured bind position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPublishIcon)
        ImageView ivPublishIcon;
        @Bind(R.id.tvPublishText)
        TextView tvPublishText;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @Bind fields through HomePublishPopAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is passed on and not used.
        return createItemViewHolder(viewGroup, viewType);
    }
}
