package com.jalbetia.finance.model.fundservice;

/**
 * 搜索结果中的一项：显示的名称和它在全部选项中的位置
 */
public class NameIndexModel {
    public String name;
    public int position;

    public NameIndexModel(String name, int position) {
        this.name = name;
        this.position = position;
    }
}
