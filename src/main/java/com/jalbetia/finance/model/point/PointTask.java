/*
 * Groups PointTaskItem entries into three lists, dailyTasks, inviteTask and noviceTask, each of
 * which stays null until assigned.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class PointTask extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {
        public List<PointTaskItem> dailyTasks;
        public List<PointTaskItem> inviteTask;
        public List<PointTaskItem> noviceTask;




    }
}
