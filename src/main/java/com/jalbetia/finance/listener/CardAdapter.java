package com.jalbetia.finance.listener;

import android.support.v7.widget.CardView;

/**
 * Provides the cards' base elevation, a card count and the card view at each position.
 */
public interface CardAdapter {

    float getBaseElevation();

    int getCount();

    CardView getCardViewAt(int position);

}
