package com.jalbetia.finance.model.luyan;

import java.io.Serializable;

public class DzLuyanItem implements Serializable {
    public String date;//路演的日期
    public String time;//路演的时间，8:30
    public String limitDate;//报名截止日期（倒计时使用的）
    public String roadshowAddress;//	路演地址
    /**
     * id is an int here but a String in HomeLuyanItem and LuyanItem.
     */
    public int id;//	路演id
    public String listcoName;//	标的公司名称
    public boolean isLast;
    public int publisher;//	发布人 1:转发行发布  2:融资方
    /**
     * If never filled, type stays 0, which matches neither 1 nor 2.
     */
    public int type;//	公开路演和定制路演 1：公开路演，2：定制路演
    public String listcoCode;//	标的公司股票代码
    public String city;//	路演所在城市
    public String cityImage;//	路演所在城市的图片
    public int isExpired;//	路演报名是否已关闭
    public int baomingAvaliable;//	路演报名是否开启
    public int dxzfId;
    public double x, y;
    public String xyAddress;//	具体地点
    public String xyAddressShort;//	精简地点
    public String status;//	投资者申请状态
}
