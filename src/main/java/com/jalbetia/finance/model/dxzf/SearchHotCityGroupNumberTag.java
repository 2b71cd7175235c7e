package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

/**
 *  聚合问题 搜索小区时，需要调用接口 获取小区类别需要带着这里面的数据
 */
public class SearchHotCityGroupNumberTag implements Serializable {
    /**
     * firstTag : 标识编码 A-Z开头的英文
     * firstGroupNum : 从A-Z开始 所有的数量
     * secondTag : 城市名称
     * secondGroupNum : 从A-Z开始 热门城市的数量
     */

    public String firstTag;
    /**
     * Each count is an int paired with the tag string before it.
     */
    public int firstGroupNum;
    public String secondTag;
    public int secondGroupNum;
}
