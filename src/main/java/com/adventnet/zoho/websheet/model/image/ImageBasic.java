/*
 * Plain value holder for a placed image: its name, URL, height and width, an anchor row and column
 * index, and rowDiff and columnDiff values.
 */
package com.adventnet.zoho.websheet.model.image;

public class ImageBasic implements ImageObject {
    
    private String url;
    private String name;
    private double height;
    private double width;
    private int rowIndex;
    private int columnIndex;
    private double rowDiff;
    private double columnDiff;
    
    public ImageBasic(String name, String url, double height, double width, int rowIndex, int columnIndex, double rowDiff, double columnDiff) {

        this.name = name;
        this.url = url;
        this.height = height ;
        this.width = width ;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.rowDiff = rowDiff;
        this.columnDiff = columnDiff;
    }

    @Override
    public ImageBasic clone() {

        // Every field is a primitive or an immutable String, so a field-by-field constructor call
        // yields a fully independent copy.
        return new ImageBasic(this.name, this.url, this.height, this.width, this.rowIndex, this.columnIndex, this.rowDiff, this.columnDiff);
    }

    /**
     * Has no effect, because no z-order is stored and any value passed in is dropped.
     */
    public void setZIndex(int z) {
    
        //no zindex   
    }

    @Override
    public String toString() {
        return "ImageBasic{" + "name=" + name + ", url=" + url + ", height=" + height + ", width=" + width + ", rowIndex=" + rowIndex + ", columnIndex=" + columnIndex + ", rowDiff=" + rowDiff + ", columnDiff=" + columnDiff + '}';
    }
    
    
}
