/*
 * Plain field holder for a PDF print or preview: file, path, title, subject, size, orientation,
 * window settings and flags.
 */
package com.zoho.creator.ui.base;

import com.zoho.creator.framework.model.components.ZCOpenUrl;

public class PrintPDFActionParams {
    public ZCOpenUrl.WindowType pageSettings;
    public String fileName;
    public String outputPath;
    public String pdfTitle;
    public String subject;
    public boolean isPreview;
    public boolean isReloadFormAfterPrint;
    public String pdfSize;
    public String orientation;
}
