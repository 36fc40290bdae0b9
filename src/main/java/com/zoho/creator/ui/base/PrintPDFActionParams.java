package com.zoho.creator.ui.base;

import unnamed.OpenTarget;

/**
 * Settings for printing or previewing a PDF.
 */
public class PrintPDFActionParams {
    public OpenTarget pageSettings;
    public String fileName;
    public String outputPath;
    public String pdfTitle;
    public String subject;
    public boolean isPreview;
}
