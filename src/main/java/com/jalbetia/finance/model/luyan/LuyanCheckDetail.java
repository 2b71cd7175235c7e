/*
 * Detail response for a roadshow application the user submitted earlier for review. One data block
 * serves both roadshow kinds: roadshowType says whether the public-only or the custom-only fields
 * apply. The date arrives as a long, and dateStr holds it in converted form.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

/**
 * 之前申请审核的路演
 */
public class LuyanCheckDetail extends Result {
    public DataEntity data;


    /**
     * Fields that are marked for one roadshow kind stay null when the record is of the other kind.
     */
    public static class DataEntity implements Serializable {
        public int roadshowType;//	路演类型：1-公开路演 2-定制路演
        /**
         * 申请状态，取roadshowStatus值显示 ，10：待审批，20：审批通过，30：审批未通过, 40：已报名（定制和公开都有的数据）
         */
        public String status;
        /**
         * 适用路演 公开路演时
         */
        public String name;
        /**
         * 适用路演 定制路演时
         */
        public String listcoName;
        /**
         * 定制路演时
         */
        public String listcoCode;
        /**
         *适用路演日期     接口读出的值
         */
        public long date;
        /**
         *适用路演日期   转换使用
         */
        public String dateStr;
        /**
         * 适用路演城市
         */
        public String city;
        /**
         * userId and roadshowId are ints here, whereas LuyanCheckItem carries both as Strings.
         */
        public int userId;
        public String realName;

        public int roadshowId;

        /**
         * 审核不通过的原因， 公开路演时
         */
        public String reason;

        /**
         * 报名信息，公开路演时
         */
        public String memberCount;


        public String roadshowAddress;//	路演地址
        public String xyAddress;//	具体地点
        public String saleName;
        public String businessCardUrl;
    }
}
