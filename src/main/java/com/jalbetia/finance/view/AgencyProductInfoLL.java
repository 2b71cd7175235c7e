/*
 * Builds a vertical, grey-backed panel listing product info groups, filled once by setupViews from
 * the constructor. Each group in the detail group list gets a DetailPageGroupView, in list order
 * and with its own display type. A list-line layout separates the groups and a 1 px line follows
 * the last one. A null link in the chain down to the list, or an empty list, leaves only the
 * no-data view.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.fundservice.ProductInfo;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

import java.util.ArrayList;

public class AgencyProductInfoLL extends LinearLayout {

    private Context context;
    private ProductInfo productInfo;

    public AgencyProductInfoLL(Context c, ProductInfo productInfo) {
        super(c);
        this.context = c;
        this.productInfo = productInfo;
        setupViews();
    }

    private void setupViews() {
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));
        this.setOrientation(LinearLayout.VERTICAL);

        if (productInfo == null || productInfo.data == null || productInfo.data.fundCompanyDetail == null || productInfo.data.fundCompanyDetail.detailGroup == null) {
            addEmptyView();
        } else {
            // detailGroup must hold an ArrayList at runtime, or this cast throws
            // ClassCastException.
            ArrayList<GroupEntity> groupEntityList = (ArrayList<GroupEntity>) productInfo.data.fundCompanyDetail.detailGroup;
            int count = groupEntityList.size();
            if (count > 0) {
                // The transfer line heads the list only when there is at least one group.
                this.addView(ViewUtil.createTransferLine(context));
                for (int i = 0; i < count; i++) {
                    int displayType = groupEntityList.get(i).displayType;
                    DetailPageGroupView groupView = new DetailPageGroupView(context, groupEntityList.get(i), displayType);
                    this.addView(groupView);
                    // Example with three groups: groups 0 and 1 are each followed by the inflated
                    // list line, and group 2 by a 1 px ImageView in the item-line colour. Exactly
                    // one closing line ends the panel.
                    if (i == count - 1) {
                        ImageView iv = new ImageView(context);
                        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                        iv.setBackgroundColor(context.getResources().getColor(R.color.color_item_line));
                        iv.setLayoutParams(param);
                        this.addView(iv);
                    } else {
                        this.addView(LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null));
                    }
                }
            } else {
                addEmptyView();
            }
        }
    }

    private void addEmptyView() {
        this.addView(ViewUtil.createNoDataView(context));
    }
}
