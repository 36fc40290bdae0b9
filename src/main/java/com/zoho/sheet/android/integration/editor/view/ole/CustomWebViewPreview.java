/*
 * A WebView that refuses every drag event, so dragged content is never dropped into it.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.content.Context;
import android.view.DragEvent;
import android.webkit.WebView;

public class CustomWebViewPreview extends WebView {

    public CustomWebViewPreview(Context context) {
        super(context);
    }


    @Override
    public boolean onDragEvent(DragEvent event) {
        return false;
    }
}
