package com.adventnet.zoho.websheet.model;

import static com.adventnet.zoho.websheet.model.EngineTestSupport.enter;
import static com.adventnet.zoho.websheet.model.EngineTestSupport.newWorkbook;
import static com.adventnet.zoho.websheet.model.EngineTestSupport.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.parser.CSVTSVParser;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ChartCommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.generators.ChartInfoGenerator;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.parser.ODSParserHelper;
import com.adventnet.zoho.websheet.parser.XLSXParserHelper;
import com.brarovel.jep.standard.StandardOperatorTable;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The spreadsheet engine's jobs on workbooks the tests make: loading ODS, XLSX, CSV and TSV files
 * the way the app opens them, evaluating formulas, recalculating after an edit, finding, filters
 * and sorting, pivot tables, conditional formats and validation, and the viewer's JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SpreadsheetEngineTest {

    @Before
    public void setUp() {
        EngineTestSupport.startEngine();
    }

    private static double number(Cell cell) {
        return ((Number) cell.getValue().getValue()).doubleValue();
    }

    @Test
    public void csvWithQuotedCommasLoadsIntoTheRightCells() throws Exception {
        File dir = EngineTestSupport.tempDir();
        File csv = EngineTestSupport.write(dir, "people.csv", "name,amount\n\"Smith, John\",5\n\"Doe, Jane\",7\n,=SUM(B2:B3)\n");
        WorkbookContainer container = new WorkbookContainer("csv1", "people", "0", dir.getPath(), "csv", profile(), csv.toURI().toString());
        CSVTSVParser parser = new CSVTSVParser(container, "csv");
        parser.setInputStream(new FileInputStream(csv));

        Workbook workbook = parser.copyDelimeterSeperatedDataToWorkbook(dir.getPath(), "people", "csv", csv.toURI().toString());

        Sheet sheet = workbook.getSheet(0);
        assertEquals("Smith, John", sheet.getCell("A2").getValue().getValue());
        assertEquals(5.0, number(sheet.getCell("B2")), 0);
        assertEquals("Doe, Jane", sheet.getCell("A3").getValue().getValue());
        assertEquals(12.0, number(sheet.getCell("B4")), 0);
    }

    @Test
    public void tsvSplitsAtTabs() throws Exception {
        File dir = EngineTestSupport.tempDir();
        File tsv = EngineTestSupport.write(dir, "list.tsv", "item\tqty\npen, blue\t3\n");
        WorkbookContainer container = new WorkbookContainer("tsv1", "list", "0", dir.getPath(), "tsv", profile(), tsv.toURI().toString());
        CSVTSVParser parser = new CSVTSVParser(container, "tsv");
        parser.setInputStream(new FileInputStream(tsv));

        Sheet sheet = parser.copyDelimeterSeperatedDataToWorkbook(dir.getPath(), "list", "tsv", tsv.toURI().toString()).getSheet(0);

        assertEquals("pen, blue", sheet.getCell("A2").getValue().getValue());
        assertEquals(3.0, number(sheet.getCell("B2")), 0);
    }

    @Test
    public void odsLoadsSheetsValuesAndFormulas() throws Exception {
        File dir = EngineTestSupport.tempDir();
        File ods = EngineTestSupport.ods(dir, "book.ods", "<table:table table:name=\"Data\"><table:table-row>"
                + "<table:table-cell office:value-type=\"float\" office:value=\"4\"><text:p>4</text:p></table:table-cell>"
                + "<table:table-cell office:value-type=\"string\"><text:p>apple</text:p></table:table-cell></table:table-row>"
                + "<table:table-row><table:table-cell table:formula=\"of:=[.A1]*2\" office:value-type=\"float\" office:value=\"8\">"
                + "<text:p>8</text:p></table:table-cell></table:table-row></table:table>");
        WorkbookContainer container = new WorkbookContainer("ods1", "book", "0", dir.getPath(), "ods", profile(), ods.toURI().toString());
        ODSParserHelper helper = new ODSParserHelper(container);
        helper.setDocInfo("book", dir.getPath(), "ods");
        helper.setInputStream(new FileInputStream(ods));

        Workbook workbook = helper.parseWorkBook(null, false);

        Sheet sheet = workbook.getSheet("Data");
        assertEquals("apple", sheet.getCell("B1").getValue().getValue());
        assertEquals("=A1*2", sheet.getCell("A2").getFormula());
        assertEquals(8.0, number(sheet.getCell("A2")), 0);
        enter(sheet, "A1", "5");
        workbook.recalculateFormulaCells();
        assertEquals(10.0, number(sheet.getCell("A2")), 0);
    }

    @Test
    public void xlsxLoadsSharedStringsAndEvaluatesFormulas() throws Exception {
        File dir = EngineTestSupport.tempDir();
        File xlsx = EngineTestSupport.xlsx(dir, "book.xlsx", "<sheetData><row r=\"1\"><c r=\"A1\"><v>3</v></c>"
                + "<c r=\"B1\" t=\"s\"><v>0</v></c></row><row r=\"2\"><c r=\"A2\"><f>A1*3</f></c></row></sheetData>", "pear");
        WorkbookContainer container = new WorkbookContainer("xlsx1", "book", "0", dir.getPath(), "xlsx", profile(), xlsx.toURI().toString());
        XLSXParserHelper helper = new XLSXParserHelper(container);
        helper.setDocInfo("book", dir.getPath(), "xlsx");
        helper.setInputStream(new FileInputStream(xlsx));

        Sheet sheet = helper.parseWorkBook(null, false).getSheet("Sales");

        assertEquals("pear", sheet.getCell("B1").getValue().getValue());
        assertEquals(9.0, number(sheet.getCell("A2")), 0);
    }

    @Test
    public void odsOpenedFromItsPathIsReadFromThatFileNotTheOneOpenedBefore() throws Exception {
        File dir = EngineTestSupport.tempDir();
        String cell = "<table:table-row><table:table-cell office:value-type=\"string\"><text:p>%s</text:p></table:table-cell></table:table-row>";
        File first = EngineTestSupport.ods(dir, "first.ods", "<table:table table:name=\"First\">" + String.format(cell, "one") + "</table:table>");
        ODSParserHelper before = new ODSParserHelper(new WorkbookContainer("ods2", "first", "0", dir.getPath(), "ods", profile(), first.toURI().toString()));
        before.setInputStream(new FileInputStream(first));
        before.parseWorkBook(null, false);
        EngineTestSupport.ods(dir, "second.ods", "<table:table table:name=\"Second\">" + String.format(cell, "two") + "</table:table>");
        // A file opened from its path comes without a uri, and so without a stream.
        ODSParserHelper helper = new ODSParserHelper(new WorkbookContainer("ods3", "second", "0", dir.getPath(), "ods", profile(), null));
        helper.setInputStream(null);

        Sheet sheet = helper.parseWorkBook(null, false).getSheet(0);

        assertEquals("Second", sheet.getName());
        assertEquals("two", sheet.getCell("A1").getValue().getValue());
    }

    @Test
    public void csvWiderThanTheColumnLimitFailsToImport() throws Exception {
        File dir = EngineTestSupport.tempDir();
        StringBuilder line = new StringBuilder("1");
        for (int i = 1; i < 257; i++) {
            line.append(",1");
        }
        File csv = EngineTestSupport.write(dir, "wide.csv", line + "\n");
        WorkbookContainer container = new WorkbookContainer("csv2", "wide", "0", dir.getPath(), "csv", profile(), csv.toURI().toString());
        CSVTSVParser parser = new CSVTSVParser(container, "csv");
        parser.setInputStream(new FileInputStream(csv));

        assertThrows(ProhibitedActionException.class,
                () -> parser.copyDelimeterSeperatedDataToWorkbook(dir.getPath(), "wide", "csv", csv.toURI().toString()));
    }

    @Test
    public void odsOpenedWhileAnotherLoadsItsLaterSheetsLeavesThatLoadItsOwnFile() throws Exception {
        File dir = EngineTestSupport.tempDir();
        String table = "<table:table table:name=\"%s\"><table:table-row><table:table-cell office:value-type=\"string\">"
                + "<text:p>%s</text:p></table:table-cell></table:table-row></table:table>";
        File first = EngineTestSupport.ods(dir, "regions.ods", String.format(table, "North", "n") + String.format(table, "South", "s"));
        File second = EngineTestSupport.ods(dir, "other.ods", String.format(table, "Other", "o"));
        ODSParserHelper helper = new ODSParserHelper(new WorkbookContainer("ods5", "regions", "0", dir.getPath(), "ods", profile(), first.toURI().toString()));
        helper.setDocInfo("regions", dir.getPath(), "ods");
        helper.setInputStream(new FileInputStream(first));
        Workbook[] other = new Workbook[1];
        helper.setListener(new LoadingListener() {
            @Override
            public boolean initWorkbook(Workbook workbook, String mimeType, String reportId, String authToken, String displayName, String response) {
                // the second file opens while the first one's remaining sheets are still to load
                try {
                    ODSParserHelper next = new ODSParserHelper(new WorkbookContainer("ods6", "other", "0", dir.getPath(), "ods", profile(), second.toURI().toString()));
                    next.setInputStream(new FileInputStream(second));
                    other[0] = next.parseWorkBook(null, false);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }

            @Override
            public void insertSheet(String sheetName) {
            }

            @Override
            public void onComplete(String status) {
            }
        });

        Workbook workbook = helper.parseWorkBook(null, false);

        assertEquals(2, workbook.getSheets().length);
        assertEquals("s", workbook.getSheet("South").getCell("A1").getValue().getValue());
        assertEquals(1, other[0].getSheets().length);
        assertEquals("o", other[0].getSheet("Other").getCell("A1").getValue().getValue());
    }

    @Test
    public void chartQuickEditAlsoSendsTheEditEntry() {
        JSONObject action = JSONObject.fromString("{\"a\":1122,\"s\":\"0#\",\"chartId\":\"chart1\",\"subAction\":101,\"value\":\"bottom\"}");
        List<OperationType> sent = new ArrayList<>();

        for (Command command : new ChartCommandExtractor(action, null)) {
            command.execute(new ChartInfoGenerator() {
                @Override
                public void generateChartInfo(List<ChartBean> beans) {
                    for (ChartBean bean : beans) {
                        sent.add(bean.getOperationType());
                    }
                }

                @Override
                public Object generateResponse() {
                    return null;
                }
            });
        }

        assertEquals(Arrays.asList(OperationType.UPDATE, OperationType.EDIT), sent);
    }

    @Test
    public void formulaOperatorsKeepTheirRootsAndRecordWhatTheyDistributeOver() {
        StandardOperatorTable table = new StandardOperatorTable();
        com.brarovel.jep.Operator plus = table.getOperator(1);

        assertTrue(table.getOperator(5).isDistributiveOver(plus));
        assertTrue(table.getOperator(3).isDistributiveOver(table.getOperator(2)));
        assertEquals(plus, table.getOperator(3).getRootOp());
        assertNull(table.getOperator(5).getRootOp());
    }

    @Test
    public void xlsxDateSystemBoldAndDiagonalFlagsAreReadAsWritten() throws Exception {
        File dir = EngineTestSupport.tempDir();
        String ns = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
        File xlsx = rewritten(EngineTestSupport.xlsx(dir, "flags.xlsx", "<sheetData><row r=\"1\"><c r=\"A1\" s=\"1\"><v>0</v></c></row></sheetData>"),
                "xl/workbook.xml", "<workbook " + ns + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                        + "<workbookPr date1904=\"true\"/><sheets><sheet name=\"Sales\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>",
                "xl/styles.xml", "<styleSheet " + ns + "><fonts count=\"2\"><font><sz val=\"11\"/><name val=\"Calibri\"/></font>"
                        + "<font><b val=\"false\"/><sz val=\"11\"/><name val=\"Calibri\"/></font></fonts>"
                        + "<fills count=\"1\"><fill><patternFill patternType=\"none\"/></fill></fills>"
                        + "<borders count=\"2\"><border><left/><right/><top/><bottom/><diagonal/></border><border diagonalUp=\"1\">"
                        + "<left/><right/><top/><bottom/><diagonal style=\"thin\"><color rgb=\"FFFF0000\"/></diagonal></border></borders>"
                        + "<cellStyleXfs count=\"1\"><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\"/></cellStyleXfs>"
                        + "<cellXfs count=\"2\"><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\"/>"
                        + "<xf numFmtId=\"14\" fontId=\"1\" fillId=\"0\" borderId=\"1\" xfId=\"0\" applyNumberFormat=\"1\" applyFont=\"1\" applyBorder=\"1\"/></cellXfs>"
                        + "<cellStyles count=\"1\"><cellStyle name=\"Normal\" xfId=\"0\" builtinId=\"0\"/></cellStyles></styleSheet>");
        WorkbookContainer container = new WorkbookContainer("xlsx2", "flags", "0", dir.getPath(), "xlsx", profile(), xlsx.toURI().toString());
        XLSXParserHelper helper = new XLSXParserHelper(container);
        helper.setDocInfo("flags", dir.getPath(), "xlsx");
        helper.setInputStream(new FileInputStream(xlsx));

        Cell cell = helper.parseWorkBook(null, false).getSheet("Sales").getCell("A1");

        // Day 0 of the 1904 date system is 1 January 1904, day 1462 of the 1900 one.
        assertEquals(1462.0, com.adventnet.zoho.websheet.model.util.DateUtil.convertDateToNumber((java.util.Date) cell.getValue().getValue()).doubleValue(), 0);
        com.adventnet.zoho.websheet.model.style.CellStyle style = cell.getCellStyle();
        assertNull(style.getTextStyle().getFontWeight());
        java.util.List<String> attributes = java.util.Arrays.asList(style.getAttributes());
        assertNotNull(style.getValues()[attributes.indexOf("style:diagonal-bl-tr")]);
        assertNull(style.getValues()[attributes.indexOf("style:diagonal-tl-br")]);
    }

    /** The package with the named parts written anew, as another spreadsheet program writes them. */
    private static File rewritten(File file, String... parts) throws Exception {
        HashMap<String, String> texts = new HashMap<>();
        for (int i = 0; i < parts.length; i += 2) {
            texts.put(parts[i], EngineTestSupport.xml(parts[i + 1]));
        }
        File out = new File(file.getParentFile(), "new-" + file.getName());
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file);
             java.util.zip.ZipOutputStream to = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(out))) {
            for (java.util.zip.ZipEntry entry : java.util.Collections.list(zip.entries())) {
                to.putNextEntry(new java.util.zip.ZipEntry(entry.getName()));
                String text = texts.get(entry.getName());
                to.write(text != null ? text.getBytes(java.nio.charset.StandardCharsets.UTF_8) : zip.getInputStream(entry).readAllBytes());
            }
        }
        return out;
    }

    @Test
    public void copyAsTextOfRowsEndingInARepeatedRowEndsWithoutANewline() throws Exception {
        File dir = EngineTestSupport.tempDir();
        String row = "<table:table-row%s><table:table-cell office:value-type=\"string\"><text:p>%s</text:p></table:table-cell></table:table-row>";
        File ods = EngineTestSupport.ods(dir, "copy.ods", "<table:table table:name=\"Data\">" + String.format(row, "", "head")
                + String.format(row, " table:number-rows-repeated=\"2\"", "same") + "</table:table>");
        ODSParserHelper helper = new ODSParserHelper(new WorkbookContainer("ods4", "copy", "0", dir.getPath(), "ods", profile(), ods.toURI().toString()));
        helper.setInputStream(new FileInputStream(ods));
        Sheet sheet = helper.parseWorkBook(null, false).getSheet("Data");

        String text = com.adventnet.zoho.websheet.model.parser.ClipboardRenderer.getInstance(sheet, 0, 0, 2, 0, true).render();

        assertEquals("head\nsame\nsame", text);
    }

    @Test
    public void sumOverRangeGivesItsTotalAndFollowsAnEdit() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "1");
        enter(sheet, "A2", "2");
        enter(sheet, "A3", "3");
        Cell total = enter(sheet, "A4", "=SUM(A1:A3)");
        assertEquals(6.0, number(total), 0);

        enter(sheet, "A1", "10");

        assertEquals(15.0, number(total), 0);
    }

    @Test
    public void pivotSortedByDataWithoutADataFieldNameIsStillRead() throws Exception {
        File dir = EngineTestSupport.tempDir();
        String header = "<table:table-row><table:table-cell office:value-type=\"string\"><text:p>name</text:p></table:table-cell>"
                + "<table:table-cell office:value-type=\"string\"><text:p>amount</text:p></table:table-cell></table:table-row>";
        String row = "<table:table-row><table:table-cell office:value-type=\"string\"><text:p>%s</text:p></table:table-cell>"
                + "<table:table-cell office:value-type=\"float\" office:value=\"%s\"><text:p>%2$s</text:p></table:table-cell></table:table-row>";
        // the row field is sorted by data, and the file names no data field for that sort
        File ods = EngineTestSupport.ods(dir, "pivot.ods", "<table:table table:name=\"Data\">" + header
                + String.format(row, "tea", "2") + String.format(row, "jam", "3") + "</table:table>"
                + "<table:data-pilot-tables><table:data-pilot-table table:name=\"Pivot1\" table:target-range-address=\"Data.D1:E3\">"
                + "<table:source-cell-range table:cell-range-address=\"Data.A1:Data.B3\"/>"
                + "<table:data-pilot-field table:source-field-name=\"name\" table:orientation=\"row\"><table:data-pilot-level>"
                + "<table:data-pilot-sort-info table:sort-mode=\"data\" table:order=\"descending\"/></table:data-pilot-level></table:data-pilot-field>"
                + "<table:data-pilot-field table:source-field-name=\"amount\" table:orientation=\"data\" table:function=\"sum\">"
                + "<table:data-pilot-level/></table:data-pilot-field></table:data-pilot-table></table:data-pilot-tables>");
        WorkbookContainer container = new WorkbookContainer("pivot2", "pivot", "0", dir.getPath(), "ods", profile(), ods.toURI().toString());
        ODSParserHelper helper = new ODSParserHelper(container);
        helper.setInputStream(new FileInputStream(ods));

        JSONArray pivots = PivotUtil.getPivotJsonArray(helper.parseWorkBook(null, false), "Data");

        assertEquals(1, pivots.length());
        assertEquals("Pivot1", pivots.getJSONObject(0).getString("id"));
    }

    @Test
    public void rightToLeftDataBarGivesTheMaximumTheFullBar() {
        Sheet sheet = newWorkbook().getSheet(0);
        Cell low = enter(sheet, "A1", "1");
        Cell high = enter(sheet, "A2", "5");
        DataBar bar = new DataBar(Arrays.asList(new ConditionalFormatEntry(ConditionalFormatEntry.Entry_Type.MINIMUM, null),
                new ConditionalFormatEntry(ConditionalFormatEntry.Entry_Type.MAXIMUM, null)), DataBar.Direction.RIGHT_TO_LEFT,
                DataBar.Type.SOLID, "#638EC6", null, DataBar.Type.NONE, null, null, DataBar.Axis.NONE, null);
        ConditionalStyleObject range = new ConditionalStyleObject();
        range.setIntervals(Arrays.asList(1.0, 5.0));

        assertEquals(100.0, ((ConditionalFormatEntry.DataBarObj) bar.getResult(high, range)).getWidth(), 0);
        assertEquals(0.0, ((ConditionalFormatEntry.DataBarObj) bar.getResult(low, range)).getWidth(), 0);
    }

    @Test
    public void expandingASelectionTakesInTheDataRightOfAnEmptyColumn() throws Exception {
        Workbook workbook = newWorkbook();
        Sheet sheet = workbook.getSheet(0);
        enter(sheet, "A1", "name");
        enter(sheet, "C1", "amount");
        enter(sheet, "A2", "tea");
        enter(sheet, "C2", "2");
        JSONObject request = JSONObject.fromString("{\"a\":195,\"sheetList\":[[\"" + sheet.getAssociatedName() + "\"]],"
                + "\"rangeList\":[[{\"sr\":0,\"sc\":0,\"er\":1,\"ec\":1}]]}");

        // the selection A1:B2 ends in the empty column B; the data in C belongs to it
        JSONArray expanded = (JSONArray) UserActionManager.doAction(new WorkbookContainer("expand1", "ods", null, profile()), workbook, request).get("responseArray");

        assertEquals(2, expanded.getJSONObject(0).getInt("EEC"));
    }

    @Test
    public void pmtGivesItsDocumentedValue() {
        Sheet sheet = newWorkbook().getSheet(0);

        Cell payment = enter(sheet, "A1", "=PMT(8%/12,10,10000)");

        assertEquals(Cell.Type.CURRENCY, payment.getValue().getType());
        assertEquals(-1037.03, number(payment), 0.005);
    }

    @Test
    public void days360CountsAnEndOnTheLastOfFebruaryAsItIs() {
        Sheet sheet = newWorkbook().getSheet(0);

        assertEquals(57.0, number(enter(sheet, "A1", "=DAYS360(DATE(2021,1,1),DATE(2021,2,28))")), 0);
    }

    @Test
    public void convertSquaresThePrefixOfAnAreaUnit() {
        Sheet sheet = newWorkbook().getSheet(0);

        assertEquals(1e-6, number(enter(sheet, "A1", "=CONVERT(1,\"mm2\",\"m2\")")), 1e-12);
    }

    @Test
    public void databaseAverageSkipsEmptyAndTextFieldCells() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "name");
        enter(sheet, "B1", "amount");
        enter(sheet, "A2", "tea");
        enter(sheet, "B2", "4");
        enter(sheet, "A3", "tea");
        enter(sheet, "B3", "none");
        enter(sheet, "A4", "tea");
        enter(sheet, "A5", "jam");
        enter(sheet, "B5", "9");
        enter(sheet, "D1", "name");
        enter(sheet, "D2", "tea");

        assertEquals(4.0, number(enter(sheet, "E1", "=DAVERAGE(A1:B5,\"amount\",D1:D2)")), 0);
    }

    @Test
    public void badFormulaGivesTheEnginesErrorValue() {
        Sheet sheet = newWorkbook().getSheet(0);

        Cell cell = enter(sheet, "A1", "=1/0");

        assertEquals(Cell.Type.ERROR, cell.getValue().getType());
        assertEquals("#DIV/0!", cell.getContent());
        assertEquals("#NAME!", enter(sheet, "A2", "=SUMM(1)").getContent());
    }

    @Test
    public void floorAndRoundGiveTheirDocumentedValues() {
        Sheet sheet = newWorkbook().getSheet(0);

        assertEquals(-8.0, number(enter(sheet, "A1", "=FLOOR(-7,2)")), 0);
        assertEquals(1.01, number(enter(sheet, "A2", "=ROUND(1.005,2)")), 0);
    }

    @Test
    public void formulasOfEachCategoryEvaluate() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "4");
        enter(sheet, "A2", "9");
        enter(sheet, "B1", "apple");
        enter(sheet, "B2", "pear");

        assertEquals(3.0, number(enter(sheet, "C1", "=SQRT(A2)")), 0);
        assertEquals(6.5, number(enter(sheet, "C2", "=AVERAGE(A1:A2)")), 0);
        assertEquals("PPL", enter(sheet, "C3", "=UPPER(MID(B1,2,3))").getValue().getValue());
        assertEquals(17.0, number(enter(sheet, "C4", "=DAY(DATE(2020,5,17))")), 0);
        assertEquals("pear", enter(sheet, "C5", "=VLOOKUP(9,A1:B2,2,0)").getValue().getValue());
        assertEquals("big", enter(sheet, "C6", "=IFS(A1>5,\"small\",A2>5,\"big\")").getValue().getValue());
        assertEquals(Boolean.TRUE, enter(sheet, "C7", "=ISNA(NA())").getValue().getValue());
        assertEquals(9.0, number(enter(sheet, "C8", "=SUMIF(B1:B2,\"pear\",A1:A2)")), 0);
    }

    @Test
    public void offsetWithoutSizeKeepsTheShapeOfItsReference() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "B1", "1");
        enter(sheet, "B2", "2");
        enter(sheet, "B3", "3");
        enter(sheet, "C1", "100");

        assertEquals(6.0, number(enter(sheet, "E1", "=SUM(OFFSET(A1:A3,0,1))")), 0);
    }

    @Test
    public void subtotalSumsItsRangeOnAnotherSheet() {
        Workbook workbook = newWorkbook();
        workbook.addSheet("Data", 1);
        Sheet data = workbook.getSheet("Data");
        enter(data, "A1", "4");
        enter(data, "A2", "5");
        Sheet sheet = workbook.getSheet(0);
        enter(sheet, "A1", "100");

        assertEquals(9.0, number(enter(sheet, "B1", "=SUBTOTAL(9,Data!A1:A2)")), 0);
    }

    @Test
    public void monthsCountsAWholeMonthOnlyOnceItsDayIsReached() {
        Sheet sheet = newWorkbook().getSheet(0);

        assertEquals(11.0, number(enter(sheet, "A1", "=MONTHS(DATE(2020,3,15),DATE(2021,3,10),0)")), 0);
    }

    @Test
    public void trimMeanLeavesOutTheGivenShareOfExtremes() {
        Sheet sheet = newWorkbook().getSheet(0);
        for (int i = 1; i <= 9; i++) {
            enter(sheet, "A" + i, String.valueOf(i));
        }
        enter(sheet, "A10", "100");

        assertEquals(5.5, number(enter(sheet, "B1", "=TRIMMEAN(A1:A10,0.2)")), 0);
    }

    @Test
    public void exactLookupTakesTextWithADotLiterally() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "Mrs Smith");
        enter(sheet, "B1", "first");
        enter(sheet, "A2", "Mr. Smith");
        enter(sheet, "B2", "second");

        assertEquals("second", enter(sheet, "C1", "=VLOOKUP(\"Mr. Smith\",A1:B2,2,0)").getValue().getValue());
    }

    @Test
    public void topAndBottomSortTheRangeByItsFirstColumn() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "3");
        enter(sheet, "A2", "1");
        enter(sheet, "A3", "2");

        assertEquals(3.0, number(enter(sheet, "B1", "=TOP(A1:A3,1)")), 0);
        assertEquals(1.0, number(enter(sheet, "B2", "=BOTTOM(A1:A3,1)")), 0);
    }

    private static final String FILTERED_SHEET = "<sheetData>"
            + "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" t=\"s\"><v>1</v></c></row>"
            + "<row r=\"2\"><c r=\"A2\" t=\"s\"><v>2</v></c><c r=\"B2\"><v>2</v></c></row>"
            + "<row r=\"3\" hidden=\"1\"><c r=\"A3\" t=\"s\"><v>3</v></c><c r=\"B3\"><v>3</v></c></row>"
            + "<row r=\"4\"><c r=\"A4\" t=\"s\"><v>2</v></c><c r=\"B4\"><v>9</v></c></row></sheetData>"
            + "<autoFilter ref=\"A1:B4\"><filterColumn colId=\"0\"><filters><filter val=\"tea\"/></filters></filterColumn></autoFilter>"
            + "<conditionalFormatting sqref=\"B2:B4\"><cfRule type=\"cellIs\" dxfId=\"0\" priority=\"1\" operator=\"greaterThan\">"
            + "<formula>4</formula></cfRule></conditionalFormatting>"
            + "<dataValidations count=\"1\"><dataValidation type=\"whole\" operator=\"between\" allowBlank=\"1\" sqref=\"B2:B4\">"
            + "<formula1>1</formula1><formula2>5</formula2></dataValidation></dataValidations>";

    private static Sheet loadFilteredXlsx(String id) throws Exception {
        File dir = EngineTestSupport.tempDir();
        File xlsx = EngineTestSupport.xlsx(dir, "filtered.xlsx", FILTERED_SHEET, "name", "amount", "tea", "jam");
        WorkbookContainer container = new WorkbookContainer(id, "filtered", "0", dir.getPath(), "xlsx", profile(), xlsx.toURI().toString());
        XLSXParserHelper helper = new XLSXParserHelper(container);
        helper.setDocInfo("filtered", dir.getPath(), "xlsx");
        helper.setInputStream(new FileInputStream(xlsx));
        return helper.parseWorkBook(null, false).getSheet("Sales");
    }

    @Test
    public void autoFilterHidesTheRowsItFiltersOut() throws Exception {
        Sheet sheet = loadFilteredXlsx("filter1");

        assertEquals("A1:B4", sheet.getFilterRange().getRange().toString());
        assertEquals("filter", sheet.getRow(2).getVisibility());
        assertEquals(2, ResponseUtils.getFilteredRow(sheet, sheet.getFilterRange()).getJSONArray(0).getInt(0));
    }

    @Test
    public void conditionalFormatAndValidationApplyToTheirRanges() throws Exception {
        Sheet sheet = loadFilteredXlsx("cfdv1");

        assertEquals("[[1,1,3,1]]", ResponseUtils.getConditionalFormatRangeList(sheet).toString());
        ContentValidation validation = sheet.getWorkbook().getContentValidation(((CellImpl) sheet.getCell("B2")).getContentValidationName());
        assertTrue(validation.validate(sheet.getCell("B2")));
        assertFalse(validation.validate(sheet.getCell("B4")));
    }

    @Test
    public void pivotTableIsReadWithItsFields() throws Exception {
        File dir = EngineTestSupport.tempDir();
        String header = "<table:table-row><table:table-cell office:value-type=\"string\"><text:p>name</text:p></table:table-cell>"
                + "<table:table-cell office:value-type=\"string\"><text:p>amount</text:p></table:table-cell></table:table-row>";
        String row = "<table:table-row><table:table-cell office:value-type=\"string\"><text:p>%s</text:p></table:table-cell>"
                + "<table:table-cell office:value-type=\"float\" office:value=\"%s\"><text:p>%2$s</text:p></table:table-cell></table:table-row>";
        String level = "<table:data-pilot-level table:show-empty=\"false\"/>";
        File ods = EngineTestSupport.ods(dir, "pivot.ods", "<table:table table:name=\"Data\">" + header
                + String.format(row, "tea", "2") + String.format(row, "jam", "3") + String.format(row, "tea", "5") + "</table:table>"
                + "<table:data-pilot-tables><table:data-pilot-table table:name=\"Pivot1\" table:target-range-address=\"Data.D1:E4\">"
                + "<table:source-cell-range table:cell-range-address=\"Data.A1:Data.B4\"/>"
                + "<table:data-pilot-field table:source-field-name=\"name\" table:orientation=\"row\">" + level + "</table:data-pilot-field>"
                + "<table:data-pilot-field table:source-field-name=\"amount\" table:orientation=\"data\" table:function=\"sum\">" + level
                + "</table:data-pilot-field></table:data-pilot-table></table:data-pilot-tables>");
        WorkbookContainer container = new WorkbookContainer("pivot1", "pivot", "0", dir.getPath(), "ods", profile(), ods.toURI().toString());
        ODSParserHelper helper = new ODSParserHelper(container);
        helper.setInputStream(new FileInputStream(ods));

        JSONObject pivot = PivotUtil.getPivotJsonArray(helper.parseWorkBook(null, false), "Data").getJSONObject(0);

        assertEquals("Pivot1", pivot.getString("id"));
        assertEquals("[0]", pivot.getJSONArray("rf").toString());
        assertEquals("[1]", pivot.getJSONArray("df").toString());
        assertEquals("sum", pivot.getJSONArray("fn").getJSONObject(0).keys().next());
        assertEquals(3, pivot.getInt("sc"));
    }

    @Test
    public void openingResponseDescribesTheSheetsForTheViewer() throws Exception {
        File dir = EngineTestSupport.tempDir();
        File ods = EngineTestSupport.ods(dir, "view.ods", "<table:table table:name=\"Budget\"><table:table-row>"
                + "<table:table-cell office:value-type=\"float\" office:value=\"1\"><text:p>1</text:p></table:table-cell>"
                + "</table:table-row></table:table>");
        WorkbookContainer container = new WorkbookContainer("view1", "view", "0", dir.getPath(), "ods", profile(), ods.toURI().toString());
        ODSParserHelper helper = new ODSParserHelper(container);
        helper.setDocInfo("view", dir.getPath(), "ods");
        helper.setInputStream(new FileInputStream(ods));
        String[] opened = new String[1];
        helper.setListener(new LoadingListener() {
            @Override
            public boolean initWorkbook(Workbook workbook, String mimeType, String reportId, String authToken, String displayName, String response) {
                opened[0] = response;
                return true;
            }

            @Override
            public void insertSheet(String sheetName) {
            }

            @Override
            public void onComplete(String status) {
            }
        });

        helper.parseWorkBook(null, false);

        JSONObject document = JSONObject.fromString(opened[0]).getJSONObject("23").getJSONObject("view1");
        assertEquals("Budget", document.getJSONObject("21").getJSONArray("76").getJSONArray(0).getString(1));
    }

    @Test
    public void aDateTypedWithATwoDigitYearFallsInItsCenturyAndFebruaryKeepsItsLength() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "3/15/24");
        enter(sheet, "A2", "3/15/85");

        assertEquals(2024.0, number(enter(sheet, "B1", "=YEAR(A1)")), 0);
        assertEquals(1985.0, number(enter(sheet, "B2", "=YEAR(A2)")), 0);
        assertEquals(Cell.Type.STRING, enter(sheet, "A3", "2/30/2024").getValue().getType());
    }

    @Test
    public void odsPeriodsFunctionOpensAsTheEnginesPeriodsFunction() throws Exception {
        File dir = EngineTestSupport.tempDir();
        File ods = EngineTestSupport.ods(dir, "growth.ods", "<table:table table:name=\"Growth\"><table:table-row>"
                + "<table:table-cell table:formula=\"of:=PDURATION(0.1;100;121)\" office:value-type=\"float\" office:value=\"0\">"
                + "<text:p>0</text:p></table:table-cell></table:table-row></table:table>");
        WorkbookContainer container = new WorkbookContainer("growth1", "growth", "0", dir.getPath(), "ods", profile(), ods.toURI().toString());
        ODSParserHelper helper = new ODSParserHelper(container);
        helper.setDocInfo("growth", dir.getPath(), "ods");
        helper.setInputStream(new FileInputStream(ods));

        Workbook workbook = helper.parseWorkBook(null, false);
        workbook.recalculateFormulaCells();

        assertEquals(2.0, number(workbook.getSheet("Growth").getCell("A1")), 1e-9);
    }

    @Test
    public void lastMonthLeavesDecemberOfLastYearToJanuary() {
        Sheet sheet = newWorkbook().getSheet(0);
        Calendar today = Calendar.getInstance();
        enter(sheet, "A1", "12/15/" + (today.get(Calendar.YEAR) - 1));

        ContentValidation lastMonth = new ContentValidation(sheet, 0, 0, ConditionalFormatOperator.ConditionType.DATE, 23, null);

        assertEquals(today.get(Calendar.MONTH) == Calendar.JANUARY, lastMonth.validate(sheet.getCell("A1")));
    }

    @Test
    public void aNewTabGetsItsTabInfoOnce() throws Exception {
        UserProfile user = profile();

        TabInfo tab = user.getTabInfo("tab1", "rsid1", TabInfo.TabType.CACHED);

        assertEquals("rsid1", tab.getWmsRSID());
        assertSame(tab, user.getTabInfo("tab1", "rsid2", TabInfo.TabType.CACHED));
    }

    @Test
    public void frequencyCountsInTheOrderOfTheBins() {
        Sheet sheet = newWorkbook().getSheet(0);
        enter(sheet, "A1", "1");
        enter(sheet, "A2", "2");
        enter(sheet, "A3", "5");
        enter(sheet, "A4", "9");
        enter(sheet, "B1", "2");
        enter(sheet, "B2", "5");

        assertEquals(2.0, number(enter(sheet, "C1", "=INDEX(FREQUENCY(A1:A4,B1:B2),1)")), 0);
        assertEquals(1.0, number(enter(sheet, "C2", "=INDEX(FREQUENCY(A1:A4,B1:B2),2)")), 0);
    }

    @Test
    public void poissonKeepsAFractionalMean() {
        Sheet sheet = newWorkbook().getSheet(0);

        assertEquals(0.2565156, number(enter(sheet, "A1", "=POISSON(2,2.5,0)")), 1e-7);
    }
}
