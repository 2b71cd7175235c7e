package com.jalbetia.finance.view;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the map that Gson builds from extra in onClick.
 */
class GroupDetailView$2$1 extends TypeToken<HashMap<String, Object>> {
    final GroupDetailView$2 owner;

    GroupDetailView$2$1(GroupDetailView$2 owner) {
        super();
        this.owner = owner;
    }
}
