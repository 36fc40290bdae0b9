package com.zoho.creator.framework.model.components;

/** A URL a workflow asks to open, with the window to open it in and, for iframes, the frame's name. */
public class ZCOpenUrl {

    public enum WindowType {
        SAME_WINDOW,
        NEW_WINDOW,
        POPUP_WINDOW,
        PARENT_WINDOW,
        IFRAME
    }

    private String openUrlValue;
    private WindowType openUrlWindowType;
    private String openUrlWindowName;

    public ZCOpenUrl(String openUrlValue, WindowType openUrlWindowType, String openUrlWindowName) {
        this.openUrlValue = openUrlValue;
        this.openUrlWindowType = openUrlWindowType;
        this.openUrlWindowName = openUrlWindowName;
    }

    public ZCOpenUrl(String openUrlValue, WindowType openUrlWindowType) {
        this(openUrlValue, openUrlWindowType, null);
    }

    public String getOpenUrlValue() { return openUrlValue; }

    public void setOpenUrlValue(String openUrlValue) { this.openUrlValue = openUrlValue; }

    public WindowType getOpenUrlWindowType() { return openUrlWindowType; }

    public void setOpenUrlWindowType(WindowType type) { this.openUrlWindowType = type; }

    public String getOpenUrlWindowName() { return openUrlWindowName; }

    public void setOpenUrlWindowName(String name) { this.openUrlWindowName = name; }

    @Override
    public String toString() { return openUrlValue; }
}
