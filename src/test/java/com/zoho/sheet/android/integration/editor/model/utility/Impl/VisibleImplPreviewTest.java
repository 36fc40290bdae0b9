package com.zoho.sheet.android.integration.editor.model.utility.Impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Hidden rows of an axis whose size is not a multiple of 8. */
public class VisibleImplPreviewTest {

    @Test
    public void theLastIndicesOfTwentyCanBeHidden() {
        VisibleImplPreview rows = new VisibleImplPreview(20);

        rows.hide(18, 1);

        assertFalse(rows.isVisible(18));
        assertEquals(19, rows.nextVisible(17));
    }
}
