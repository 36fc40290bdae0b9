/*
 * A page component that carries the look and values of a progress bar: bar height, inner and outer
 * colours, maximum and current progress, and bar type. All are kept as strings, so any parsing or
 * range check happens in the code that draws the bar.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

public class ZCPageProgress extends ZCPageComponent {
    private String barHeight;
    private String innerColor;
    private String outerColor;
    /**
     * Both progress values are strings here; nothing in this class checks that they are numbers or
     * that current stays at or under max.
     */
    private String maxProgress;
    private String currentProgress;
    private String barType;

    /**
     * The type is handed to ZCPageComponent unchanged; every text field starts empty except
     * barType, which defaults to "straight".
     */
    public ZCPageProgress(int type){
        super(type);
        this.barHeight = "";
        this.innerColor = "";
        this.outerColor = "";
        this.maxProgress = "";
        this.currentProgress = "";
        this.barType = "straight";
    }

    public String getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(String barHeight) {
        this.barHeight = barHeight;
    }

    public String getInnerColor() {
        return innerColor;
    }

    public void setInnerColor(String innerColor) {
        this.innerColor = innerColor;
    }

    public String getOuterColor() {
        return outerColor;
    }

    public void setOuterColor(String outerColor) {
        this.outerColor = outerColor;
    }

    public String getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(String maxProgress) {
        this.maxProgress = maxProgress;
    }

    public String getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getBarType() {
        return barType;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }
}
