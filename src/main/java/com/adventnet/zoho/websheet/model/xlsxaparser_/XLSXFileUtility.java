/*
 * Resolves part paths inside an XLSX package: it finds a part's .rels file, turns a relationship
 * target that is relative to a current part into a package path, and strips directories, digits or
 * extensions from file names. getAbsolutePath relies on getTop to cut a path down to its
 * directory, and getFileName chains the private name helpers according to a FILENAME choice.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.StringTokenizer;

class XLSXFileUtility {

    static String rels_ext = ".rels";
    static String xml_ext = ".xml";

    /**
     * Inserts _rels before the file name: xl/worksheets/sheet1.xml becomes
     * xl/worksheets/_rels/sheet1.xml.rels, and workbook.xml, which has no slash, becomes
     * _rels/workbook.xml.rels.
     */
    static String getRelsFilPath(String path) {
        int index = path.lastIndexOf("/");
        if (index == -1) {
            return "_rels/" + path + rels_ext;
        } else {
            String frontPath = path.substring(0, index);
            String sidePath = path.substring(index);
            return frontPath + "/_rels" + sidePath + rels_ext;
        }
    }

    static String getAbsolutePath(String crntDir, String input) throws XLSXException {

        // top is the directory of crntDir and ends in "/"; an input with a leading "/" is taken
        // from the package root, so only that slash is removed.
        String top = getTop(crntDir);
        if (input.startsWith("/")) {
            return input.substring(1);
        }
        String target = input;
        boolean flag = false;
        String temp = input;
        // Each "../" removed moves top up one directory, and suffix ends as the input with all of
        // them removed. Example: crntDir xl/worksheets/sheet1.xml and input
        // ../drawings/drawing1.xml give top xl/worksheets/, then xl/, and the result
        // xl/drawings/drawing1.xml.
        input = input.replaceFirst("\\.\\./", "");
        if (temp.length() == input.length()) {
            flag = true;
        }
        String suffix = temp;
        while (!flag) {
            if (top.length() != 0) {
                top = getTop(top);
                temp = input;
                input = input.replaceFirst("\\.\\./", "");
                if (temp.length() == input.length()) {
                    flag = true;
                }
                suffix = temp;
            } else {
                // Running out of directories while "../" remains throws: with crntDir
                // xl/workbook.xml and input ../../x.xml, top becomes empty after one step and the
                // second "../" fails.
                XLSXException exp = new XLSXException();
                exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.CURRETN_PATH, crntDir));
                exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TARGET_PATH, target));
                exp.setCause("cann't determine absolutePath");
                exp.setCauseType(XLSXException.CAUSETYPE.UNKNOWN);
                throw exp;
            }
        }

        return top.concat(suffix);
    }

    /**
     * Drops the extension and all digits from the file name only: xl/worksheets/sheet12.xml
     * becomes xl/worksheets/sheet, and sheet3.xml becomes sheet.
     */
    static String getTypeString(String path) {
        String FileName, Id;
        int position = path.lastIndexOf("/");
        if (position != -1) {
            FileName = path.substring(position);
            int pos = FileName.indexOf('.');
            Id = (pos != -1) ? FileName.substring(0, pos) : FileName;
            return path.substring(0, position).concat(Id.replaceAll("[0-9]", ""));
        } else {
            int pos = path.indexOf('.');
            FileName = (pos != -1) ? path.substring(0, pos) : path;
            return FileName.replaceAll("[0-9]", "");
        }
    }

    /**
     * Keeps the leading segments, each followed by "/", up to but not including the first _rels
     * segment or segment containing .xml. A trailing "/" drops the last segment, so xl/worksheets/
     * gives xl/ and xl/worksheets/_rels/sheet1.xml.rels gives xl/worksheets/. An empty path throws
     * from charAt.
     */
    static String getTop(String path) {
        StringBuilder builder = new StringBuilder();
        boolean addLastToken = false;
        if (path.charAt(path.length() - 1) == '/') {
            addLastToken = true;
        }
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        int size = tokenizer.countTokens();
        if (addLastToken) {
            size = size - 1;
        }
        while (size > 0) {
            String curr = tokenizer.nextToken();
            if (curr.equals("_rels") || curr.contains(".xml")) {
                break;
            }
            builder.append(curr);
            builder.append("/");
            size--;
        }
        return builder.toString();
    }

    /**
     * For xl/media/image12.png: WITH_EXT_AND_ID gives image12.png, WITHOUT_ID gives image.png,
     * WITHOUT_EXT gives image12, and WITHOUT_EXT_AND_ID gives image; a null path returns null.
     */
    static String getFileName(String path, FILENAME filename) {
        String fileName = getFileNameWithExtAndId(path);
        if (filename == FILENAME.WITHOUT_ID) {
            fileName = getFileNameWithoutId(fileName);
        } else if (filename == FILENAME.WITHOUT_EXT) {
            fileName = getFileWithoutExt(fileName);
        } else if (filename == FILENAME.WITHOUT_EXT_AND_ID) {
            fileName = getFileNameWithoutId(fileName);
            fileName = getFileWithoutExt(fileName);
        }
        return fileName;
    }

    private static String getFileNameWithExtAndId(String path) {
        if (path == null) {
            return null;
        }
        String match[] = path.split("/");
        return match[match.length - 1];
    }

    private static String getFileNameWithoutId(String path) {
        if (path == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Splitting on digit runs and rejoining removes every group of digits, wherever it
        // appears.
        String match[] = path.split("[0-9]+");
        for (String str : match) {
            builder.append(str);
        }
        return builder.toString();
    }

    private static String getFileWithoutExt(String path) {
        if (path == null) {
            return null;
        }
        // Keeps the text before the first dot, so a.b.xml yields a.
        String match[] = path.split("\\.");
        return match[0];
    }

    enum FILENAME {
        WITH_EXT_AND_ID, WITHOUT_ID, WITHOUT_EXT, WITHOUT_EXT_AND_ID
    }
}
