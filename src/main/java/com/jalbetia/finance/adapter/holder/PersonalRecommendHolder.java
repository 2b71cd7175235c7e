package com.jalbetia.finance.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.homeindex.ThemeProjItem;
import com.jalbetia.finance.util.UtilMethod;

/**
 * Binding a row re-adds the tag views and resets the click listener every time. Clearing llTags is
 * left to UtilMethod.addTagViews when there are tags; otherwise the row clears it here.
 */
public class PersonalRecommendHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tvTop)
    TextView tvTop;
    @Bind(R.id.llTags)
    LinearLayout llTags;
    @Bind(R.id.tvBottom)
    TextView tvBottom;
    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.tvMiddle)
    TextView tvMiddle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.llRootContainer)
    LinearLayout llRootContainer;

    public PersonalRecommendHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * The code is shown in square brackets, so "600000" becomes "[600000]". Tag views are added
     * only for a non-null, non-empty list. The listener covers the whole row.
     */
    public void  bindData(ThemeProjItem data, Context context,View.OnClickListener listener){
         tvTop.setText(data.listcoName);
         tvBottom.setText("["+data.listcoCode+"]");
         tvMiddle.setText(data.value2);
         tvRight.setText(data.value3);
        if (data.tags!=null&&data.tags.size()>0){
            UtilMethod.addTagViews(context,data.tags,llTags);
        } else {
            llTags.removeAllViews();
        }
        itemView.setOnClickListener(listener);
    }
}
