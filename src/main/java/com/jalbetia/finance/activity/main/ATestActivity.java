/*
 * Test screen that compares two ways of drawing shadows under colored cards. onCreate loads a
 * 15-color palette, then populateContainers fills two containers with 15 inflated items each. The
 * first container uses platform elevation, and the second a CrazyShadow wrapper with the palette
 * reversed.
 */
package com.jalbetia.finance.activity.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hitomi.cslibrary.CrazyShadow;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.util.Util;

public class ATestActivity extends BaseActivity {
    TextView testView;
    LinearLayout itemContainer;
    LinearLayout shadowContainer;

    String[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_a_atestlayout);
        // Both loops index this array from 0 to 14, so it must hold at least 15 parseable colors.
        colors = new String[]{
                "#FFB3A7", "#FFF143", "#A88462", "#0EB83A", "#BBCDC5",
                "#065279", "#815476", "#88ADA6", "#E0F0E9", "#3D3B4F",
                "#75664D", "#549688", "#FFFBF0", "#00BC12", "#C83C23"
        };
        setFlingFinishEnabled(false);
        testView = (TextView) findViewById(R.id.tvTest);
        itemContainer = (LinearLayout) findViewById(R.id.llContainer);
        shadowContainer = (LinearLayout) findViewById(R.id.llContainer2);

        // Elevation exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            testView.setElevation(20.0F);
        populateContainers();
    }

    private void populateContainers() {
        for (int i = 0; i < 15; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.a_a_itemtest, null, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            // MULTIPLY blends the palette color into the existing background rather than replacing
            // it.
            ll.getBackground().setColorFilter(Color.parseColor(colors[i]), PorterDuff.Mode.MULTIPLY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ll.setElevation(Util.dp2px(10.0F));
            itemContainer.addView(view);
        }

        for (int i = 0; i < 15; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.a_a_itemtest, null, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            // 14 - i walks the palette backwards: i = 0 uses the last color and i = 14 the first.
            ll.getBackground().setColorFilter(Color.parseColor(colors[14 - i]), PorterDuff.Mode.MULTIPLY);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // The item grows by 10dp in each dimension and gets 10dp margins on every side before
            // the shadow is attached.
            lp.width += Util.dp2px(10.0F);
            lp.height += Util.dp2px(10.0F);
            lp.setMargins(Util.dp2px(10.0F),Util.dp2px(10.0F),Util.dp2px(10.0F),Util.dp2px(10.0F));

            // The shadow is built around ll with a 5dp radius and corner, using the wrapper
            // implementation.
            new CrazyShadow.Builder()
                    .setContext(this)
                    .setDirection(4096)
                    .setShadowRadius(Util.dp2px(5.0F))
                    .setCorner((float) Util.dp2px(5.0F))
                    .setImpl("wrapper")
                    .action(ll);
            shadowContainer.addView(view);
        }
    }
}
