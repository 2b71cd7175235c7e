/*
 * Feeds a swipe-menu RecyclerView with one row per FuyingItem plus one extra add-project row that
 * opens FuyingAddActivity. getItemViewType places the add row from the total count, and both
 * bindItem and getItemAt repeat that same count test to map an adapter position back to an index
 * in items, so these three must change together. Rows are inflated in onCreateContentView and
 * wrapped by onCompatCreateViewHolder through createViewHolder. Binding fills item rows and hands
 * the click listener to each holder, whose own click handler reports the item under the row's
 * current position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalbetia.finance.activity.home.FuyingAddActivity;
import com.jalbetia.finance.listener.OnObjItemClickListener;
import com.jalbetia.finance.model.homeindex.FuyingItem;
import com.jalbetia.finance.util.MobEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class FuyingListAdapter extends SwipeMenuAdapter {

    private ArrayList<FuyingItem> items;
    private Context context;

    private OnObjItemClickListener onItemClickListener;

    public FuyingListAdapter(Context context, ArrayList<FuyingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One extra row always exists for the add button, so a null list still shows that row
        // alone.
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {

        View layout = null;
        // Type 1 is the add-button row; every other type inflates the item layout.
        switch (viewType) {
            case 1:
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_fuying_addproj, parent, false);
                break;
            case 2:
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_fuying, parent, false);
                break;
            case 3:
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_fuying, parent, false);
                break;
            default:
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_fuying, parent, false);
        }
        return layout;
    }

    public ViewHolder createViewHolder(View realContentView, int viewType) {

        ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new HeaderFooterViewHolder(realContentView);
                break;
            case 2:
                viewHolder = new NormalViewHolder(realContentView);
                break;
            case 3:
                viewHolder = new NormalViewHolder(realContentView);
                break;
            default:
                viewHolder = new NormalViewHolder(realContentView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        ViewHolder holder = (ViewHolder) viewholder;
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 2:
                break;
            case 3:
                ((NormalViewHolder) holder).setListener(onItemClickListener);
                // With more than three items the add row is at position 0, so indexes shift by
                // one: with 5 items, position 1 maps to items[0]; otherwise the add row is last
                // and positions map directly.
                if (getItemCount() > 4) {
                    FuyingItem item = items.get(position - 1);
                    bindNormalItem((NormalViewHolder) holder, item);
                } else if (getItemCount() > 1) {
                    FuyingItem item = items.get(position);
                    bindNormalItem((NormalViewHolder) holder, item);
                }
                break;
            case 1:
                bindAddButton((HeaderFooterViewHolder) holder);
                break;
        }
        // The superclass binding runs only after the row's own content is set.
        super.onBindViewHolder(holder, position);
    }

    private void bindAddButton(ViewHolder viewHolder) {
        HeaderFooterViewHolder holder = (HeaderFooterViewHolder) viewHolder;
        // Each click records event 221 and then starts FuyingAddActivity from the adapter's
        // context.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(221);
                context.startActivity(new Intent(context, FuyingAddActivity.class));
            }
        });
    }

    private void bindNormalItem(NormalViewHolder holder, FuyingItem item) {
        holder.tvListcoName.setText(item.listcoName);
        // The code is shown wrapped in square brackets.
        holder.tvListcoCode.setText("[" + item.listcoCode + "]");
        holder.tvFuyingPercent.setText(item.latestFloatProfit);
        // Status 1 gives the red background and the up arrow; any other status gives green and the
        // down arrow.
        holder.llContainer.setBackgroundResource(item.status == 1 ? R.mipmap.icon_fuying_red : R.mipmap.icon_fuying_green);
        holder.ivFuyingStatus.setImageResource(item.status==1?R.mipmap.icon_fuying_up_arrow:R.mipmap.icon_fuying_down_arrow);
    }

    public void setOnItemClickListener(OnObjItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds only the add-project container, found by id directly rather than through ButterKnife.
     */
    public static class HeaderFooterViewHolder extends ViewHolder {

        LinearLayout addButton;

        public HeaderFooterViewHolder(View view) {
            super(view);
            addButton = (LinearLayout) view.findViewById(R.id.llContainer);
        }
    }

    /**
     * Non-static so its click handler can call the adapter's getItemAt.
     */
    public class NormalViewHolder extends ViewHolder implements View.OnClickListener {

        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.tvFuyingPercent)
        TextView tvFuyingPercent;
        @Bind(R.id.llContainer)
        LinearLayout llContainer;
        @Bind(R.id.ivFuyingStatus)
        ImageView ivFuyingStatus;

        OnObjItemClickListener listener;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The row registers itself as its own click handler once, at creation; the listener it
            // reports to is replaced on each bind.
            view.setOnClickListener(this);
        }

        public void setListener(OnObjItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or the data
            // awaits a layout pass, so such clicks are dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                FuyingItem item = getItemAt(position);
                if (item != null) {
                    listener.onObjItemClick(item);
                }
            }
        }
    }

    /**
     * Returns null for the add row and for any type other than 3, using the same index shift as
     * bindItem.
     */
    public FuyingItem getItemAt(int position) {
        if (getItemViewType(position) == 3) {

            if (getItemCount() > 4) {
                return items.get(position - 1);
            } else if (getItemCount() > 1) {
                return items.get(position);
            }
        }
        return null;
    }

    // Add button sits at the top when more than three items exist, otherwise at the end
    @Override
    public int getItemViewType(int position) {

        // The default of 1 covers a count of 1, where the add row is the only position; with 2
        // items the count is 3, positions 0 and 1 are items and position 2 is the add row.
        int viewType = 1;

        int count = getItemCount();

        if (count > 1) {
            if (count > 4) {
                if (position == 0) {
                    viewType = 1;
                } else {
                    viewType = 3;
                }
            } else {
                if (position != count - 1) {
                    viewType = 3;
                }
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View conetntView, int viewType) {
        // Receives the content view from onCreateContentView and wraps it in the holder type
        // matching viewType.
        return createViewHolder(conetntView, viewType);
    }

    /**
     * Common base so both row kinds pass through the same binding code as one holder type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
