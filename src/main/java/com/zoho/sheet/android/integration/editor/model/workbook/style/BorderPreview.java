/*
 * Declares read access to the four sides of a cell border. Each side is a BorderProperties value
 * parsed from a space-separated string into a width, a line style and a colour.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style;

public interface BorderPreview {
    BorderProperties getBorderLeft();
    BorderProperties getBorderRight();
    BorderProperties getBorderTop();
    BorderProperties getBorderBottom();

    class BorderProperties{
        String style, dimension, color;
        /**
         * Null, empty or "none" input leaves all three fields null. Three tokens are taken by
         * position as width, style and colour, e.g. "1pt solid #ff0000". One or two tokens are
         * sorted by their content. Any other token count also leaves the fields null.
         */
        public BorderProperties(String border){
            if(border != null && !"".equals(border) && !"none".equals(border)){
                 String[] pro = border.split(" ");
                switch(pro.length){
                    case 3:
                        dimension = pro[0];
                        style = pro[1];
                        color = pro[2];
                        break;
                    case 1:
                    case 2:
                        setProperties(pro);
                        break;
                }
            }
        }
        public String getDimension(){
            return this.dimension;
        }
        public String getStyle(){
            return this.style;
        }
        public String getColor(){
            return this.color;
        }
        public String toString(){
            StringBuffer props = new StringBuffer();
            props.append(this.dimension).append(" ").append(this.style).append(" ").append(this.color);
            return props.toString();
        }

        /**
         * Starts from the defaults "#000000", "none" and "1", then overrides them token by token,
         * testing colour first, then width, then style. For example, "solid #00ff00" gives colour
         * "#00ff00", style "solid" and width "1". Tokens that match no test are ignored.
         */
        private void setProperties(String[] pro){
            color= "#000000";
            style= "none";
            dimension="1";
            for(int i=0;i<pro.length;i++){
                //color
                if(pro[i].contains("#") || pro[i].contains("rgba") || pro[i].contains("rgb")){
                    color = pro[i];
                //dimension
                }else if(pro[i].contains("pt") || pro[i].contains("in")){
                    dimension = pro[i];
                }else if(pro[i].contains("double") || pro[i].contains("solid") || pro[i].contains("dotted") || pro[i].contains("dashed")){
                    style = pro[i];
                }
            }
        }


    }
}
