/*
 * Tests the lookup of a related-record id in a multi-file report value, both by file path and by
 * flat position. The photos helper builds one value from two file lists: the first holds a.png and
 * b.png with ids r1 and r2, the second holds c.png with r3. Positions therefore run across the
 * lists: 0 and 1 fall in the first list, and 2 falls in the second.
 */
package com.zoho.creator.ui.base.fileutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl;
import com.zoho.creator.framework.model.components.report.recordvalue.model.FileValue;
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Related-record ids of a report record's files, by file path and by position across its lists. */
public class ReportCreatorFileUtilTest {

    /**
     * Each FileValue gets its path first and its related-record id last. The lookups below match
     * on these two values.
     */
    private static ZCReportRecordValueImpl photos() {
        ZCColumn column = new ZCColumn("Photos", ZCFieldType.IMAGE_MULTI_FILE, "Photos");
        List<MultiFileValueModel> lists = new ArrayList<>();
        lists.add(new MultiFileValueModel(Arrays.asList(
                new FileValue("/a.png", "a.png", null, "r1"),
                new FileValue("/b.png", "b.png", null, "r2"))));
        lists.add(new MultiFileValueModel(Arrays.asList(new FileValue("/c.png", "c.png", null, "r3"))));
        return new ZCReportRecordValueImpl(column, lists, true);
    }

    @Test
    public void findsRelatedRecordOfAFileByItsPath() {
        ZCReportRecordValueImpl value = photos();
        assertEquals("r2", ReportCreatorFileUtil.getRelatedRecordIDFromFilePath(value, "/b.png"));
        // An unknown path gives null rather than an error.
        assertNull(ReportCreatorFileUtil.getRelatedRecordIDFromFilePath(value, "/missing.png"));
    }

    @Test
    public void positionSpansTheFileListsAndDefaultsToTheFirstFile() {
        ZCReportRecordValueImpl value = photos();
        // Position 2 lies past the first list's two files, so it lands on the second list's first
        // file, r3.
        assertEquals("r3", ReportCreatorFileUtil.getRelatedRecordIDUsingPosition(value, new ListDataPositionInfo(2)));
        // With no position info, the id of the very first file, r1, is returned.
        assertEquals("r1", ReportCreatorFileUtil.getRelatedRecordIDUsingPosition(value, null));
        // Position 5 is beyond all three files, so the result is null.
        assertNull(ReportCreatorFileUtil.getRelatedRecordIDUsingPosition(value, new ListDataPositionInfo(5)));
    }
}
