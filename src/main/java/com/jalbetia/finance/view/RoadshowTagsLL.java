/*
 * A horizontal row of RoadshowTag views rebuilt from a list. Each setTags or setData call with a
 * non-null list discards the existing children and creates one new tag per entry.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalbetia.finance.model.DxzfTagListEntity;

import java.util.List;

public class RoadshowTagsLL extends LinearLayout {
    private Context context;
    private List<DxzfTagListEntity> tagList;

    public RoadshowTagsLL(Context context) {
        this(context, null);
    }

    public RoadshowTagsLL(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Requires tagList to be non-null, which holds because both callers assign it first. hasStroke
     * is set before setTagData because setTagData runs applyStyle, which reads it. A null list
     * entry yields a hidden tag.
     */
    private void render(boolean hasStroke) {
        setOrientation(LinearLayout.HORIZONTAL);
        if (getChildCount() != 0) {
            removeAllViews();
        }
        for (int i = 0; i < tagList.size(); i++) {
            RoadshowTag tag = new RoadshowTag(context);
            tag.setHasStroke(hasStroke);
            tag.setTagData(tagList.get(i));
            addView(tag);
        }
    }

    public void setTags(List<DxzfTagListEntity> tagData, boolean hasStroke) {
        // A null list hides the row without clearing old tags. A later non-null list shows the
        // row again. An empty list just clears the row.
        if (tagData == null) {
            setVisibility(View.GONE);
        } else {
            tagList = tagData;
            setVisibility(View.VISIBLE);
            render(hasStroke);
        }
    }

    /**
     * Same as setTags(tagData, true): tags are always drawn with a border.
     */
    public void setData(List<DxzfTagListEntity> tagData) {
        if (tagData == null) {
            setVisibility(View.GONE);
        } else {
            tagList = tagData;
            setVisibility(View.VISIBLE);
            render(true);
        }
    }
}
