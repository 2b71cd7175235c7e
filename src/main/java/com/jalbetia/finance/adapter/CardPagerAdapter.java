/*
 * Feeds a card-style pager that seems endless by reporting a huge page count and mapping each
 * position onto the entity list with position % size. instantiateItem builds a card for the mapped
 * entity, fills its header and one row per list item, and records the CardView in cardViews at the
 * entity's index, where getCardViewAt finds it. baseElevation is taken from the first card built
 * and read back through getBaseElevation. Rows open a detail screen by item id, and the see-more
 * area opens the category screen for the whole card.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DxzfCategoryActivity;
import com.jalbetia.finance.listener.CardAdapter;
import com.jalbetia.finance.model.homeindex.CardEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.ArrayList;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private ArrayList<CardEntity> entities;
    /**
     * Holds one slot per entity; a slot stays null until a page for that entity is instantiated,
     * and each later page of the same entity overwrites it.
     */
    private ArrayList<CardView> cardViews;
    private Context context;

    /**
     * entities must be non-null here because its size is read to pre-fill cardViews; the nulls let
     * set() address any index later.
     */
    public CardPagerAdapter(Context context, ArrayList<CardEntity> entities) {
        this.context = context;
        this.entities = entities;
        cardViews = new ArrayList<>();

        for (int i = 0; i < entities.size(); i++) {
            cardViews.add(null);
        }


    }

    /**
     * Stays 0 until the first card is built, then holds that card's own elevation.
     */
    private float baseElevation;

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {

        UtilLog.logError("pagerAdapter", "getCardView");

        // Maps a pager position onto the slots; for 3 entities, position 7 reads slot 1, and the
        // result is null if no page for that entity has been built yet.
        return cardViews.get(position % entities.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns 0 for a null or empty list, because every position lookup takes the remainder by the
     * list size.
     */
    @Override
    public int getCount() {
        // a large count makes the pager appear endless
        return entities == null || entities.isEmpty() ? 0 : 100000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated against the container without attaching, then added by hand so the returned
        // view is the page key.
        View cardView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_card, container, false);
        container.addView(cardView);
        final CardView view = (CardView) cardView.findViewById(R.id.cardView);
        // With 3 entities, page 100 shows entity 1 (100 % 3 = 1), as does page 4.
        final CardEntity entity = entities.get(position % entities.size());
        // Once the base is non-zero, later cards leave it unchanged, and each card may then rise
        // to eight times that base.
        if (baseElevation == 0) {
            baseElevation = view.getCardElevation();
        }
        view.setMaxCardElevation(baseElevation * 8);
        cardViews.set(position % entities.size(), view);
        RoundedImageView ivTheme = (RoundedImageView) cardView.findViewById(R.id.ivTheme);
        TextView tvTop = (TextView) cardView.findViewById(R.id.tvTop);
        TextView tvBottom = (TextView) cardView.findViewById(R.id.tvBottom);
        TextView tvLeft = (TextView) cardView.findViewById(R.id.tvLeft);
        TextView tvMiddle = (TextView) cardView.findViewById(R.id.tvMiddle);
        TextView tvRight = (TextView) cardView.findViewById(R.id.tvRight);
        LinearLayout llSeeMore = (LinearLayout) cardView.findViewById(R.id.llSeeMore);
        LinearLayout llIndicatorContainer = (LinearLayout) cardView.findViewById(R.id.llIndicatorContainer);
        LinearLayout llItemContainer = (LinearLayout) cardView.findViewById(R.id.llItemContainer);
        HttpApi.loadImageWithDefault(ivTheme, entity.bigBgUrl, 0);

        tvTop.setText(entity.name);
        tvBottom.setText(entity.desc);
        UtilMethod.clearLayouts(llItemContainer);
        if (entity.list != null && entity.list.size() > 0) {
            CardEntity.CardItem first = entity.list.get(0);
            // The header column titles come from the first item and are written only when their
            // concatenation is non-empty; otherwise the layout's own titles remain.
            if (!UtilString.isEmpty(first.title1 + first.title2 + first.title3)) {
                tvLeft.setText(first.title1);
                tvMiddle.setText(first.title2);
                tvRight.setText(first.title3);
            }

            for (final CardEntity.CardItem item : entity.list) {
                // Each row is inflated without a parent and only receives layout params when it is
                // added to llItemContainer, which is why getLayoutParams is read after addView.
                LinearLayout projItemView = (LinearLayout) View.inflate(context, R.layout.home_proj_item1, null);
                LinearLayout llRootContainer = (LinearLayout) projItemView.findViewById(R.id.llRootContainer);
                TextView tvRootTop = (TextView) projItemView.findViewById(R.id.tvTop);
                TextView tvRootBottom = (TextView) projItemView.findViewById(R.id.tvBottom);
                LinearLayout llLeft = (LinearLayout)projItemView.findViewById(R.id.llLeft);
                TextView tvRootMiddle = (TextView) projItemView.findViewById(R.id.tvMiddle);
                TextView tvRootRight = (TextView) projItemView.findViewById(R.id.tvRight);
                tvRootTop.setText(item.listcoName);
                tvRootBottom.setText("["+item.listcoCode+"]");
                tvRootMiddle.setText(item.value2);
                tvRootRight.setText(item.value3);
                llItemContainer.addView(projItemView);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) projItemView.getLayoutParams();
                // Height 0 with weight 1 splits the container's height evenly among the rows, so
                // four rows each take a quarter.
                lp.height = 0;
                lp.weight = 1;
                lp.gravity= Gravity.CENTER_VERTICAL;
                projItemView.setLayoutParams(lp);
                // Reassigning its own params makes the inner container request a fresh layout.
                llRootContainer.setLayoutParams(llRootContainer.getLayoutParams());
                projItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.openHomeDetail(context, item.id);
                    }
                });
            }
        }

       llSeeMore.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(context, DxzfCategoryActivity.class);
               // The entity id is sent as a string extra, together with the entity name as the
               // title.
               intent.putExtra("id",String.valueOf(entity.id));
               intent.putExtra("title",entity.name);
               context.startActivity(intent);


           }
       });

        return cardView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
