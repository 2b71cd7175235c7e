package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

/**
 * 搜索历史中的一条上市公司：名称和代码，保存为 name##code
 */
public class ListcoAndName implements Serializable {
    public String name;
    public String code;

    public ListcoAndName(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String toString() {
        return name + "##" + code;
    }
}
