/*
 * A name and url with an isPreview flag; GroupEntity holds these in ziliaoList.
 */
package com.jalbetia.finance.model.groupcell;

import java.io.Serializable;

public class Promotion implements Serializable {

    public boolean isPreview;
    public String name;
    public String url;

}
