/*
 * Pairs an icon block and an ad block: IndexIconBean has a main URL, int width and height rates
 * and an icon list, while IndexAdBean has a title, main URL, double rates and a link.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.List;

public class IndexImageData implements Serializable {
    public IndexIconBean indexIconBean;
    public IndexAdBean indexAdBean;

    public static class IndexIconBean implements Serializable {
        public String mainUrl;
        public int heightRate;
        public int widthRate;
        public List<IconListEntity> iconList;
    }

    public static class IndexAdBean implements Serializable {

        public String adTitle;
        public String mainUrl;
        public double heigthRate;
        public double widthRate;
        public String link;
        @Override
        public String toString() {
            // Puts ", " after mainUrl and link but no separator between widthRate and heigthRate;
            // for example mainUrl a, link b, widthRate 2.0 and heigthRate 1.0 give "a, b, 2.01.0".
            return mainUrl + ", " + link + ", " + String.valueOf(widthRate) + String.valueOf(heigthRate);
        }
    }

}
