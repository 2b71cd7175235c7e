/*
 * Group detail view that, for position 10 only, inflates the l_fuyingview layout and exposes its
 * index view, change icon and two text views through getters so a caller can fill them with data.
 * Only the title is set here, from the inherited group. For any other position, or a null group,
 * nothing is inflated and every getter returns null.
 */
package com.jalbetia.finance.view.groupdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.view.fuyingpoints.FuyingPointsView;

/**
 * 赋赢指数
 */
public class FuyingGroupDetailView extends DetailPageGroupView{
    FuyingPointsView fuyingView;
    TextView titleView;
    TextView tvProj;
    ImageView ivChange;
    TextView tvHushen;

    public FuyingGroupDetailView(Context context, GroupEntity group, int position) {
        super(context, group, position);
        switch (position) {
            case 10:
                addFuyingLayout();
                break;

            default:
                break;
        }

    }
    private void addFuyingLayout() {
        if (group != null) {
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
            View fuyingLayout = View.inflate(context, R.layout.l_fuyingview, null);
            tvProj = (TextView) fuyingLayout.findViewById(R.id.tvProj);
            tvHushen = (TextView) fuyingLayout.findViewById(R.id.tvHushen);
            fuyingView = (FuyingPointsView) fuyingLayout.findViewById(R.id.flvFuying);
            titleView = (TextView) fuyingLayout.findViewById(R.id.tvTitle);
            titleView.setText(group.title);
            ivChange = (ImageView) fuyingLayout.findViewById(R.id.ivChange);
            addView(fuyingLayout);
        }
    }
    /**
     * Returns null unless addFuyingLayout ran, so callers should use these getters only for
     * position 10 with a non-null group.
     */
    public FuyingPointsView getFuyingView() {
        return fuyingView;
    }
    public ImageView getIvChange() {
        return ivChange;
    }
    public TextView getTvHushen() {
        return tvHushen;
    }
    public TextView getTvProj() {
        return tvProj;
    }
}
