/*
 * Shows one page of an intro sequence, chosen by the "index" argument. onCreateView inflates the
 * layout, hides the bottom image and sets the background for that index. Only index 1 also shows
 * the bottom button and wires its click to the listener. Because the click handler reads
 * startAppListener when the click happens, setStartAppListener can be called before or after the
 * view exists.
 */
package com.jalbetia.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;

public class IntroductFragment extends BaseFragment {
    ImageView bgImage, bottomImage;

    LinearLayout bottomButton;

    /**
     * May stay null; the click handler checks for null and then does nothing.
     */
    private OnStartAppListener startAppListener;

    private void bindBottomButtonClick() {
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after onCreateView still receives the
                // click.
                if (startAppListener != null) {
                    startAppListener.onStartApp();
                }
            }
        });
    }

    public void setStartAppListener(OnStartAppListener startAppListener) {
        this.startAppListener = startAppListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_introduct, container, false);
        bgImage = (ImageView) rootView.findViewById(R.id.ivBg);
        bottomImage = (ImageView) rootView.findViewById(R.id.ivBottom);
        bottomButton = (LinearLayout) rootView.findViewById(R.id.llBottomButton);
        Util.setGone(bottomImage);
        // Needs arguments that contain "index"; any value outside 0–3 keeps the layout's own
        // background and leaves the bottom button as the layout defines it.
        int position = getArguments().getInt("index");
        switch (position) {
            case 0:
                bgImage.setImageResource(R.mipmap.index_first);
                break;
            case 1:
                bgImage.setImageResource(R.mipmap.index_second);
                Util.setVisible(bottomButton);
                bindBottomButtonClick();
                break;
            case 2:
                bgImage.setImageResource(R.mipmap.index_third);
                break;
            case 3:
                bgImage.setImageResource(R.mipmap.index_forth);
                break;
        }
        return rootView;
    }

    /**
     * Called only from the bottom button on page 1, so the host decides what starting the app
     * means.
     */
    public interface OnStartAppListener {
        public void onStartApp();
    }
}
