package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * File preview: which field files open in the image preview, and the kind of a file from its name,
 * as the report's file preview screen and the file upload field ask it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FilePreviewUtilTest {

    @Test
    public void imagesOpenInThePreviewOtherFilesDoNot() {
        // Image and signature fields always preview.
        assertTrue(FilePreviewUtil.isFilePreviewable(ZCFieldType.IMAGE, null, false));
        assertTrue(FilePreviewUtil.isFilePreviewable(ZCFieldType.SIGNATURE, "sign.png", false));
        // A file upload field previews its images only, whatever the case of the extension.
        assertTrue(FilePreviewUtil.isFilePreviewable(ZCFieldType.FILE_UPLOAD, "1700_scan.PNG", false));
        assertFalse(FilePreviewUtil.isFilePreviewable(ZCFieldType.FILE_UPLOAD, "1700_report.pdf", false));
        // Asked for the field type only, a file upload field may hold images.
        assertTrue(FilePreviewUtil.isFilePreviewable(ZCFieldType.FILE_UPLOAD, null, true));
        assertFalse(FilePreviewUtil.isFilePreviewable(ZCFieldType.AUDIO, "clip.mp3", false));
    }

    @Test
    public void fileKindFollowsTheExtension() {
        assertEquals(FilePreviewUtil.FileType.PDF, FilePreviewUtil.getFileType("report.pdf"));
        assertEquals(FilePreviewUtil.FileType.XLS, FilePreviewUtil.getFileType("sales.xlsx"));
        assertEquals(FilePreviewUtil.FileType.TEXT, FilePreviewUtil.getFileType("notes.txt"));
        assertEquals(FilePreviewUtil.FileType.IMAGE, FilePreviewUtil.getFileType("photo.jpg"));
        assertEquals(FilePreviewUtil.FileType.UNKNOWN, FilePreviewUtil.getFileType("README"));
    }
}
