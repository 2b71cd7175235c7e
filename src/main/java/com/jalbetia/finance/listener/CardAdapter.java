package com.jalbetia.finance.listener;

import android.support.v7.widget.CardView;

/**
 * Provides a scale value, a card count and the card view at each position.
 */
public interface CardAdapter {

    float getScale();

    int getCount();

    CardView getCardView(int position);

}
