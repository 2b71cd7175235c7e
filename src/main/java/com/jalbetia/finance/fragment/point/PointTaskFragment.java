/*
 * Shows the user's point tasks in three sections: daily, novice and invite. onCreateView stores
 * the activity as context, binds the section layouts, then calls loadTasks to fetch
 * myScoreRuleList.cmd. On result 1, bindTasks clears the sections and fillTaskLayout inflates one
 * row per task into each. Rows for unfinished tasks are clickable and pass the task to
 * IntentUtil.handlePointTask.
 */
package com.jalbetia.finance.fragment.point;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.point.PointTask;
import com.jalbetia.finance.model.point.PointTaskItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class PointTaskFragment extends Fragment {


    /**
     * Activity set in onCreateView before loading; fillTaskLayout inflates rows with it.
     */
    private Context context;

    @Bind(R.id.llEverydayTask)
    LinearLayout llEverydayTask;
    @Bind(R.id.llNewbeeTask)
    LinearLayout llNewbeeTask;
    @Bind(R.id.llInviteTask)
    LinearLayout llInviteTask;

    public static Fragment newInstance() {

        return new PointTaskFragment();
    }

    /**
     * Adds one inflated row per task to ll; a null or empty list adds nothing.
     */
    private void fillTaskLayout(LinearLayout ll, ArrayList<PointTaskItem> taskList) {
        if (taskList == null || taskList.size() == 0) return;
        for (int i = 0; i < taskList.size(); i++) {


            final PointTaskItem task = taskList.get(i);
            View view = View.inflate(context, R.layout.item_point_task, null);
            ImageView ivTaskLogo = (ImageView) view.findViewById(R.id.ivTaskLogo);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            TextView tvDoTask = (TextView) view.findViewById(R.id.tvDoTask);
            View vBottomLine = view.findViewById(R.id.vBottomLine);

            // The title is shown in dark text, the score in orange and the score unit in dark
            // again.
            tvTitle.setText(Html.fromHtml("<font color='#222845'>" + task.title + "</font>" + "<font color='#ff801a'> " + task.score + "  </font>" + "<font color='#222845'>" + task.scoreUnit + "</font>"));
            tvSubTitle.setText(task.description);
            // Status "1" means done: the row shows a completed label in grey. Any other status
            // shows a blue call to action.
            boolean isDone = "1".equals(task.status);
            tvDoTask.setText(isDone ? "已完成" : "去完成");
            tvDoTask.setTextColor(Color.parseColor(isDone ? "#c2c5cc" : "#1a6eff"));
            // Only unfinished tasks get a click handler; finished rows do nothing when tapped.
            if (!isDone) {
                tvDoTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.handlePointTask(getActivity(), task, "point");

                    }
                });
            }


            HttpApi.loadImageWithDefault(ivTaskLogo, taskList.get(i).iconUrl, 0);
            // The bottom divider is hidden on the last row of each section only.
            if (i == taskList.size() - 1) {
                Util.setGone(vBottomLine);
            }
            // If the response arrives after unbind has set the fields to null, ll is null here,
            // and the rows are built but not added.
            if (ll != null) ll.addView(view);
        }
    }

    private void bindTasks(PointTask.DataBean data) {
        if (data != null) {

            ArrayList<PointTaskItem> dailyTask = (ArrayList<PointTaskItem>) data.dailyTasks;
            ArrayList<PointTaskItem> nobieTask = (ArrayList<PointTaskItem>) data.noviceTask;
            ArrayList<PointTaskItem> inviteTask = (ArrayList<PointTaskItem>) data.inviteTask;
            // Sections are cleared first, so a repeated load replaces the rows instead of adding
            // them twice.
            UtilMethod.clearLayouts(llEverydayTask, llNewbeeTask, llInviteTask);
            fillTaskLayout(llInviteTask, inviteTask);
            fillTaskLayout(llEverydayTask, dailyTask);
            fillTaskLayout(llNewbeeTask, nobieTask);
        }

    }

    private void loadTasks() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "myScoreRuleList.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, PointTask.class) {
            public void onResponse(PointTask pointTask) {
                // Only result 1 fills the sections; other results leave them unchanged, and
                // request errors go to MyDefaultErrorListener.
                if (pointTask.result == 1) {
                    bindTasks(pointTask.data);
                }


            }

            @Override
            public void handleResult(Object object) {
                onResponse((PointTask) object);

            }
        }, new MyDefaultErrorListener(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_point_detail, container, false);
        // context is set before loadTasks so that rows built from the response can be inflated.
        context = getActivity();
        ButterKnife.bind(this, rootView);
        loadTasks();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound section views after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
