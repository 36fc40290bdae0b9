package com.zoho.sheet.android.integration.editor.model.workbook.data.dll;

import static org.junit.Assert.assertEquals;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;

import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.junit.Test;

/** The rows of a sheet as the viewer loads them from the server, block by block. */
public class IndexedDataImplPreviewTest {

    /** A workbook that maps each style name to itself, as the data needs nothing else of it. */
    private static final WorkbookPreview WORKBOOK = (WorkbookPreview) Proxy.newProxyInstance(
            WorkbookPreview.class.getClassLoader(), new Class<?>[]{WorkbookPreview.class},
            (proxy, method, args) -> "getMappedStyleName".equals(method.getName()) ? args[0] : null);

    /** One block of rows whose first column holds the given text. */
    private static void load(IndexedDataImplPreview data, int row, int count, String text) throws Exception {
        JSONArray content = new JSONArray().put(text).put("'" + text + "'").put("'" + text + "'").put("m0")
                .put(new JSONArray()).put("").put("").put("STRING");
        data.setData(row, count, new JSONArray().put(new JSONArray().put(0).put(1).put(content)));
    }

    @Test
    public void deletingRowsAcrossTwoLoadedBlocksKeepsTheRowsAroundThem() throws Exception {
        IndexedDataImplPreview data = new IndexedDataImplPreview(WORKBOOK, "s1");
        load(data, 0, 50, "North");
        load(data, 50, 50, "South");

        // rows 41 to 60 (indexes 40..59) are deleted: 10 rows of each block go
        data.deleteRow(40, 20);

        assertEquals("North", data.getData(0, 0).getActualValue());
        assertEquals("North", data.getData(39, 0).getActualValue());
        assertEquals("South", data.getData(40, 0).getActualValue());
        assertEquals("South", data.getData(79, 0).getActualValue());
        assertEquals(40, data.getRowRepeat(0));
        assertEquals(40, data.getRowRepeat(40));
    }
}
