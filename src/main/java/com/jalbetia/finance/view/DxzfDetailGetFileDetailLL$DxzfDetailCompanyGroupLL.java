package com.jalbetia.finance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;

import java.util.List;

/**
 * For each allocation entry there are three rows, name, allocated quantity and lock-up period,
 * followed by one divider.
 */
public class DxzfDetailGetFileDetailLL$DxzfDetailCompanyGroupLL extends LinearLayout {

    final DxzfDetailGetFileDetailLL owner;

    private List<AllocateListCellEntity> entities;

    private Context context;

    /**
     * The raw List is stored unchecked; an element that is not an AllocateListCellListEntity
     * throws ClassCastException at get(i).
     */
    public DxzfDetailGetFileDetailLL$DxzfDetailCompanyGroupLL(DxzfDetailGetFileDetailLL owner, Context context, List entities) {
        super(context);

        this.owner = owner;
        this.entities = entities;
        this.context = context;

        buildGroupLayout();
    }

    private void buildGroupLayout() {

        // A null or empty list leaves the layout unconfigured and without children.
        if (entities == null || entities.size() == 0)
            return;

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.lineColor));

        for (int i = 0; i < entities.size(); i++) {

            AllocateListCellEntity entity = entities.get(i);

            // Null entries are skipped entirely, with no rows and no divider.
            if (entity == null)
                continue;

            // j picks the row: 0 is the name, 1 the quantity, 2 the lock-up. The switch must cover
            // every value below 3.
            for (int j = 0; j < 3; j++) {

                String label = "";
                String value = "";

                switch (j) {

                    case 0:

                        label = "机构名称";
                        value = entity.organizationName;

                        break;
                    case 1:

                        label = "获配数量";
                        value = entity.allocateNum;

                        break;
                    case 2:

                        label = "限售期";
                        value = entity.limitMonth;

                        break;
                }

                addView(new DxzfDetailGetFileDetailLL$DxzfDetailCompanyCellLL(owner, context, label, value));
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            addView(inflater.inflate(R.layout.divider_line, null));
        }
    }

}
