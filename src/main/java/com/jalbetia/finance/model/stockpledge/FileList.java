/*
 * A Result whose data is a list of FileModule groups, each holding FileItem entries.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;

import java.util.ArrayList;

/**
 * 资料列表
 */
public class FileList extends Result {

    public ArrayList<FileModule> data;
}
