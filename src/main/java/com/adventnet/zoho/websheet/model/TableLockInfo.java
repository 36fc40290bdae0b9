package com.adventnet.zoho.websheet.model;

/**
 * The lock held on a table of the workbook, kept by WorkbookContainer per table name.
 */
public class TableLockInfo {
}
