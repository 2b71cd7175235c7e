/*
 * Shows a swipeable carousel of theme cards fetched from the server, with a row of dots that marks
 * the current card. onCreate binds the views, attaches the page listener and fires request. A
 * successful response with at least one card reaches showCards, which copies the cards into
 * cardList, builds the dots, the adapter and the shadow transformer, and then jumps the pager to a
 * page aligned with the first card. From then on the page listener turns each selected pager
 * position back into a card index with a modulo on cardList's size.
 */
package com.jalbetia.finance.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.CardPagerAdapter;
import com.jalbetia.finance.model.homeindex.Card;
import com.jalbetia.finance.model.homeindex.CardEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.presenter.CardPresenser;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.ShadowTransformer;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class CardActivity extends BaseActivity{
    
    @Bind(R.id.vpCard)
    ViewPager vpCard; //卡片的ViewPager
    @Bind(R.id.llPoint)
    LinearLayout llPoint;
    CardPresenser presenter; //卡片模块的Presenter
    private CardPagerAdapter pagerAdapter;
    ShadowTransformer shadowTransformer; //处理卡片滑动动画和阴影
    private ArrayList<CardEntity> cardList;

    /**
     * Existing dots are removed first, so repeated calls leave exactly count gray dots; the 8
     * margins are raw pixels.
     */
    private void addPointViews(int count, LinearLayout llPoint) {//添加指示点，初始都是灰色
        if (llPoint != null && llPoint.getChildCount() > 0) {
            llPoint.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 8;
            params.rightMargin = 8;
            point.setLayoutParams(params);
            point.setImageResource(R.drawable.shape_home_point_gray);
            llPoint.addView(point);
        }
    }

    /**
     * Every dot is reset to gray and only the one at position turns white. The group must already
     * hold at least total ImageView children, as addPointViews supplies, and a position outside
     * 0..total-1 leaves all dots gray.
     */
    private void updatePointSelection(LinearLayout viewGroup, int position, int total) {
        for (int i = 0; i < total; i++) {
            UtilLog.logChunked("number", position + ", " + total);
            ImageView currentImageView = (ImageView) viewGroup.getChildAt(i);
            currentImageView.setImageResource(R.drawable.shape_home_point_gray);
            if (i == (position)) {
                currentImageView.setImageResource(R.drawable.shape_home_point_white);
            }
        }
    }

    private void showCards(ArrayList<CardEntity> cardEntityArrayList) {
        // A null or empty list leaves the current cards and dots untouched.
        if (cardEntityArrayList == null || cardEntityArrayList.size() <= 0) {
            return;
        }
        // cardList is filled before the adapter is set and the current item is moved, because the
        // page listener divides by its size whenever a page is selected.
        cardList.clear();
        cardList.addAll(cardEntityArrayList);

        presenter.init();
        addPointViews(cardEntityArrayList.size(), llPoint);
        updatePointSelection(llPoint, 0, cardEntityArrayList.size());
        pagerAdapter = new CardPagerAdapter(mContext, cardEntityArrayList);
        shadowTransformer = new ShadowTransformer(vpCard, pagerAdapter);
        shadowTransformer.setScaleEnabled(true);
        UtilLog.logChunked("pagerAdapter", "setAdapter");
        vpCard.setAdapter(pagerAdapter);
        // Passing false keeps the pages in their normal drawing order while the transformer scales
        // and shades them as they scroll.
        vpCard.setPageTransformer(false, shadowTransformer);//该方法与每个View的动画和页面的滑动有关
        
        // Keeps three pages on each side of the current one alive, so neighbouring cards stay
        // built for the transformer.
        vpCard.setOffscreenPageLimit(3);

        //初始化时设置viewpager的当前position是总数的折半，并对齐到第一张卡片
        int current = (pagerAdapter.getCount()+1) / 2;
        // For example, if getCount() returned 1000 for 3 cards, (1000+1)/2 is 500 and 500 % 3 is
        // 2, so current becomes 498. That is a multiple of 3, which the modulo in onPageSelected
        // maps to card 0.
        current = current - current % cardEntityArrayList.size();
        UtilLog.logChunked("pagerAdapter", "setCurrentItem");
        vpCard.setCurrentItem(current);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_card, LAYOUT_TYPE_HEADER);
        // Views are bound before setListen and request, since both of them end up touching vpCard.
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);
        setHeaderBar("更多主题");

        presenter = new CardPresenser(mContext);
        // cardList must exist before the response arrives, because showCards clears and refills
        // it.
        cardList = new ArrayList<>();
        setListen();
        request();
    }

    @Override
    protected void request() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "conceptStockMore.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<Card>(params, Card.class) {
            @Override
            public void handleResult(Card card) {
                // Only a result code of 1 with a non-empty list updates the screen; other
                // responses and network errors leave it as it is.
                if (card.result == 1 && card.data != null && card.data.list != null && card.data.list.size() > 0) {
                    showCards(card.data.list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    protected void setListen() {
        super.setListen();
        vpCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo turns the pager position into a card index, so position 499 with 3
                // cards whitens dot 1.
                updatePointSelection(llPoint, (position) % cardList.size(), cardList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
