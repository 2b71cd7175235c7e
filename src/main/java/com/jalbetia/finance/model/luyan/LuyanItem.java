package com.jalbetia.finance.model.luyan;

import java.io.Serializable;

public class LuyanItem implements Serializable {
    public String id;
    public String name;
    public String listcoName;
    public String listcoCode;

    public String remarks;//	其他：展示其他信息
    public String roadshowReason;//	审批不通过理由。
    public String memberReason;//	报名未审核的理由。
    public String city;
    public String date;
    public String time;

    public int showAttendBarType;//	标志是否展示应约参与条，1: 展示
    public int needShenhePersonCount;//	待审核报名人员人数，大于0时展示
    public int isAuditor;//	审核人员标志，大于0时为审核人员
    public String publishTime;//	发布时间
    public int type;//	公开路演和定制路演 1：公开路演，2：定制路演


    public boolean isLast;
    public int publisher;//	1 为路演发，2为融资发
    public String status;
    public String dxzfId;
    /**
     * x and y default to 0.0 when not filled, and 0.0 is a real coordinate, not a missing marker.
     */
    public double x;
    public double y;
    public int isExpired;

    public String limitDate;//限期日期
    public String endDate;//截止日期
    public String roadshowAddress;//	路演地址
    public String xyAddress;//	具体地点
    public String xyAddressShort;//	精简地点

    //收藏相关的字段
    public String attendStatus;//记录应约状态 已应约1/申请应约10/感兴趣0/
    public int updateTag;//标记的收藏状态 0已收藏，1收藏+1 ,2收藏+2 ,3收藏-1, 4收藏-2
    public int cancleTag;//标志取消收藏状态 0未取消,1取消+1,2取消+2,3取消-2,4取消-3
}
