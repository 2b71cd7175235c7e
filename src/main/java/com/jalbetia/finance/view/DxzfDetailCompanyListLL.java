/*
 * Lays out a vertical stack of detail groups, one DetailPageGroupView per group in list order.
 * Each view gets its own displayType plus dxzfId, the listco code and name, and the
 * FragmentManager. The DxzfDetail constructor reads the list, code, name and id from the detail.
 * The list constructors take a list directly and can switch the dividers off. setupViews runs only
 * when a list is present, so a null source leaves the layout empty and without layout params.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

import java.util.List;

/**
 * 传过来一个集合，将它显示出来
 * 传过来一个点线详情对象，里面包含了一个集合，将其集合取出显示
 */

public class DxzfDetailCompanyListLL extends LinearLayout {
    private Context context;
    private int dxzfId;
    private DxzfDetail dxzfDetail;
    List<GroupEntity> groupList;
    private FragmentManager fragmentManager;
    private String listcoCode;
    private String listcoName;
    /**
     * Starts true; only the four-argument constructor can change it.
     */
    private boolean showDividers = true;

    public DxzfDetailCompanyListLL(Context context, DxzfDetail dxzfDetail, FragmentManager fm) {
        super(context);
        this.context = context;
        this.dxzfDetail = dxzfDetail;
        this.fragmentManager = fm;
        // data.dxzf is read on the next two lines without a check, so the caller must supply it
        // whenever the cell list is present.
        if (dxzfDetail!=null && dxzfDetail.data!=null&&dxzfDetail.data.listoInfoCellList!=null) {
            groupList = dxzfDetail.data.listoInfoCellList;
            listcoCode = dxzfDetail.data.dxzf.listcoCode;
            listcoName = dxzfDetail.data.dxzf.listcoName;
            setupViews();
        }
    }

    /**
     * Passes showDividers as true; the list constructors leave dxzfDetail, listcoCode and
     * listcoName null.
     */
    public DxzfDetailCompanyListLL(Context c, List<GroupEntity> list, FragmentManager fm) {
        this(c, list, fm, true);
    }

    public DxzfDetailCompanyListLL(Context c, List<GroupEntity> list, FragmentManager fm, boolean showDividers) {
        super(c);
        this.context = c;
        this.groupList = list;
        this.fragmentManager = fm;
        this.showDividers = showDividers;
        if (groupList != null) {
            setupViews();
        }
    }

    private void setupViews() {
        // dxzfDetail is set only by the DxzfDetail constructor; with the list constructors dxzfId
        // keeps its default of 0.
        if (dxzfDetail != null && dxzfDetail.data != null && dxzfDetail.data.dxzf != null) {
            dxzfId = dxzfDetail.data.dxzf.id;
        }
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        int count = groupList.size();
        for (int i = 0; i < count; i++) {
            GroupEntity groupEntity = groupList.get(i);
            // No displayType is filtered out here: every group in the list gets a view.
            DetailPageGroupView v = new DetailPageGroupView(context, groupEntity, groupEntity.displayType, dxzfId, listcoCode, listcoName, fragmentManager);
            this.addView(v);

            // When showDividers is set, the last group gets a 1 px line in the item-line colour.
            // Each earlier group is followed by the inflated list-line layout.
            if (showDividers && i == count-1) {
                ImageView iv = new ImageView(context);
                LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                iv.setBackgroundColor(context.getResources().getColor(R.color.color_item_line));
                iv.setLayoutParams(param);
                this.addView(iv);
            } else if (showDividers) {
                this.addView(LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null));
            }
        }
    }
}
