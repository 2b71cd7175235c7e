/*
 * Shows a progress bar, then after two seconds hides it and displays the "extra_text" argument.
 * The text is read in onCreate and the views are bound in onViewCreated. The delayed update is
 * scheduled in onActivityCreated, which runs after both. It is posted to a static main-looper
 * Handler through a runnable that holds the fragment weakly. onDestroyView cancels it and drops
 * the view references.
 */
package com.jalbetia.finance.fragment.shareholder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalbetia.finance.R;

import java.lang.ref.WeakReference;

public class MainFragment extends Fragment {
    public static final String  TAG = MainFragment.class.getSimpleName();

    /**
     * Shared by every instance; each instance posts and cancels only its own updateTask.
     */
    private static Handler handler = new Handler (Looper.getMainLooper());

    private String text;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * One runnable per fragment, so removeCallbacks in onDestroyView cancels only this fragment's
     * pending update.
     */
    private WeakRunnable updateTask = new WeakRunnable(this);

    /**
     * Shows the text in the text view.
     */
    private void updateText() {

        textView.setText(text);
    }

    /**
     * Displays or hides the progress bar.
     */
    private void setLoading(boolean loading) {

        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Schedules a task.
     */
    private void scheduleUpdate() {

        setLoading(true);
        // The delay is in milliseconds, and the runnable runs on the main thread because the
        // handler uses the main looper.
        handler.postDelayed(updateTask, 2000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        scheduleUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set; if the "extra_text" key is missing, text is null.
        text = getArguments().getString("extra_text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.f_main, container, false);
    }

    @Override
    public void onDestroyView() {

        // Stop the update task and cleanup before the view is destroyed
        handler.removeCallbacks(updateTask);

        textView = null;
        progressBar = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        textView = (TextView) view.findViewById(R.id.tvText);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    /**
     * A runnable which keeps a reference to its {@link MainFragment} parent through a {@link WeakReference}.
     */
    private static class WeakRunnable implements Runnable {

        WeakReference<MainFragment> fragmentRef;

        public WeakRunnable(MainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {

            final MainFragment fragment = fragmentRef.get();

            // The fragment may have been collected or detached by the time the delay ends, and in
            // either case the update is skipped.
            if (fragment != null && !fragment.isDetached()) {

                fragment.setLoading(false);
                fragment.updateText();
            }
        }
    };
}
