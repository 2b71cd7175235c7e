package com.jalbetia.finance.view;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps HashMap<String, Object> available at runtime so Gson can build the map type for extra.
 */
class GroupDetailView$1 extends TypeToken<HashMap<String, Object>> {
    final GroupDetailView view;

    GroupDetailView$1(GroupDetailView view) {
        super();
        this.view = view;
    }
}
