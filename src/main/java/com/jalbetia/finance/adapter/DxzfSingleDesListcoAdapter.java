/*
 * RecyclerView adapter that lists companies in one of two modes, picked by the constructor. The
 * two-argument form supplies suggestion entities; the three-argument form supplies ListcoAndName
 * entries and a searchMode flag. getItemCount and bindViewHolder both branch on searchMode to
 * choose the list, so the list from the other constructor stays null and unused. Each row shows
 * the code in brackets and a name, and the history icon is visible only in search mode.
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
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.dxzf.ListcoAndName;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

public class DxzfSingleDesListcoAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList;
    private ArrayList<ListcoAndName> nameList;
    private InterfaceOnItemClickListener listener;
    /**
     * Left false by the two-argument constructor, so that adapter reads listcoList.
     */
    private boolean searchMode;

    public DxzfSingleDesListcoAdapter(Context context, ArrayList<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList) {
        this.context = context;
        this.listcoList = listcoList;
    }

    /**
     * The list passed here is stored in nameList, not listcoList.
     */
    public DxzfSingleDesListcoAdapter(Context context, ArrayList<ListcoAndName> listcoList, boolean searchMode) {
        this.context = context;
        this.searchMode = searchMode;
        nameList = listcoList;
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the same list that bindViewHolder reads; a null list yields zero rows.
        if (searchMode)
            return nameList == null ? 0 : nameList.size();

        return listcoList == null ? 0 : listcoList.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_singledes_search, parent, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        if (searchMode) {
            final ListcoAndName entity = nameList.get(position);

            // For example, code 600000 is shown as "[600000]".
            holder.tvListcoCode.setText("[" + entity.code + "]");
            holder.tvListcoName.setText(entity.name);
            // Both branches set the icon's visibility because holders are recycled across rows.
            Util.setVisible(holder.ivImageHistory);
        } else {
            final ListCodeSuggestion.DataEntity.ListcoListEntity entity = listcoList.get(position);

            holder.tvListcoCode.setText("[" + entity.code + "]");
            holder.tvListcoName.setText(entity.shortName);
            Util.setGone(holder.ivImageHistory);
        }

        // The listener is read at bind time, so it must be set before rows are bound or those rows
        // get no click handler.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so it reflects the row's current
                    // place rather than the position it was bound at.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.llListco)
        LinearLayout llListco;
        @Bind(R.id.ivImageHistory)
        ImageView ivImageHistory;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
