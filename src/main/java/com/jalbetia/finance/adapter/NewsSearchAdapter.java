/*
 * Feeds a RecyclerView on the news search screen in one of two modes, fixed by which constructor
 * is used. Before a search, history keywords come first as type-1 rows and hot news items follow
 * as type-2 rows. After a search, only search results appear, all as type-2 rows. getItemViewType
 * picks the row type from the history count, createHolder inflates the matching layout, and
 * bindHolder maps the adapter position back into the right list by subtracting that count. Taps go
 * to the single InterfaceOnItemClickListener given to setOnItemClickListener.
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
import com.jalbetia.finance.model.news.HotNewsItem;
import com.jalbetia.finance.model.news.NewsSearchItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.RoadshowTagsLL;

import java.util.ArrayList;

/**
 * 搜索页面的新闻adapter
 */
public class NewsSearchAdapter extends RecyclerView.Adapter {
    /**
     * Common base type, so createHolder can return either row holder; bindHolder casts it back
     * according to the row type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a history keyword row; ButterKnife.bind fills its fields in the constructor, so
     * field types must match the views in item_news_history.
     */
    public static class HistorySearchViewHolder extends ViewHolder {
        @Bind(R.id.ivImageHistory)
        ImageView ivImageHistory;
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.llListco)
        LinearLayout llListco;
        @Bind(R.id.vLine)
        View vLine;
        @Bind(R.id.vBottomLine)
        View vBottomLine;

        public HistorySearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a news row inflated from item_home_news, used both for hot news and for search
     * results.
     */
    public static class NewsViewHolder extends ViewHolder {
        @Bind(R.id.tvHistoryLabel)
        TextView tvHistoryLabel;
        @Bind(R.id.vGreyRectangle)
        View vGreyRectangle;
        @Bind(R.id.llNewsLabel)
        LinearLayout llNewsLabel;
        @Bind(R.id.llTopTitle)
        LinearLayout llTopTitle;
        @Bind(R.id.ivCover)
        ImageView ivCover;
        @Bind(R.id.ivNewTag)
        ImageView ivNewTag;
        @Bind(R.id.tvNewsTitle)
        TextView tvNewsTitle;
        @Bind(R.id.rtlNewsTags)
        RoadshowTagsLL rtlNewsTags;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvFromWebSite)
        TextView tvFromWebSite;
        @Bind(R.id.tvHotSearchTitle)
        TextView tvHotSearchTitle;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;
    /**
     * Keywords shown as history rows at the top; null is counted as an empty list wherever its
     * size is taken.
     */
    private ArrayList<String> historyKeywords;
    private ArrayList<NewsSearchItem> newsSearchItems;
    private InterfaceOnItemClickListener onItemClickListener;
    private ArrayList<HotNewsItem> hotNewsItems;
    /**
     * True only when the search-results constructor is used. getItemCount then counts
     * newsSearchItems alone, and bindHolder reads newsSearchItems instead of hotNewsItems.
     */
    private boolean searchMode = false;

    /**
     * 用于第一次进入搜索页面时的列表展示
     * @param context
     * @param history
     */
    public NewsSearchAdapter(Context context, ArrayList<String> history, ArrayList<HotNewsItem> hotNewsItems) {
        // The lists are kept by reference, so the caller's later changes to them appear once the
        // adapter is notified.
        this.context = context;
        this.historyKeywords = history;
        this.hotNewsItems = hotNewsItems;
    }
    /**
     * 用于搜索之后的列表展示
     * @param context
     * @param newsSearchItems
     */
    public NewsSearchAdapter(Context context, ArrayList<NewsSearchItem> newsSearchItems) {
        this.context = context;
        this.newsSearchItems = newsSearchItems;
        // History and hot lists are set empty, so historyCount is 0 in search mode and each
        // position maps straight into newsSearchItems.
        this.historyKeywords = new ArrayList<>();
        this.hotNewsItems = new ArrayList<>();
        this.searchMode = true;
    }


    /**
     * Positions below the history count are history rows (type 1); all others are type 2. With 3
     * keywords and 5 hot items there are 8 rows: positions 0–2 are type 1 and 3–7 are type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int historyCount = historyKeywords == null ? 0 : historyKeywords.size();
        return position < historyCount ? 1 : 2;
    }

    /**
     * In search mode only newsSearchItems count; otherwise the count is history plus hot items,
     * with a null list counting as zero.
     */
    @Override
    public int getItemCount() {
        if (searchMode) {
            return newsSearchItems == null ? 0 : newsSearchItems.size();
        } else {
            int historyCount = historyKeywords == null ? 0 : historyKeywords.size();
            int hotListCount = hotNewsItems == null ? 0 : hotNewsItems.size();
            return hotListCount + historyCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Any view type other than 1 gets a news holder, so 1 and 2 are the only types in use.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        if (viewType == 1) {//历史搜索
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_history, parent, false);
            holder = new HistorySearchViewHolder(view);
        } else {//热搜

            View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
            holder = new NewsViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    /**
     * historyCount offsets news positions: with 3 keywords, position 3 reads hotNewsItems index 0
     * and position 7 reads index 4.
     */
    public void bindHolder(final ViewHolder holder, final int position) {
        int historyCount = historyKeywords == null ? 0 : historyKeywords.size();
        if (getItemViewType(position) == 1) {
            String s = historyKeywords.get(position);
            ((HistorySearchViewHolder) holder).tvListcoName.setText(s);
            // This handler checks the listener at click time, so a listener set after binding
            // still receives taps; it reports the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(((HistorySearchViewHolder) holder).itemView, position);
                    }
                }
            });
            ((HistorySearchViewHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the delete icon is reported through onItemLongClick, not
                    // onItemClick, so the listener tells a delete from a keyword selection by
                    // which callback fires.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                    }
                }
            });
            // Only the last history row shows vBottomLine; with 3 keywords that is position 2.
            // Both branches set it because holders are reused for other positions.
            if (position == historyCount - 1) {
                Util.setVisible(((HistorySearchViewHolder) holder).vBottomLine);
            } else {
                Util.setGone(((HistorySearchViewHolder) holder).vBottomLine);
            }
        } else {
            // historyCount is 0 here, because the search constructor empties the history list, so
            // position - historyCount equals position.
            if (searchMode) {

                //搜索模式下的item使用搜索后的新闻数据
                NewsSearchItem item = newsSearchItems.get(position - historyCount);
                HttpApi.loadImageWithDefault(((NewsViewHolder) holder).ivCover, item.coverImgUrl, R.mipmap.img_newslist_default);
                ((NewsViewHolder) holder).tvNewsTitle.setText(item.title);
                ((NewsViewHolder) holder).rtlNewsTags.setData(item.tagList);
                ((NewsViewHolder) holder).tvFromWebSite.setText(item.origin);
                HttpApi.loadImageWithDefault(((NewsViewHolder) holder).ivCover, item.coverImgUrl, R.mipmap.img_newslist_default);
                ((NewsViewHolder) holder).tvTime.setText(item.newsTimeDisplay);
                // The click handler is attached only if a listener exists at bind time, so
                // setOnItemClickListener must be called before news rows are bound for their taps
                // to be delivered.
                if (onItemClickListener != null) {
                    ((NewsViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getLayoutPosition is read when the tap happens, so the reported
                            // position follows the row's current place rather than the bind-time
                            // position.
                            onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                        }
                    });
                }
                // Search results never show the hot-search header.
                Util.setGone(((NewsViewHolder) holder).tvHotSearchTitle);
            } else {
                HotNewsItem item = hotNewsItems.get(position - historyCount);
                HttpApi.loadImageWithDefault(((NewsViewHolder) holder).ivCover, item.coverImgUrl, R.mipmap.img_newslist_default);
                ((NewsViewHolder) holder).tvNewsTitle.setText(item.title);
                ((NewsViewHolder) holder).rtlNewsTags.setData(item.tagList);
                ((NewsViewHolder) holder).tvFromWebSite.setText(item.origin);
                HttpApi.loadImageWithDefault(((NewsViewHolder) holder).ivCover, item.coverImgUrl, R.mipmap.img_newslist_default);
                ((NewsViewHolder) holder).tvTime.setText(item.newsTimeDisplay);
                if (onItemClickListener != null) {
                    ((NewsViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                        }
                    });
                }
                // Only hotNewsItems index 0 shows the hot-search header, marking where history
                // rows end; with 3 keywords that is position 3.
                if (position - historyCount == 0) {
                    Util.setVisible(((NewsViewHolder) holder).tvHotSearchTitle);
                } else {
                    Util.setGone(((NewsViewHolder) holder).tvHotSearchTitle);
                }
            }
        }

    }

    /**
     * Stores the listener shared by all rows; see the bind-time check above for when news rows
     * pick it up.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
