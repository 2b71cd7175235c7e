/*
 * Extends Result with a data payload that is one ArrayList of CardEntity sections.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class Card extends Result {


    public DataEntity data;

    public static class DataEntity implements Serializable {

        public ArrayList<CardEntity> list;
    }

}
