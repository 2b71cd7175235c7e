/*
 * Shows the entity's history items followed by its regular items as one RecyclerView list, and
 * each part has its own row layout and click codes. getItemCount adds the two list sizes, and
 * getItemViewType marks positions inside the history part as type 1. onCreateViewHolder inflates
 * the matching layout, and bindItem maps a position back to a list and index before filling the
 * row. Clicks go to a single OnOtherButtonClickListener as an integer code plus the position and
 * item. Both lists are re-read on every call, so changes to them must be followed by adapter
 * notifications.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.news.DzTongji;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

public class DzStatisticsAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to build tag and status icons.
     */
    Context context;
    /**
     * Held by reference, not copied; either list in it may be null.
     */
    DzTongji.DataEntity data;
    /**
     * Null until setOnOtherButtonClickListener is called.
     */
    private OnOtherButtonClickListener listener;
    /**
     * Created once in the constructor and used to set follow icons.
     */
    UtilMethod utilHelper;

    public DzStatisticsAdapter(Context context, DzTongji.DataEntity dataEntity) {
        this.context = context;
        data = dataEntity;
        utilHelper = new UtilMethod(this.context);
    }

    /**
     * Base holder for both row kinds; ButterKnife fills every field from the row layout, so both
     * layouts need every id listed here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvItemCode)
        TextView tvItemCode;
        @Bind(R.id.llTags)
        LinearLayout llTags;
        @Bind(R.id.llNameCodeTags)
        LinearLayout llNameCodeTags;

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

        @Bind(R.id.llContent)
        LinearLayout llContent;
        @Bind(R.id.viewBottomTopLine)
        View viewBottomTopLine;
        @Bind(R.id.ivProjProgress)
        ImageView ivProjProgress;
        @Bind(R.id.tvProjProgress)
        TextView tvProjProgress;
        @Bind(R.id.ivSaleAgency)
        ImageView ivSaleAgency;
        @Bind(R.id.tvProjSaleAgency)
        TextView tvProjSaleAgency;
        @Bind(R.id.llBottomContainer)
        LinearLayout llBottomContainer;
        @Bind(R.id.llItemBottom)
        LinearLayout llItemBottom;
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
        @Bind(R.id.rlFollow)
        RelativeLayout rlFollow;
        @Bind(R.id.tvNoMoreData)
        TextView tvNoMoreData;
        @Bind(R.id.llRect)
        LinearLayout llRect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binder for the holder's runtime class, so a history holder also
            // gets ivAddTo.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for regular rows, with only the shared fields.
     */
    public static class NormalViewHolder extends ViewHolder {
        public NormalViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for history rows; it adds the add-to icon, which the history layout must contain.
     */
    public static class HistoryViewHolder extends ViewHolder {
        @Bind(R.id.ivAddTo)
        ImageView ivAddTo;

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Type 1 gets the history layout and holder; any other value, including the 2 returned for
     * regular rows, gets the normal one. Inflating with attachToRoot false lets the RecyclerView
     * attach the row itself.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_historydxzf, parent, false);
            viewHolder = new HistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dxzf_normal, parent, false);
            viewHolder = new NormalViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ViewHolder subclasses.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Positions below the history count index into dxzfHistoryList; the rest index into dxzfList
     * after that count is subtracted. Example: with 3 history and 5 regular items, position 4
     * reads dxzfList index 1 and is bound as a regular row.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        int historyC;
        if (data.dxzfHistoryList == null) {
            historyC = 0;
        } else {
            historyC = data.dxzfHistoryList.size();
        }
        final DxzfListItem item;
        if (position < historyC) {
            item = data.dxzfHistoryList.get(position);
        } else {
            // getItemCount counts a null dxzfList as empty, so this branch is reached only when
            // that list has items.
            item = data.dxzfList.get(position - historyC);
        }

        holder.tvItemName.setText(item.listcoName);
        holder.tvItemCode.setText(item.listcoCode);
        holder.tvIndustry.setText(item.industry);

        holder.tvCol1Display.setText(item.col1Display);
        holder.tvCol1Value.setText(item.col1ValDisplay);
        holder.tvCol1Unit.setText(item.col1UnitDisplay);

        holder.tvCol2Display.setText(item.col2Display);
        holder.tvCol2Value.setText(item.col2ValDisplay);
        holder.tvCol2Unit.setText(item.col2UnitDisplay);

        holder.tvCol3Display.setText(item.col3Display);
        holder.tvCol3Value.setText(item.col3ValDisplay);
        holder.tvCol3Unit.setText(item.col3UnitDisplay);

        // 设置我的项目，或者关注
        if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null && RoadShowApp.getInstance().getUserHost().id == item.ownerId) {
            // Shown when a logged-in user's id equals the item's ownerId: the my-project label
            // replaces the follow icon and its progress bar.
            holder.tvMyProject.setVisibility(View.VISIBLE);
            holder.ivFollow.setVisibility(View.GONE);
            holder.progressBarFollow.setVisibility(View.GONE);
        } else if (item.followedLoading) {
            holder.tvMyProject.setVisibility(View.GONE);
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.progressBarFollow.setVisibility(View.VISIBLE);

            utilHelper.setFollowIconByState(holder.ivFollow, item.followed);
        } else {
            holder.tvMyProject.setVisibility(View.GONE);
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.progressBarFollow.setVisibility(View.GONE);

            utilHelper.setFollowIcon(holder.ivFollow, item.followed);
        }

        // 最后一条去掉矩形框
        if (item.isLast) {
            // The last item shows the no-more-data label in place of the llRect frame; every other
            // item resets both, because holders are reused across positions.
            holder.tvNoMoreData.setVisibility(View.VISIBLE);
            Util.setGone(holder.llRect);
        } else {
            holder.tvNoMoreData.setVisibility(View.GONE);
            Util.setVisible(holder.llRect);
        }
        // In history rows the progress and agency slots show the type and the date, and the tags
        // area holds one status icon built from isJiejin.
        if (position < historyC) {
            holder.tvProjProgress.setText(item.dxzfType);
            holder.tvProjSaleAgency.setText(item.date);
            // Clearing first stops icons from an earlier binding of this reused holder from piling
            // up.
            holder.llTags.removeAllViews();
            Util.setVisible(holder.llTags, ((HistoryViewHolder) holder).ivAddTo);
            UtilMethod.addHistoryStatusIcon(context, holder.llTags, item.isJiejin);
            ((HistoryViewHolder) holder).ivAddTo.setImageResource(item.joinedInvest ? R.mipmap.icon_hasaddin : R.mipmap.icon_addinto);

            // Click codes here are 0 for add-to, 1 for follow and 3 for the whole row. The
            // listener is checked now, so a listener set later reaches these rows only after they
            // are bound again.
            if (listener != null) {
                ((HistoryViewHolder) holder).ivAddTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOtherButtonClick(0, position, item);
                    }
                });

                holder.rlFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOtherButtonClick(1, position, item);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOtherButtonClick(3, position, item);
                    }
                });
            }
        } else {
            // In regular rows the progress slot shows the last flow name, and the agency text is
            // trimmed, with a null or empty value turned into an empty string.
            holder.tvProjProgress.setText(item.lastDxzfFlowName);

            // 融资信息，处理中介机构返回null情况
            String str = UtilString.isEmpty(item.salesAgency) ? "" : item.salesAgency.trim();
            holder.tvProjSaleAgency.setText(str);

            // Tag types are joined with no separator into one string for addTagIcons; a null or
            // empty tag list hides the tags area.
            if (item.dxzfTagList != null && item.dxzfTagList.size() > 0) {
                Util.setVisible(holder.llTags);
                holder.llTags.removeAllViews();
                StringBuilder sb = new StringBuilder();
                for (DxzfTagListEntity ent : item.dxzfTagList) {
                    sb.append(ent.type);
                }
                UtilMethod.addTagIcons(UtilString.isEmpty(sb.toString()) ? "" : sb.toString(), holder.llTags, context);
            } else {
                Util.setGone(holder.llTags);
            }

            // Codes here are 2 for follow and 4 for the whole row; the listener is checked at
            // click time, so one set after binding still receives these clicks.
            holder.rlFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOtherButtonClick(2, position, item);
                    }
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOtherButtonClick(4, position, item);
                    }
                }
            });
        }
    }


    /**
     * Replaces any earlier listener; regular rows read it at click time, history rows only when
     * they are bound.
     */
    public void setOnOtherButtonClickListener(OnOtherButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        int historyC;
        if (data.dxzfHistoryList == null) {
            historyC = 0;
        } else {
            historyC = data.dxzfHistoryList.size();
        }
        int listC;
        if (data.dxzfList == null) {
            listC = 0;
        } else {
            listC = data.dxzfList.size();
        }

        // Only the history count decides the type: 1 inside the history part, 2 for every position
        // after it.
        if (position < historyC) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero; with 3 history and 5 regular items the count is 8.
        int historyC;
        if (data.dxzfHistoryList == null) {
            historyC = 0;
        } else {
            historyC = data.dxzfHistoryList.size();
        }
        int listC;
        if (data.dxzfList == null) {
            listC = 0;
        } else {
            listC = data.dxzfList.size();
        }

        return historyC +  listC;
    }
}
