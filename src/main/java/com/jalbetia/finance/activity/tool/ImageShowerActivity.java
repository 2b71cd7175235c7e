/*
 * Shows one image from the "url" extra in a zoomable view and closes on a single tap. With the
 * "whitebg" extra set it uses the header layout, a white background, the "title" extra and a close
 * icon in place of back navigation; otherwise it uses the plain layout.
 */
package com.jalbetia.finance.activity.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.view.ImageViewAttacher;
import com.jalbetia.finance.view.LazyZoomImageView;

public class ImageShowerActivity extends BaseActivity{
    private RelativeLayout container;
    private LazyZoomImageView imageView;
    private String url, title;
    private boolean whiteBackground;
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");
        whiteBackground = getIntent().getBooleanExtra("whitebg", false);
        title = getIntent().getStringExtra("title");
        setFlingFinishEnabled(false);
        if (whiteBackground)
            setView(R.layout.a_tool_image_shower, LAYOUT_TYPE_HEADER);
        else
            setView(R.layout.a_tool_image_shower, LAYOUT_TYPE_NORMAL);

        imageView = (LazyZoomImageView) findViewById(R.id.iv_bigpic);
        // Stretches the image view to fill its RelativeLayout parent, whatever size the layout
        // file gives it.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        container = (RelativeLayout) findViewById(R.id.rlContainer);
        if (whiteBackground) {
            container.setBackgroundColor(Color.parseColor("#ffffff"));
            setHeaderBarIcon(title, R.drawable.sele_icon_close, 0);
            hideBackNavigation();
        }
        HttpApi.loadImageWithDefault(imageView, url, 0);
        imageView.setOnViewSingleTapUpListerner(new ImageViewAttacher.OnViewSingleTapUpListerner() {

			@Override
			public void onViewSingleTapUp() {
				
				// A single tap anywhere on the image closes the viewer in both modes.
				finish();
			}
		});
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
