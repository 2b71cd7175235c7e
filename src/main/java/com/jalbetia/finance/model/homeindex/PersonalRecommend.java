/*
 * A background URL and a name, set together by the only constructor, so there is no no-argument
 * constructor.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class PersonalRecommend implements Serializable{
    public String bgUrl;
    public String name;

    public PersonalRecommend(String bgUrl, String name) {
        this.bgUrl = bgUrl;
        this.name = name;
    }
}
