/*
 * Holds the prefixes and fixed names the parser uses when it builds style names for columns, rows,
 * cells and differential formats, default column styles, the default style, the point unit and
 * data validations.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

public class XLSXConstants {

    static String COLUMN_STYLE_PREFIX = "col";
    static String ROWSTYLE_PREFIX = "rowstyle";

    static String CELLSTYLE_PREFIX = "ce";
    static String CELLSTYLE_DXF_PREFIX = "cedxf";
    static String CELLSTYLE_X14DXF_PREFIX = "cexdxf";

    static String DEFAULT_COLUMN_STYLE_PREFIX = "defaultcols";
    static String DEFAULT_STYLE_NAME = "Default";
    static String LENGTH_UNIT_POINT = "pt";
    static String DATAVALIDATION_PREFIX = "dataVal";

}
