/*
 * Checks widths and offsets on a 256-column axis of 80-pixel columns. The column count stays 256,
 * so inserted columns push others off the end, and deletes refill the end at 80.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Column widths of a sheet (256 columns of 80 pixels) as columns are inserted and deleted. */
public class AxisModifiedImplPreviewTest {

    private static AxisModifiedImplPreview columns() {
        AxisModifiedImplPreview axis = new AxisModifiedImplPreview(16, 256, 80);
        axis.setDimension(0, 256, 80);
        return axis;
    }

    @Test
    public void insertingColumnsThatReachTheLastColumn() {
        AxisModifiedImplPreview axis = columns();

        axis.insert(250, 6, 40);

        assertEquals(80, axis.getDimension(249));
        assertEquals(40, axis.getDimension(250));
        assertEquals(40, axis.getDimension(255));
        // getPosition(256) is the total width: 250 columns of 80 plus the 6 inserted of 40, so
        // 20000 + 240 = 20240.
        assertEquals(250 * 80 + 6 * 40, axis.getPosition(256));
    }

    @Test
    public void deletingColumnsKeepsTheWidthsOfTheColumnsThatMoveLeft() {
        AxisModifiedImplPreview axis = columns();
        // the last six columns are narrow
        axis.resize(250, 6, 30);

        axis.delete(0, 10);

        assertEquals(80, axis.getDimension(239));
        assertEquals(30, axis.getDimension(240));
        assertEquals(30, axis.getDimension(245));
        assertEquals(80, axis.getDimension(246));
        assertEquals(80, axis.getDimension(255));
        // Columns 10..249 move to 0..239, and the narrow 250..255 move to 240..245. Columns
        // 246..255 are refilled at 80, so the total is 19200 + 180 + 800 = 20180.
        assertEquals(240 * 80 + 6 * 30 + 10 * 80, axis.getPosition(256));
    }
}
