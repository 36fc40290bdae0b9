package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class XMLFileAgent {

    private static final String[] REQUIARED_CONTENT_TYPE = new String[]{"xl/worksheets/sheet"};
    private final Map<String, XMLFile> xlsxfileOfPath = new HashMap<>();
    private final Map<String, List<XMLFile>> xlsxfilesOfContentType = new LinkedHashMap<>();

    /**
     * Create In-memory XMLFile's from the inputStream of an xlsx file
     *
     * @param inputStream InputStream of the xlsx file.
     * @throws java.io.IOException if there is an I/O error.
     *
     * @throws XLSXException if a compulsory file is missing
     */
    public XMLFileAgent(InputStream inputStream) throws IOException, XLSXException {
        setxlsxfilesOfContentType();
        createXmlFiles(inputStream);
        checkCompulsoryFiles();
    }

    /**
     * set the type, which we have to store
     */
    private void setxlsxfilesOfContentType() {
        xlsxfilesOfContentType.put("[Content_Types]", null);
        xlsxfilesOfContentType.put("xl/_rels/workbook", null);
        xlsxfilesOfContentType.put("xl/workbook", null);
        xlsxfilesOfContentType.put("xl/theme/theme", null);
        xlsxfilesOfContentType.put("xl/sharedStrings", null);
        xlsxfilesOfContentType.put("xl/styles", null);

        xlsxfilesOfContentType.put("xl/pivotCache/pivotCacheDefinition", null);
        xlsxfilesOfContentType.put("xl/pivotTables/_rels/pivotTable", null);
        xlsxfilesOfContentType.put("xl/pivotTables/pivotTable", null);

        xlsxfilesOfContentType.put("xl/ctrlProps/ctrlProp", null);

        xlsxfilesOfContentType.put("xl/worksheets/_rels/sheet", null);
        xlsxfilesOfContentType.put("xl/chartsheets/_rels/sheet", null);
        xlsxfilesOfContentType.put("xl/comments", null);

        xlsxfilesOfContentType.put("xl/drawings/_rels/drawing", null);
        xlsxfilesOfContentType.put("xl/drawings/drawing", null);

        xlsxfilesOfContentType.put("xl/charts/chart", null);

        xlsxfilesOfContentType.put("xl/worksheets/sheet", null);
        xlsxfilesOfContentType.put("xl/chartsheets/sheet", null);
        xlsxfilesOfContentType.put("xl/tables/table", null);

        xlsxfilesOfContentType.put("docProps/app", null);
    }

    /**
     * create and store each of the XMLFiles from the inputStream
     *
     * @param inputStream InputStream of the xlsx file.
     * @throws java.io.IOException if there is an I/O error.
     */
    private void createXmlFiles(InputStream inputStream) throws IOException {

        try ( ZipInputStream zis = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String fileNameInZip = zipEntry.getName();
                XMLFile xmlFile = new XMLFile(fileNameInZip);
                xmlFile.setBytes(getXmlFileBytes(zis));
                xlsxfileOfPath.put(xmlFile.getFilePath(), xmlFile);
                if (xlsxfilesOfContentType.containsKey(xmlFile.getType())) {
                    List<XMLFile> l = xlsxfilesOfContentType.get(xmlFile.getType());
                    if (l == null) {
                        l = new ArrayList<>();
                        xlsxfilesOfContentType.put(xmlFile.getType(), l);
                    }
                    l.add(xmlFile);
                }
            }
        }
    }

    /**
     * check for presence of compulsory types of files (ex: worksheet).
     *
     * @throws XLSXException
     */
    private void checkCompulsoryFiles() throws XLSXException {
        for (String ctype : REQUIARED_CONTENT_TYPE) {
            List<XMLFile> list = xlsxfilesOfContentType.get(ctype);
            if (list == null) {//this type of file is not present
                String msg = ctype.concat(" not found").concat("\n xml-files :").concat(getXmlFiles().toString());
                XLSXException xlsxex = new XLSXException(msg);
                xlsxex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, ctype));
                xlsxex.setCauseType(XLSXException.CAUSETYPE.FILE_CORRUPTED);
                throw xlsxex;
            }

        }
    }

    /**
     * read and gets the bytes from the inputStream of the xlsx file for single
     * xlsx file entry.
     *
     * @param is InputStream of the single file entry of the xlsx file.
     * @return bytes of the single file entry of the xlsx file
     * @throws IOException if there is an I/O error.
     */
    private byte[] getXmlFileBytes(InputStream is) throws IOException {
        byte[] buffer = new byte[8192];
        try ( ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int read;
            while ((read = is.read(buffer, 0, buffer.length)) > -1) {
                baos.write(buffer, 0, read);
            }
            return baos.toByteArray();
        }
    }

    /**
     * get list of XMLFiles which is of given type.
     *
     * @param contentType content-type of XMLFile
     * @return list of XMLFile linked with given content-type.
     */
    List<XMLFile> getXLSXFilesByCType(String contentType) {
        return xlsxfilesOfContentType.get(contentType);
    }

    /**
     * get all the XMLFiles
     *
     * @return XMLFiles
     */
    List<XMLFile> getXmlFiles() {
        List<XMLFile> files = new ArrayList<>();
        for (List<XMLFile> list : xlsxfilesOfContentType.values()) {
            if (list != null) {
                files.addAll(list);
            }
        }
        return files;
    }

    /**
     * get the XMLFile for the given path.
     *
     * @param path Path of the XMLFile
     * @return XMLFile
     * @throws XLSXException
     */
    XMLFile getXLSXFile(String path) throws XLSXException {
        XMLFile gotfile = xlsxfileOfPath.get(path);
        if (gotfile == null) {
            XLSXException xlsxex = new XLSXException();
            xlsxex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, path));
            xlsxex.setCauseType(XLSXException.CAUSETYPE.FILE_CORRUPTED);
            throw xlsxex;
        }
        return gotfile;
    }

    /**
     * get the XLSXRepository for the given path.
     *
     * @param path Path of the XMLFile
     * @return XLSXRepository
     * @throws XLSXException
     */
    XLSXRepository getXLSXRepository(String path) throws XLSXException {
        return getXLSXFile(path).getXlsxRepo();
    }

    /**
     * get XLSXRelationshipRepo for the rels file of the given filePath.
     *
     * @param filePath File Path of the XMLFile
     * @return XLSXRelationshipRepo
     * @throws XLSXException if the rels file is not present
     */
    XLSXRelationshipRepo getXLSXRelsRepository(String filePath) throws XLSXException {
        String relsFilePath = XLSXFileUtility.getRelsFilPath(filePath);
        XLSXRepository xlsxRepository = getXLSXRepository(relsFilePath);
        return (XLSXRelationshipRepo) xlsxRepository;
    }

    /**
     * get XLSXRelationshipRepo for the rels file of the given XMLFile.
     *
     * @param xmlF XMLFile of which rels file XLSXRepository is required
     * @return XLSXRelationshipRepo
     * @throws XLSXException if the rels file is not present
     */
    XLSXRelationshipRepo getXLSXRelsRepository(XMLFile xmlF) throws XLSXException {
        return getXLSXRelsRepository(xmlF.getFilePath());
    }
}
