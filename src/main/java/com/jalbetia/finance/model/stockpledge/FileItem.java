/*
 * One selectable document entry, with a numeric id and type, a title, content and a checked flag.
 */
package com.jalbetia.finance.model.stockpledge;

import java.io.Serializable;

public class FileItem implements Serializable {

    public int id;
    public int type;
    public String title;
    public String content;
    public boolean isChecked;
}
