/*
 * Builds a vertical, grey-backed panel showing one company detail group, filled once by setupViews
 * from the constructor. If the detail, or any link down to its detail group, is null, or the group
 * has no cells, only a no-data view is added. Otherwise the group is drawn by a
 * DetailPageGroupView placed between a transfer line and an indented divider.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.fundservice.AgencyDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

public class AgencyCompanyDetailLL extends LinearLayout {

    private Context context;
    private AgencyDetail detail;

    public AgencyCompanyDetailLL(Context c, AgencyDetail detail) {
        super(c);
        this.context = c;
        this.detail = detail;
        setupViews();
    }

    private void setupViews() {
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));
        this.setOrientation(LinearLayout.VERTICAL);

        // The checks run left to right, so each field is read only after its parent is known to be
        // non-null.
        if (detail==null||detail.data==null||detail.data.fundCompanyDetail ==null||detail.data.fundCompanyDetail.detailGroup ==null){
            addEmptyView();
        }else {
            GroupEntity groupEntity = detail.data.fundCompanyDetail.detailGroup;
            // An empty cell list counts as missing data, so the panel never shows a group view
            // with no cells.
            if (groupEntity.cellList == null || groupEntity.cellList.size() == 0) {
                addEmptyView();
            } else {
                this.addView(ViewUtil.createTransferLine(context));
                DetailPageGroupView groupView = new DetailPageGroupView(context, groupEntity, groupEntity.displayType);
                this.addView(groupView);
                // The divider closes the group view; it is added only on this branch, never beside
                // the no-data view.
                this.addView(ViewUtil.createIndentedDivider(context,"#dbdfe6",0));
            }
        }


    }

    private void addEmptyView() {
        this.addView(ViewUtil.createNoDataView(context));
    }
}
