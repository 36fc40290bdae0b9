/*
 * Adds a button id, a list of macro names and top/left setters to the image contract. The position
 * getters take a sheet, so the position can be worked out from that sheet's layout.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole;

import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

import java.util.ArrayList;

public interface ButtonPreview extends ImagePreview {

    String getButtonId();
    void setButtonId(String id);
    void setLeft(int left);
    void setTop(int top);
    void addMacro(String macroName);
    ArrayList<String> getMacros();
    int getTop(SheetPreview sheet);
    int getLeft(SheetPreview sheet);

}
