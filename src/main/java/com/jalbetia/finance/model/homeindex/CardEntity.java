/*
 * A card section with name, description, background URL, int id and a list of CardItem entries,
 * where CardItem offers a copy constructor.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class CardEntity implements Serializable{


    public String desc;
    public String name;
    public ArrayList<CardItem> list;
    public String bigBgUrl;
    public int id;

    public static class CardItem implements Serializable {
        /**
         * Copies all eight fields from item one by one, so a null item throws
         * NullPointerException; as this is the only constructor declared, CardItem has no
         * no-argument constructor.
         */
        public CardItem(CardItem item) {
            this.id = item.id;
            this.title1 = item.title1;
            this.title2 = item.title2;
            this.title3 = item.title3;
            this.listcoCode = item.listcoCode;
            this.listcoName = item.listcoName;
            this.value2 = item.value2;
            this.value3 = item.value3;
        }

        public String listcoCode;
        public String listcoName;
        public String title1;
        public String title2;
        public String title3;
        public String value2;
        public String value3;
        /**
         * id is a String here, unlike the int id of the enclosing CardEntity.
         */
        public String id;

    }

}
