/*
 * Shows a RecyclerView list of requirement entities, one row per entity, with a security name and
 * code, a status tag, an end-of-list marker and a horizontal strip of display-group columns.
 * onCreateViewHolder inflates a row and ButterKnife binds its views, then onBindViewHolder hands
 * each position to bindItem, which fills the row from the entity at that index. The entity list is
 * held by reference, so its size must not change without notifying the adapter. An optional click
 * listener, set through setOnItemClickListener, is attached during binding and reports the row's
 * current layout position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.DzpzRequirementEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

public class DzpzRequirementListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<DzpzRequirementEntity> entities;

    private InterfaceOnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a failure.
        return entities == null ? 0 : entities.size();
    }

    public DzpzRequirementListAdapter(Context context, ArrayList<DzpzRequirementEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_requirement_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        ViewHolder holder = (ViewHolder) viewholder;
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {

        DzpzRequirementEntity entity = entities.get(position);

        // Only isLast rows show both the trailing line and the no-more marker; other rows hide
        // them, which also resets a reused holder that last showed the final entity.
        if (entity.isLast) {
            Util.setVisible(holder.vLastLine, holder.vNoMoreProj);
        } else {
            Util.setGone(holder.vLastLine, holder.vNoMoreProj);
        }

        UtilMethod.setSecurityText(entity.requirementType, holder.tvListcoName, holder.tvListcoCode, entity.listcoName, entity.listcoCode);

        // An invalid requirement always gets a red tag, using its own status description when
        // non-empty and a fixed order-expired text otherwise; valid ones let setOrderTag choose
        // the tag from status and description.
        if (entity.isRequirementInvalid) {
            holder.rtProjStatusText.setState(UtilString.isEmpty(entity.statusDescription) ? "订单已失效" : entity.statusDescription, RoadshowTag.StateType.red);
        } else {
            UtilMethod.setOrderTag(holder.rtProjStatusText, entity.status, entity.statusDescription);
        }


        // 清空所有子View
        UtilMethod.clearLayouts(holder.llFundContainer);

        ArrayList<ColumnDisplayGroupEntity> displayGroups = (ArrayList<ColumnDisplayGroupEntity>) entity.displayGroups;
        // Null or empty groups leave the container with no columns after the clearing above.
        if (displayGroups != null && displayGroups.size() > 0) {
            for (int i = 0; i < displayGroups.size(); i++) {
                ColumnDisplayGroupEntity displayGroup = displayGroups.get(i);
                //顶部
                View topView = View.inflate(this.context, R.layout.item_requirement_orderproj_top, null);
                // Zero width with weight 1 gives every group column an equal share of the
                // container's width.
                topView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                TextView col1 = (TextView) topView.findViewById(R.id.tvTopCol1);
                TextView col2 = (TextView) topView.findViewById(R.id.tvTopCol2);
                TextView col3 = (TextView) topView.findViewById(R.id.tvTopCol3);

                RelativeLayout topLayout = (RelativeLayout) topView.findViewById(R.id.rlTop);
                UtilMethod.bindThreeColumnTexts(col1, col2, col3, displayGroup);

                // A 1 px wide, full-height divider with a 20 dp top margin goes before every group
                // but the first, so three groups give five children: group, divider, group,
                // divider, group.
                if (i > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, Util.dp2px(20), 0, 0);
                    holder.llFundContainer.addView(ViewUtil.createColorDivider(this.context, "#f0f2f5"), params);
                }
                holder.llFundContainer.addView(topView);
            }
        }

        // The listener is checked at bind time, while getLayoutPosition is read at click time so
        // the reported index follows later moves of the row.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Fields are package-private so the ViewBinder can assign them; ButterKnife.bind in the
     * constructor fills them from the inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.rtProjStatusText)
        RoadshowTag rtProjStatusText;
        @Bind(R.id.vLastLine)
        View vLastLine;
        @Bind(R.id.v_nomoreproj)
        View vNoMoreProj;
        @Bind(R.id.llFundContainer)
        LinearLayout llFundContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Delegates to createItemHolder; viewType is passed along but every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
