/*
 * A titled group that can be checked and holds a list of FileItem entries.
 */
package com.jalbetia.finance.model.stockpledge;

import java.util.ArrayList;

public class FileModule {

    public String title;
    public boolean isChecked;
    public ArrayList<FileItem> list;
}
