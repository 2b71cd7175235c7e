/*
 * RecyclerView adapter that shows ThemeProjItem entries through DzChosenHolder rows. Each bound
 * row receives a click callback that forwards to an optional OnOtherButtonClickListener, passing
 * 0, the bound position and the item.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.holder.DzChosenHolder;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.homeindex.ThemeProjItem;

import java.util.List;

public class DzChosenAdapter extends RecyclerView.Adapter<DzChosenHolder> {
    private Context context;
    private List<ThemeProjItem> items;
    /**
     * May be null; it is checked at click time rather than bind time, so setting it after binding
     * still takes effect.
     */
    OnOtherButtonClickListener listener;

    public DzChosenAdapter(Context context, List<ThemeProjItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnOtherButtonClickListener(OnOtherButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DzChosenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DzChosenHolder holder, int position) {
        bindChosenHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public DzChosenHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null root, so the layout params come from RecyclerView rather than from
        // a parent.
        View view = View.inflate(context, R.layout.item_recommend_dz, null);
        DzChosenHolder holder = new DzChosenHolder(view);
        return holder;
    }

    public void bindChosenHolder(DzChosenHolder holder, final int position) {
        final ThemeProjItem item = items.get(position);
        // item and position are captured when the row is bound, and the click reports those
        // values.
        holder.bindThemeProj(item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOtherButtonClick(0, position, item);
                }
            }
        });
    }
}
