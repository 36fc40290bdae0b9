/*
 * Eagerly created singleton exposing drag and drop flag setters; getInstance always returns the
 * same object.
 */
package com.zoho.sheet.android.integration.utils;

public class ServerClipUtilPreview {

    private static ServerClipUtilPreview instance = new ServerClipUtilPreview();

    private ServerClipUtilPreview(){}

    public static ServerClipUtilPreview getInstance(){
        return instance;
    }

    public void setDrag(boolean isDrag){

    }

    public void setDrop(boolean isDrop){

    }
}
