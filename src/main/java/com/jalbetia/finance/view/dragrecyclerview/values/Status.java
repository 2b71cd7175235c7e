package com.jalbetia.finance.view.dragrecyclerview.values;

/**
 * Item的拖拽状态
 */
public enum Status {
    //长按
    LONG_PRESSED,
    //静止不动 普通
    NORMAL,
    //排序
    SORT

}
