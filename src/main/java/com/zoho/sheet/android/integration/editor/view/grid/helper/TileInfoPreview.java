package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.graphics.Bitmap;

/**
 * Cache entry pairing a tile bitmap with a flag for whether the tile's cells hold data.
 */
public class TileInfoPreview {
    Bitmap bitmap;
    /**
     * Indicates whether the cell at particular row/col has data or not
     * */
    boolean isDataAvailable;

    public boolean isDataAvailable() {
        return isDataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        isDataAvailable = dataAvailable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
