/*
 * Feeds a RecyclerView one flat list built from four sections laid end to end: big-deal rows
 * first, then one button row per textList entry, then project rows (current ones followed by
 * history ones), then news rows. getItemViewType maps a position to one of the four type constants
 * by comparing it with running sums of those list sizes, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder dispatches to a bind method that subtracts the sizes of
 * the earlier sections to find the index in its own list. currentCount, historyCount and
 * showHistory decide section headers and history styling in bindNormal, and updateData replaces
 * the lists and counts before calling notifyDataSetChanged. Row clicks go through
 * itemClickListener and the add-to button through otherButtonClickListener, both set by the caller
 * after construction.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.RoadshowTag;
import com.jalbetia.finance.view.RoadshowTagsLL;

import java.util.ArrayList;
import java.util.List;

public class DxzfListAdapter extends RecyclerView.Adapter<DxzfListAdapter.ViewHolder> {

    /**
     * Holds current projects followed by history projects; every constructor copies the caller's
     * lists into its own ArrayList with addAll, so later changes to the caller's lists only appear
     * through updateData.
     */
    private List<DxzfListItem> dxzfList;
    /**
     * News items shown after every project row; empty unless the six-argument constructor or
     * updateData supplies them.
     */
    private List<NewsListItem> newsList;
    private Context context;


    private InterfaceOnItemClickListener itemClickListener;
    private OnOtherButtonClickListener otherButtonClickListener;

    /**
     * After the three-list constructors and updateData, currentCount plus historyCount equals
     * dxzfList.size(); bindNews and the header positions in bindNormal rely on that.
     */
    private int currentCount;       //正在定增的数目
    private int historyCount;       // 历史定增的数目
    /**
     * Stays false with the two-argument constructor, so bindNormal skips all header and history
     * styling; only the list-splitting constructors set it true and updateData never changes it.
     */
    private boolean showHistory;            //是否显示历史定增

    /**
     * onCreateViewHolder treats any view type other than typeButton, typeBigDeal and typeNormal as
     * a news row.
     */
    public static int typeNormal = 1; //正常添加市场看板项
    public static int typeNews = 2; //添加首页新闻项
    public static int typeBigDeal = 3;  //添加大宗交易项
    public static int typeButton = 4; //添加按钮项

    private List<BigDealListItem> bigDealList;
    /**
     * Only its size is used here: each entry adds one button row between the big-deal and project
     * sections, and the strings themselves are never read.
     */
    private ArrayList<String> textList;
    /**
     * Instance helper used by bindNormal to set the follow icon, built from the constructor's
     * context.
     */
    private final UtilMethod utilMethod;

    /**
     * Common base so onCreateViewHolder can return any of the four holder types; it adds nothing
     * to RecyclerView.ViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for project rows; its fields are filled when the constructor calls ButterKnife.bind,
     * and bindNormal and bindHistoryItem restyle them on each bind.
     */
    public static class ViewHolderNormal extends ViewHolder {
        @Bind(R.id.viewItemTopBorder)
        View viewItemTopBorder;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvItemCode)
        TextView tvItemCode;
        @Bind(R.id.tvIndustry)
        TextView tvIndustry;
        @Bind(R.id.tvCol1Value)
        TextView tvCol1Value;
        @Bind(R.id.tvCol1Unit)
        TextView tvCol1Unit;
        @Bind(R.id.tvCol1Display)
        TextView tvCol1Display;
        @Bind(R.id.tvCol2Value)
        TextView tvCol2Value;
        @Bind(R.id.tvCol2Unit)
        TextView tvCol2Unit;
        @Bind(R.id.tvCol2Display)
        TextView tvCol2Display;
        @Bind(R.id.tvCol3Value)
        TextView tvCol3Value;
        @Bind(R.id.tvCol3Unit)
        TextView tvCol3Unit;
        @Bind(R.id.tvCol3Display)
        TextView tvCol3Display;
        @Bind(R.id.progressbar_follow)
        ProgressBar progressbarFollow;
        @Bind(R.id.ivFollow)
        ImageView ivFollow;
        @Bind(R.id.progressBar_follow)
        ProgressBar progressBarFollow;
        @Bind(R.id.rl_transfer_detail_follow)
        RelativeLayout rlTransferDetailFollow;
        @Bind(R.id.tv_my_project)
        TextView tvMyProject;
        @Bind(R.id.tvDxzfState)
        TextView tvDxzfState;
        @Bind(R.id.tvNoMoreData)
        TextView tvNoMoreData;
        @Bind(R.id.tvProjProgress)
        TextView tvProjProgress;
        @Bind(R.id.tvProjSaleAgency)
        TextView tvProjSaleAgency;
        @Bind(R.id.ivProjProgress)
        ImageView ivProjProgress;
        @Bind(R.id.ivSaleAgency)
        ImageView ivSaleAgency;
        @Bind(R.id.tvHistoryLabel)
        TextView tvHistoryLabel;
        @Bind(R.id.llItemBottom)
        LinearLayout llItemBottom;
        @Bind(R.id.rlFollow)
        RelativeLayout rlFollow;
        @Bind(R.id.llHistoryLabel)
        LinearLayout llHistoryLabel;
        @Bind(R.id.viewBottomBottomLine)
        View viewBottomBottomLine;
        @Bind(R.id.vGreyRectangle)
        View vGreyRectangle;
        @Bind(R.id.llTags)
        LinearLayout llTags;
        @Bind(R.id.ivAddTo)
        ImageView ivAddTo;

        public ViewHolderNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderNews extends ViewHolder {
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
        @Bind(R.id.llNewsLabel)
        LinearLayout llNewsLabel;

        public ViewHolderNews(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for big-deal rows inflated from item_bigdeal_list and filled by bindBigDeal.
     */
    public static class ViewHolderBD extends ViewHolder {
        @Bind(R.id.llTopRec)
        LinearLayout llTopRec;
        @Bind(R.id.tvListcoName)
        public TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        public TextView tvListcoCode;
        @Bind(R.id.tvIndustry)
        public TextView tvIndustry;
        @Bind(R.id.tvPriceTip)
        public TextView tvPriceTip;
        @Bind(R.id.tvBuyPrice)
        public TextView tvBuyPrice;
        @Bind(R.id.tvBuyAmountTip)
        public TextView tvBuyAmountTip;
        @Bind(R.id.tvBuyAmount)
        public TextView tvBuyAmount;
        @Bind(R.id.llNoMore)
        public LinearLayout llNoMore;
        @Bind(R.id.ivFollow)
        public ImageView ivFollow;
        @Bind(R.id.tvMyProj)
        public TextView tvMyProj;
        @Bind(R.id.llTags)
        public LinearLayout llTags;
        @Bind(R.id.tvBuyAmountUnit)
        TextView tvBuyAmountUnit;
        @Bind(R.id.tvBuyPriceUnit)
        TextView tvBuyPriceUnit;
        @Bind(R.id.rtProjStatusText)
        public RoadshowTag rtProjStatusText;

        public ViewHolderBD(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderButton extends ViewHolder {
        @Bind(R.id.tvButton)
        TextView tvButton;
        @Bind(R.id.llButton)
        LinearLayout llButton;

        public ViewHolderButton(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * normal adapter
     */
    public DxzfListAdapter(Context context, List<DxzfListItem> allDxzfList) {
        // Leaves showHistory false and both counts at 0, so bindNormal renders every project as a
        // plain row without section headers; allDxzfList must not be null because addAll is called
        // on it directly.
        utilMethod = new UtilMethod(context);
        bigDealList = new ArrayList<>();
        textList = new ArrayList<>();
        this.context = context;
        dxzfList = new ArrayList<>();
        dxzfList.addAll(allDxzfList);

        newsList = new ArrayList<>();
    }

    /**
     * adapter for 定增 with history
     */
    public DxzfListAdapter(Context context, List<DxzfListItem> currentProjList, List<DxzfListItem> historyProjList) {
        // Current projects are added before history ones, and the two counts record each section's
        // size so positions can be split later; a null list is treated as empty here.
        utilMethod = new UtilMethod(context);
        bigDealList = new ArrayList<>();
        textList = new ArrayList<>();

        this.context = context;
        dxzfList = new ArrayList<>();

        if (currentProjList != null)
            dxzfList.addAll(currentProjList);

        if (historyProjList != null)
            dxzfList.addAll(historyProjList);

        showHistory = true;
        currentCount = currentProjList == null ? 0 : currentProjList.size();
        historyCount = historyProjList == null ? 0 : historyProjList.size();

        newsList = new ArrayList<>();
    }

    public DxzfListAdapter(Context context, List<DxzfListItem> currentProjList, List<DxzfListItem> historyProjList, List<NewsListItem> newsList,
                           List<BigDealListItem> bigDealAllList, ArrayList<String> textList) {
        // Delegates to the three-list constructor for the project section and counts, then fills
        // the other sections. newsList may be null, but bigDealAllList and textList go straight to
        // addAll and so must be non-null.
        this(context, currentProjList, historyProjList);

        this.newsList = new ArrayList<>();
        if (newsList != null) {
            this.newsList.addAll(newsList);
        }
        this.bigDealList.addAll(bigDealAllList);
        this.textList.addAll(textList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The checks run for typeButton, typeBigDeal and typeNormal in turn and fall through to
        // the news layout for every other value, so holder is never returned null. Each layout is
        // inflated with attachToRoot false because RecyclerView attaches the row itself.
        ViewHolder holder = null;

        if (viewType == typeButton) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_button, parent, false);
            holder = new ViewHolderButton(itemView);
        } else if (viewType == typeBigDeal) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_bigdeal_list, parent, false);
            holder = new ViewHolderBD(itemView);
        } else if (viewType == typeNormal) {  //正常市场看板
            View viewNormal = LayoutInflater.from(context).inflate(R.layout.item_dxzf_detail_home, parent, false);
            holder = new ViewHolderNormal(viewNormal);
        } else {  //type = typeNews 添加首页新闻列表项
            View viewNews = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
            holder = new ViewHolderNews(viewNews);
        }

        return holder;
    }

    /**
     * Big-deal rows come first, so the adapter position is the index into bigDealList unchanged.
     * The click listener captures this bind-time position and calls itemClickListener directly, so
     * that listener must be set before such a row can be clicked.
     */
    private void bindBigDeal(final ViewHolderBD holder, final int position) {
        final BigDealListItem bItem = bigDealList.get(position);

        // Old tag views are cleared first because a recycled holder may still carry the previous
        // item's tags; a null or empty tag list hides llTags instead.
        if (bItem.tags != null && bItem.tags.size() > 0) {
            Util.setVisible(holder.llTags);
            UtilMethod.clearLayouts(holder.llTags);
            for (String tag : bItem.tags) {
                TextView tvTag = new TextView(context);
                tvTag.setText(tag);
                tvTag.setBackgroundResource(R.drawable.bg_yellow_smalltag);
                tvTag.setGravity(Gravity.CENTER);
                // Each tag is a 16dp-high label with 10dp side padding and a 10dp gap to its
                // right; setTextSize(10) is in scaled pixels.
                tvTag.setPadding(Util.dp2px(10.0F), 0, Util.dp2px(10.0F), 0);
                LinearLayout.LayoutParams layoutParams = ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(16.0F));
                layoutParams.rightMargin = Util.dp2px(10.0F);
                tvTag.setLayoutParams(layoutParams);
                tvTag.setTextColor(Color.parseColor("#ffffff"));
                tvTag.setTextSize(10);
                holder.llTags.addView(tvTag);
            }
        } else {
            Util.setGone(holder.llTags);
        }
        holder.tvListcoName.setText(bItem.listcoName);
        if (!UtilString.isEmpty(bItem.listcoCode)) {
            holder.tvListcoCode.setText("[" + bItem.listcoCode + "]");
            Util.setVisible(holder.tvListcoCode);
        } else {
            Util.setGone(holder.tvListcoCode);
        }

        // Industry is hidden when the company name contains the literal 保密, but its text is still
        // set below either way.
        if (!UtilString.isEmpty(bItem.listcoName) && bItem.listcoName.contains("保密")) {
            Util.setGone(holder.tvIndustry);
        } else {
            Util.setVisible(holder.tvIndustry);
        }
        holder.tvIndustry.setText(bItem.industryName);
        holder.tvBuyPrice.setText(bItem.price);
        holder.tvBuyAmount.setText(bItem.quantity);
        holder.tvBuyPriceUnit.setText(bItem.priceUnit);
        holder.tvBuyAmountUnit.setText(bItem.quantityUnit);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
        // The item's isLast flag, not the position, decides whether the no-more footer shows.
        if (bItem.isLast) {
            Util.setVisible(holder.llNoMore);
        } else {
            Util.setGone(holder.llNoMore);
        }

        // Both tip labels get the same fixed texts on every bind, whatever the item holds.
        holder.tvPriceTip.setText("卖出价格");
        holder.tvBuyAmountTip.setText("卖出数量");
    }


    /**
     * Only the click on llButton is wired, reporting the bind-time position to itemClickListener,
     * which must be set; tvButton is not touched here.
     */
    private void bindButton(final ViewHolderButton holder, final int position) {
        holder.llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    /**
     * The newsList index is the position minus every row before the news section, using
     * currentCount plus historyCount for the project rows. Example: 2 big deals, 1 button, 3
     * current and 2 history projects put the first news row at position 8, index 8 - 2 - 3 - 1 - 2
     * = 0.
     */
    private void bindNews(final ViewHolderNews holder, int position) {
        NewsListItem item = newsList.get(position - historyCount - currentCount - textList.size() - bigDealList.size());
        HttpApi.loadImageWithDefault(holder.ivCover, item.coverImgUrl, R.mipmap.img_newslist_default);
        holder.tvNewsTitle.setText(item.title);
        holder.rtlNewsTags.setData(item.tagList);
        holder.tvFromWebSite.setText(item.origin);
        HttpApi.loadImageWithDefault(holder.ivCover, item.coverImgUrl, R.mipmap.img_newslist_default);
        holder.tvTime.setText(item.newsTimeDisplay);
        // The listener is attached only when itemClickListener is already set, and it reads
        // getLayoutPosition() at click time instead of the bind-time position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        // The section label shows only on the first news row, where this offset is 0; in the
        // example above, position 8.
        if (position - historyCount - currentCount - bigDealList.size() - textList.size() == 0) {
            Util.setVisible(holder.llNewsLabel);
        } else {
            Util.setGone(holder.llNewsLabel);
        }
        // Only isNew equal to 1 shows the new tag; any other value hides it, which also resets a
        // recycled holder.
        if (item.isNew == 1) {
            Util.setVisible(holder.ivNewTag);//显示new标志
        } else {
            Util.setGone(holder.ivNewTag);
        }
    }


    /**
     * Projects sit after the big-deal and button rows, so those two sizes are subtracted to get
     * the dxzfList index; with 2 big deals and 1 button, position 3 is index 0. Visibility, text
     * and icons are set on every path because holders are recycled between current and history
     * rows.
     */
    private void bindNormal(final ViewHolderNormal holder, int position) {
        if (dxzfList == null && dxzfList.size() == 0)
            return;
        final DxzfListItem item = dxzfList.get(position - textList.size() - bigDealList.size());
        holder.tvItemName.setText(item.listcoName);
        // Brackets and the industry pair are the default format; when showHistory is true, the end
        // of this method overwrites them with listcoCode alone and item.industry.
        holder.tvItemCode.setText("[" + item.listcoCode + "]");
        holder.tvIndustry.setText(item.listcoIndustry1Name + "-" + item.listcoIndustry3Name);
        holder.tvCol1Display.setText(item.col1Display);
        holder.tvCol1Value.setText(item.col1ValDisplay);
        holder.tvCol1Unit.setText(item.col1UnitDisplay);
        holder.tvCol2Display.setText(item.col2Display);
        holder.tvCol2Value.setText(item.col2ValDisplay);
        holder.tvCol2Unit.setText(item.col2UnitDisplay);
        holder.tvCol3Display.setText(item.col3Display);
        holder.tvCol3Value.setText(item.col3ValDisplay);
        // Size 14 is restored on every bind because bindHistoryItem enlarges this value to 16 for
        // history rows.
        holder.tvCol3Value.setTextSize(14);
        holder.tvCol3Unit.setText(item.col3UnitDisplay);

        holder.tvProjProgress.setText(item.lastDxzfFlowName);
        holder.tvProjSaleAgency.setText(UtilString.isEmpty(item.salesAgency) ? "" : item.salesAgency.trim());
        holder.ivProjProgress.setImageResource(R.mipmap.icon_proj_progress);
        holder.ivSaleAgency.setImageResource(R.mipmap.icon_sale_agency);

        //自己的定增项目
        if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null &&
                RoadShowApp.getInstance().getUserHost().id == item.ownerId) {
            // The user's own project shows the my-project label and hides both follow controls;
            // this applies only when a user is logged in and their id equals item.ownerId.
            holder.tvMyProject.setVisibility(View.VISIBLE);
            holder.ivFollow.setVisibility(View.GONE);
            holder.progressBarFollow.setVisibility(View.GONE);
        } else {
            if (item.followedLoading) {//true-正在关注or取消、false-显示最终follow的结果
                holder.tvMyProject.setVisibility(View.GONE);
                holder.ivFollow.setVisibility(View.VISIBLE);
                holder.progressBarFollow.setVisibility(View.VISIBLE);
                // This get uses the same index as item, so it reads item.followed; the loading
                // branch uses setFollowIconByState and the settled branch below uses
                // setFollowIcon.
                utilMethod.setFollowIconByState(holder.ivFollow, (dxzfList.get(position - bigDealList.size() - textList.size())).followed);
            } else {
                holder.tvMyProject.setVisibility(View.GONE);
                holder.ivFollow.setVisibility(View.VISIBLE);
                holder.progressBarFollow.setVisibility(View.GONE);
                utilMethod.setFollowIcon(holder.ivFollow, (dxzfList.get(position - bigDealList.size() - textList.size())).followed);
            }
        }


        //最后一项显示没有更多数据
        if (item.isLast) {
            holder.tvNoMoreData.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMoreData.setVisibility(View.GONE);
        }

        // Both listeners read getLayoutPosition() at click time. The follow area reports through
        // onItemLongClick with ivFollow as the view, so the caller tells a follow tap from a row
        // tap by which callback fires.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.rlFollow.setOnClickListener(new View.OnClickListener() {//关注/取消关注
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemLongClick(holder.ivFollow, holder.getLayoutPosition());
                }
            });
        }
        if (item.dxzfTagList != null && item.dxzfTagList.size() > 0) {
            Util.setVisible(holder.llTags);
            // removeAllViews drops tag icons left by an earlier bind before addTagIcons adds the
            // new ones from the joined tag types.
            holder.llTags.removeAllViews();
            StringBuilder sb = new StringBuilder();
            for (DxzfTagListEntity tag : item.dxzfTagList) {
                // Tag types are joined with no separator before being passed to addTagIcons.
                sb.append(tag.type);
            }
            UtilMethod.addTagIcons(UtilString.isEmpty(sb.toString()) ? "" : sb.toString(), holder.llTags, context);
        } else {
            Util.setGone(holder.llTags);
        }

        // ALIGN_PARENT_RIGHT is added on every bind because bindHistoryItem removes it; without
        // this, a holder reused from a history row would keep its history alignment.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlFollow.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.rlFollow.setLayoutParams(layoutParams);
        // Tags and the add-to button are hidden first and shown again only by bindHistoryItem, so
        // current rows never keep a history row's icons.
        if (showHistory) {
            Util.setGone(holder.llTags, holder.ivAddTo);

            //正常市场看板显示 更多标签
            //历史定增显示  加入选股  虚线框  图标
            Util.setVisible(holder.vGreyRectangle);
            // Header rows are the first current row and the first history row. Example: 2 big
            // deals, 1 button, 3 current and 2 history projects put headers at positions 3 and 6.
            // When currentCount is 0 both tests hit the same position, so the label is set to the
            // current header and then overwritten by the history one.
            if (position == bigDealList.size() + textList.size() || position == currentCount + bigDealList.size() + textList.size()) {//显示待发定增、历史定增的标题
                if (position == bigDealList.size() + textList.size()) {
                    Util.setVisible(holder.tvHistoryLabel, holder.llHistoryLabel, holder.viewBottomBottomLine);
                    Util.setGone(holder.vGreyRectangle);
                    holder.tvHistoryLabel.setText("待发定增");
                }

                if (position == currentCount + bigDealList.size() + textList.size()) {
                    Util.setVisible(holder.tvHistoryLabel, holder.llHistoryLabel, holder.viewBottomBottomLine);
                    Util.setGone(holder.vGreyRectangle);
                    holder.tvHistoryLabel.setText("历史定增");
                    bindHistoryItem(holder, item, position);
                } else {
                    Util.setVisible(holder.llItemBottom);
                }
            } else {
                // Rows inside a section keep the header container and bottom line visible but hide
                // the label text; the checks below may still hide the line.
                Util.setVisible(holder.llHistoryLabel, holder.viewBottomBottomLine);
                Util.setGone(holder.tvHistoryLabel);

                // Every row at or past the first history position is styled by bindHistoryItem; in
                // the example, positions 6 and 7.
                if (position >= currentCount + bigDealList.size() + textList.size()) {
                    bindHistoryItem(holder, item, position);
                }
            }


            //既不是正常定增的最后一个，也不是历史定增的最后一个
            if (position != currentCount - 1 + bigDealList.size() + textList.size() && position != currentCount + historyCount - 1 + bigDealList.size() + textList.size()) {
                // Tracing the example: the bottom line is hidden everywhere except positions 5
                // (last current) and 7 (last history), and the check below then hides it at 5 as
                // well, so when both sections have rows only the last history row keeps it; with
                // no history rows, the last current row keeps it.
                Util.setGone(holder.viewBottomBottomLine);
            }

            //历史定增项不为空 &&正常定增项不为空
            if (currentCount > 0 && historyCount > 0) {
                if (position == currentCount - 1 + bigDealList.size() + textList.size()) {    //正常定增的最后一个
                    Util.setGone(holder.viewBottomBottomLine);
                }
            }
            // These overwrite the bracketed code and the industry pair set earlier, so
            // history-mode lists show item.listcoCode and item.industry as they are.
            holder.tvItemCode.setText(item.listcoCode);
            holder.tvIndustry.setText(item.industry);
        }
    }

    /**
     * Restyles a project row as a history row: type and date replace the progress and agency text,
     * llTags holds only the status icon from addHistoryStatusIcon, and tvCol3Value grows to 16.
     * bindNormal resets each of these on the next bind of a current row.
     */
    private void bindHistoryItem(final ViewHolderNormal holder, DxzfListItem item, final int position) {
        holder.tvProjProgress.setText(item.dxzfType);
        holder.tvProjSaleAgency.setText(item.date);
        holder.llTags.removeAllViews();
        Util.setVisible(holder.llTags, holder.ivAddTo);
        UtilMethod.addHistoryStatusIcon(context, holder.llTags, item.isJiejin);
        holder.ivProjProgress.setImageResource(R.mipmap.icon_dxzf_history_type);
        holder.tvCol3Value.setTextSize(16);

        //历史类型 定增日期 的Icon
        holder.ivSaleAgency.setImageResource(item.isJiejin ? R.mipmap.icon_date_jiejin : R.mipmap.icon_history_dxzf_publishdate);

        //显示"加入选股"按钮
        holder.ivAddTo.setImageResource(item.joinedInvest ? R.mipmap.icon_hasaddin : R.mipmap.icon_addinto);
        // Wired only when otherButtonClickListener is set; it passes 0 as the first argument, the
        // bind-time adapter position and ivAddTo.
        if (otherButtonClickListener != null) {
            holder.ivAddTo.setOnClickListener(new View.OnClickListener() { //点击加入选股
                @Override
                public void onClick(View v) {
                    otherButtonClickListener.onOtherButtonClick(0, position, holder.ivAddTo);
                }
            });
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlFollow.getLayoutParams();
        // addRule with 0 removes the ALIGN_PARENT_RIGHT that bindNormal added just before this
        // call, so history rows lay out rlFollow without right alignment.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        holder.rlFollow.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each branch casts to the holder class that onCreateViewHolder built for the same type,
        // which holds as long as getItemViewType returns the same value for this position in both
        // calls.
        if (getItemViewType(position) == typeBigDeal) {
            bindBigDeal((ViewHolderBD) holder, position);
        } else if (getItemViewType(position) == typeButton) {
            bindButton((ViewHolderButton) holder, position);
        } else if (getItemViewType(position) == typeNormal) {
            bindNormal((ViewHolderNormal) holder, position);
        } else if (getItemViewType(position) == typeNews) {
            bindNews((ViewHolderNews) holder, position);
        }
    }

    @Override
    public int getItemCount() {

        // The total is the sum of all four section sizes; 2 big deals, 1 button, 5 projects and 4
        // news give 12. Both log calls run on every count request.
        int itemCOunt = (dxzfList.size() + newsList.size());
        int sumCount = itemCOunt + bigDealList.size() + textList.size();
        UtilLog.logError("itemCOunt", "haha count: " + sumCount + "个");
        UtilLog.logError("itemCOunt", (bigDealList == null ? 0 : bigDealList.size()) + " " + (dxzfList == null ? 0 : dxzfList.size())
                + " " + (newsList == null ? 0 : newsList.size()) + " ");
        return sumCount;
    }

    @Override
    public int getItemViewType(int position) {  //根据position确定item的type
        // The boundaries are running sums in section order: with 2 big deals, 1 button and 5
        // projects, positions 0 and 1 are big deals, 2 is a button, 3 to 7 are projects and 8
        // onward are news.
        if (position < bigDealList.size()) {
            return typeBigDeal;
        } else if (position < bigDealList.size() + textList.size()) {
            return typeButton;
        } else if (position < dxzfList.size() + bigDealList.size() + textList.size()) {
            return typeNormal;
        } else {
            return typeNews;
        }
    }

    /**
     * Must be set before big-deal or button rows are clicked; bindNews and bindNormal attach their
     * listeners only if it is already set when they bind.
     */
    public void setItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Read by bindHistoryItem at bind time, so it has to be set before rows are bound for the
     * add-to button to respond.
     */
    public void setOtherButtonClickListener(OnOtherButtonClickListener onOtherButtonClickListener) {
        this.otherButtonClickListener = onOtherButtonClickListener;
    }

    public void updateData(ArrayList<DxzfListItem> currentDxzfProjList, ArrayList<DxzfListItem> historyDxzfProjList,
                           ArrayList<NewsListItem> newsList, ArrayList<BigDealListItem> bigDealListItems, ArrayList<String> textList) {
        // dxzfList is always cleared, and a null current or history list counts as empty, as in
        // the constructor. A null news, big-deal or text list keeps the previous contents.
        // showHistory is never changed here.
        if (dxzfList != null)
            dxzfList.clear();

        if (currentDxzfProjList != null && dxzfList != null) {
            dxzfList.addAll(currentDxzfProjList);
        }
        // The counts come from the argument lists, keeping currentCount plus historyCount equal to
        // dxzfList.size() for bindNews and the section headers.
        currentCount = currentDxzfProjList == null ? 0 : currentDxzfProjList.size();
        if (historyDxzfProjList != null && dxzfList != null) {
            dxzfList.addAll(historyDxzfProjList);
        }
        historyCount = historyDxzfProjList == null ? 0 : historyDxzfProjList.size();
        if (newsList != null && this.newsList != null) {
            this.newsList.clear();
            this.newsList.addAll(newsList);
        }
        if (bigDealList != null && bigDealListItems != null) {
            this.bigDealList.clear();
            this.bigDealList.addAll(bigDealListItems);
        }
        if (textList != null && this.textList != null) {
            this.textList.clear();
            this.textList.addAll(textList);
        }
        // notifyDataSetChanged makes the RecyclerView rebind every row, since any section boundary
        // may have moved.
        notifyDataSetChanged();
    }
}
