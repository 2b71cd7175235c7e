/*
 * Fills one row from an AllocateListCellEntity: organizationName, allocateNum and limitMonth go
 * into three text views, which ButterKnife binds in the constructor. A tap on the row is reported
 * to the listener passed to bindAllocate.
 */
package com.jalbetia.finance.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;

public class DxzfHistoryHuopeiHolder extends RecyclerView.ViewHolder {


    @Bind(R.id.tvListcoName)
    public TextView tvListcoName;
    @Bind(R.id.tvGetAmount)
    public TextView tvGetAmount;
    @Bind(R.id.tvForbidTime)
    public TextView tvForbidTime;

    public DxzfHistoryHuopeiHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The position is captured when bindAllocate runs, so a tap reports that value even if the row
     * has moved since. A null listener installs nothing and leaves any earlier click listener in
     * place.
     */
    public void bindAllocate(AllocateListCellEntity entity, final InterfaceOnItemClickListener listener, final int position) {
        tvListcoName.setText(entity.organizationName);
        tvGetAmount.setText(entity.allocateNum);
        tvForbidTime.setText(entity.limitMonth);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView, position);
                }
            });
        }
    }
}
