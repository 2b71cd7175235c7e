/*
 * Stores a Context given at construction; its init method has an empty body.
 */
package com.jalbetia.finance.presenter;

import android.content.Context;

public class CardPresenser {
    Context context;

    public CardPresenser(Context context) {
        this.context = context;
    }

    public void init(){
    }

}
