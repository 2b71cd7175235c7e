/*
 * Wraps a Result with one SourceDataEntity in data and a list of them in dataa, and overrides
 * toString to dump the single data entry as indented text. SourceDataEntity nests ContentEntity
 * items, which nest InnerContentEntity items, which in turn nest plain IdTitle items.
 * ContentEntity and InnerContentEntity inherit id and title from IdTitle.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class FundSource extends Result {

    public SourceDataEntity data;
    
    public List<SourceDataEntity> dataa;
    

    /**
     * Builds a text dump of data only; dataa is never printed, and a null data gives an empty
     * string.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        
        if( data != null){
            
            sb.append("type = " + data.type + "\n");
            sb.append("ownerType = " + data.ownerType  + "\n");
            sb.append("serviceType = " + data.serviceType  + "\n");
            sb.append("title = " + data.title + "\n");
            
            // Entries print only when content is non-null and non-empty, and the trailing blank
            // line is added only in that case, so a data with no content ends right after the
            // title line.
            if( data.content != null && data.content.size() > 0){
                
                int i = 0;
                for (SourceDataEntity.ContentEntity ce : data.content) {
                    
                    // i counts from 1 across all content entries, while j restarts at 1 for each
                    // entry, so the second entry's children are again numbered 1 and 2.
                    sb.append("\tNew ContentEntity " + (++i) + "\n");
                    
                    sb.append("\tid = " + ce.id + "\n");
                    
                    sb.append("\ttitle = " + ce.title + "\n");
                    
                    // Concatenation uses the list's toString, and neither InnerContentEntity nor
                    // IdTitle overrides toString, so each element shows in the default
                    // class-name-and-hash form; a null list prints as null.
                    sb.append("\tcontent = " + ce.content + "\n");
                    
                    
                    if( ce.content != null && ce.content.size() > 0){
                        int j = 0;
                        // Only id and title of each inner item are dumped; param, displayType,
                        // hintText, unit and the nested content are left out.
                        for (SourceDataEntity.ContentEntity.InnerContentEntity ice : ce.content) {
                            sb.append("\t\tNewInnerContentEntity " + (++j) + "\n");
                            
                            sb.append("\t\tid = " + ice.id + "\n");
                            
                            sb.append("\t\ttitle" + ice.title + "\n");
                            
                        }
                    }
                    
                }
                
                sb.append("\n");
            }
        }
        
        return sb.toString();
    }

    public static class SourceDataEntity implements Serializable {
        public int type;
        public int ownerType;
        public int serviceType;
        public String title;
        public String param;
        public String displayType;
        public List<ContentEntity> content;

        public static class ContentEntity extends IdTitle implements Serializable {
            public boolean hasChild;
            public List<InnerContentEntity> content;

            public static class InnerContentEntity extends IdTitle implements Serializable {
                public String param;// 如果有child 表示是否多选
                public String displayType;// 如果有child 表示是什么样的项
                public String hintText;// 输入框提示文字

                public String unit;

                /**
                 * This is the third nesting level: plain IdTitle items with no children of their
                 * own.
                 */
                public List<IdTitle> content;
            }

        }

    }
}
