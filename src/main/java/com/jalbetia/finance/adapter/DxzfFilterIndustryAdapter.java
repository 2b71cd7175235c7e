/*
 * Lists industry filter choices in a RecyclerView with a fixed "全部" row at adapter position 0 and
 * one row per IndustryFilterItem after it, so adapter position p shows items.get(p - 1). The
 * header's check state is the adapter's allChecked flag, while each item keeps its own isChecked.
 * Both are read when a row is bound and again right after each click. A row whose tag is non-empty
 * shows a group label above it. buildIndex records where each tag starts, so getPositionForSection
 * can jump from a character to that row.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.IndustryFilterItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.HashMap;

public class DxzfFilterIndustryAdapter extends RecyclerView.Adapter<DxzfFilterIndustryAdapter.ViewHolder> implements
        SectionIndexer {
    /**
     * getItemCount adds this to the list size to make room for the "全部" row.
     */
    private int headerCount = 1;
    private ArrayList<IndustryFilterItem> items;
    private Context context;
    private boolean allChecked;
    private InterfaceOnItemClickListener listener;
    /**
     * Maps each tag to an index in items. It is filled only by buildIndex and stays null until
     * then, and getPositionForSection answers -1 while it is null.
     */
    private HashMap<String, Integer> indexMap;

    public DxzfFilterIndustryAdapter(Context context, ArrayList<IndustryFilterItem> items, boolean allChecked) {
        this.context = context;
        this.items = items;
        this.allChecked = allChecked;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 5 items give 6 rows at positions 0 to 5.
        return items.size() + headerCount;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkIcon;
        private TextView nameText;
        private RelativeLayout topBg;
        private LinearLayout topTagLayout;
        private TextView topTagText;
        private View line;
        private View bottomLine;

        public ViewHolder(View view) {
            super(view);
            checkIcon = (ImageView) view.findViewById(R.id.ivCheck);
            nameText = (TextView) view.findViewById(R.id.tvFilterItem);
            topBg = (RelativeLayout) view.findViewById(R.id.rlGreyBgTop);
            topTagLayout = (LinearLayout) view.findViewById(R.id.llTopTag);
            topTagText = (TextView) view.findViewById(R.id.tvTopTag);
            line = view.findViewById(R.id.vLine);
            bottomLine = view.findViewById(R.id.vBottomLine);
        }
    }

    @Override
    public DxzfFilterIndustryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dxzf_filter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Tag views are hidden first so a recycled holder that last showed a tagged row does not
        // keep its label. The branches below turn them back on only where a tag exists.
        Util.setGone(holder.topTagText, holder.topTagLayout);
        if (position == 0) {
            Util.setVisible(new View[]{holder.topBg});
            Util.setGone(holder.line, holder.bottomLine);
            holder.nameText.setText("全部");
            // The header's look comes from allChecked, not from any item: the checked icon and
            // "#389cff" text when true, the unchecked icon and "#444b54" otherwise.
            holder.checkIcon.setImageResource(allChecked ? R.mipmap.img_filter_checked : R.mipmap.img_filter_notchecked);
            UtilMethod.setTextColorFromHex(holder.nameText, allChecked ? "#389cff" : "#444b54");
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the listener returns, the icon and colour are redrawn from
                        // allChecked. A change the listener makes through setAllChecked therefore
                        // shows at once, without a rebind.
                        listener.onItemClick(holder.itemView,
                                holder.getLayoutPosition());
                        holder.checkIcon.setImageResource(allChecked ? R.mipmap.img_filter_checked : R.mipmap
                                .img_filter_notchecked);
                        UtilMethod.setTextColorFromHex(holder.nameText, allChecked ? "#389cff" : "#444b54");
                    }
                });
            }

        }
        else {
            Util.setGone(holder.topBg);
            // Shifts by one to skip the header, so position 1 shows items.get(0).
            final IndustryFilterItem item = items.get(position - 1);
            holder.nameText.setText(item.name);
            holder.checkIcon.setImageResource(item.isChecked ? R.mipmap.img_filter_checked : R.mipmap.img_filter_notchecked);
            UtilMethod.setTextColorFromHex(holder.nameText, item.isChecked ? "#389cff" : "#444b54");
            // The first item row sits right under the header. With a tag it shows the label and no
            // grey top or divider. Without a tag it shows the grey top background instead of a
            // divider.
            if (position == 1) {
                // 第一个
                if (!UtilString.isEmpty(item.tag)) {
                    // tag字段不为空
                    Util.setGone(holder.topBg, holder.line);
                    Util.setVisible(new View[]{holder.topTagLayout, holder.topTagText});
                    holder.topTagText.setText(item.tag);
                }
                else {
                    // tag字段为空
                    Util.setVisible(new View[]{holder.topBg});
                    Util.setGone(holder.line, holder.topTagText, holder.topTagLayout);

                }
            }
            else {
                // 非第一个
                if (!UtilString.isEmpty(item.tag)) {
                    // tag字段不为空
                    Util.setGone(holder.line);
                    // A tagged row starts a new group, so its label takes the place of the divider
                    // line.
                    Util.setVisible(new View[]{holder.topTagText, holder.topTagLayout});
                    holder.topTagText.setText(item.tag);
                }
                else {
                    // tag字段为空
                    Util.setVisible(new View[]{holder.line});
                    Util.setGone(holder.topTagText, holder.topTagLayout);
                }
            }

            // Because the row count is items.size() + 1, position items.size() is the last row,
            // and only that row shows the bottom line. With 5 items, position 5 shows it and
            // positions 1 to 4 hide it.
            if (position == items.size()) {
                Util.setVisible(new View[]{holder.bottomLine});
            }
            else {
                Util.setGone(holder.bottomLine);
            }

            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the listener returns, the icon and colour are redrawn from the
                        // item captured at bind time, so a change the listener makes to
                        // item.isChecked appears immediately.
                        listener.onItemClick(holder.itemView,
                                holder.getLayoutPosition());
                        holder.checkIcon.setImageResource(item.isChecked ? R.mipmap.img_filter_checked : R.mipmap
                                .img_filter_notchecked);
                        UtilMethod.setTextColorFromHex(holder.nameText, item.isChecked ? "#389cff" : "#444b54");
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag and does not notify the adapter, so the header shows the new value when
     * it is next bound or clicked.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    /**
     * Rebuilds the map on each call. The values are indexes into items, one less than the row's
     * adapter position because of the header. When two items share a tag, the later index
     * overwrites the earlier one. A null or empty list leaves the map empty.
     */
    public void buildIndex() {
        this.indexMap = new HashMap<String, Integer>();
        if (items != null && items.size() > 0) {
            int i = 0;
            for (IndustryFilterItem item : items) {
                if (!UtilString.isEmpty(item.tag)) {
                    indexMap.put(item.tag, i);
                }
                i++;
            }
        }
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    @Override
    public Object[] getSections() {
        // No section objects are exposed; lookups use character codes through
        // getPositionForSection instead.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int pos = -1;

        if (indexMap != null && indexMap.size() > 0) {
            // The section index is read as a character code and turned into a one-character key,
            // so 65 becomes "A" and matches a tag that is exactly "A". A missing key leaves -1.
            if (indexMap.containsKey(String.valueOf((char) sectionIndex))) {
                pos = indexMap.get(String.valueOf((char) sectionIndex));
                if (pos < 0)
                    pos = -1;
            }
        }
        return pos;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Reports section 0 for every position.
        return 0;
    }
}
