/*
 * Builds a vertical list of detail groups for one item, creating every view once in the
 * constructor. setupViews picks a view from each group's displayType. Types 4, 5, 6 and 11 get a
 * DetailPageGroupView that also receives dxzfId, the listco code and name and the FragmentManager.
 * Type 10 gets a FuyingGroupDetailView that is kept in a field, and types 0, 1, 2, 7, 8 and 9 get
 * a plain DetailPageGroupView. The four getters hand parts of the kept view to callers after
 * construction.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.view.fuyingpoints.FuyingPointsView;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;
import com.jalbetia.finance.view.groupdetail.FuyingGroupDetailView;

import java.util.List;

public class DxzfDetailBaseListLL extends LinearLayout {

    private Context context;
    private int dxzfId;
    private List<GroupEntity> groupList;
    private int count;
    private FragmentManager fragmentManager;
    private String listcoCode;
    private String listcoName;

    /**
     * Set only by a type-10 group; stays null when there is none, and a later type-10 group
     * replaces an earlier one.
     */
    private FuyingGroupDetailView fuyingGroupView;

    public DxzfDetailBaseListLL(Context c, int id, List<GroupEntity> list, FragmentManager fm, String listcoName, String listcoCode) {
        super(c);
        this.context = c;
        this.dxzfId = id;
        this.groupList = list;
        this.fragmentManager = fm;
        this.listcoCode = listcoCode;
        this.listcoName = listcoName;
        setupViews();
    }

    private void setupViews() {
        // With a null list nothing is set up, not even layout params, background or orientation,
        // so the layout stays empty.
        if (groupList != null) {
            this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            this.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));
            this.setOrientation(LinearLayout.VERTICAL);
            count = groupList.size();
            if (count > 0) {
                // One list-line layout, with its top part hidden, heads a non-empty list; no lines
                // are added between groups.
                View lineview = LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null);
                lineview.findViewById(R.id.view_transferdetail_list_line_top).setVisibility(View.GONE);
                this.addView(lineview);
            }

            for (int i = 0; i < count; i++) {
                // A displayType with no branch below, such as 3, adds no view, so that group is
                // skipped.
                if (groupList.get(i).displayType == 0) {
                    DetailPageGroupView view = new DetailPageGroupView(context, groupList.get(i), 0);
                    this.addView(view);
                } else if (1 == groupList.get(i).displayType) {
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 1);
                    this.addView(v);
                } else if (2 == groupList.get(i).displayType) {
                    DetailPageGroupView grid = new DetailPageGroupView(context, groupList.get(i), 2);
                    this.addView(grid);
                } else if (4 == groupList.get(i).displayType) {
                    // Unlike the plain types, this branch passes the id, listco code and name and
                    // the FragmentManager on to the group view.
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 4, dxzfId, listcoCode, listcoName, fragmentManager);
                    this.addView(v);
                } else if (8 == groupList.get(i).displayType) {
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 8);
                    this.addView(v);
                }else if (7 == groupList.get(i).displayType) {
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 7);
                    this.addView(v);
                } else if (6 == groupList.get(i).displayType) {
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 6, dxzfId, listcoCode, listcoName, fragmentManager);
                    this.addView(v);
                } else if (5 == groupList.get(i).displayType) {
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 5, dxzfId, listcoCode, listcoName, fragmentManager);
                    this.addView(v);
                } else if (9 == groupList.get(i).displayType) {
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 9);
                    this.addView(v);
                } else if (10 == groupList.get(i).displayType) {
                    // Only this branch keeps the created view, which is what the getters below
                    // read.
                    fuyingGroupView = new FuyingGroupDetailView(context, groupList.get(i), 10);
                    this.addView(fuyingGroupView);
                } else if (11 == groupList.get(i).displayType){
                    DetailPageGroupView v = new DetailPageGroupView(context, groupList.get(i), 11, dxzfId, listcoCode, listcoName, fragmentManager);
                    this.addView(v);
                }
            }
        }
    }

    /**
     * Returns null when no type-10 group was built, otherwise delegates to the kept view.
     */
    public FuyingPointsView getFuyingView() {
        if (fuyingGroupView != null) {
            return fuyingGroupView.getFuyingView();
        } else {
            return null;
        }
    }

    /**
     * Same null rule as getFuyingView, so callers must check the result before use.
     */
    public ImageView getIvChange() {
        if (fuyingGroupView != null) {
            return fuyingGroupView.getIvChange();
        } else {
            return null;
        }
    }

    /**
     * Null unless a type-10 group was built.
     */
    public TextView getTvHushen() {
        if (fuyingGroupView != null) {
            return fuyingGroupView.getTvHushen();
        } else {
            return null;
        }
    }

    /**
     * Null unless a type-10 group was built.
     */
    public TextView getTvProj() {
        if (fuyingGroupView != null) {
            return fuyingGroupView.getTvProj();
        } else {
            return null;
        }
    }
}
