/*
 * Opens a one-sheet workbook as an offline container, sends FindAction the JSON request the viewer
 * sends, and checks the row and column in the reply. The @Before method builds the workbook, fills
 * three cells through enter, and registers the container under the id that each request sends as
 * rid. Each test reads the reply right after execute returns, so it depends on the listener having
 * been called by then.
 */
package com.zoho.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.adventnet.zoho.websheet.callback.ResponseListener;
import com.adventnet.zoho.websheet.model.Book;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.engine.FindAction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Find in a spreadsheet opened offline: the viewer's find request goes through FindAction to the
 * engine's user action on the device's workbook, and the reply names the next matching cell.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ViewerOfflineFindTest {

    /**
     * Both requests use the sheet's associated name in sheetList and activeCell to point at the
     * sheet.
     */
    private String sheetName;

    @Before
    public void openWorkbookOffline() throws Exception {
        // The engine's context and manifest are set before any workbook is built; the manifest is
        // an empty OpenDocument manifest element.
        EngineConstants.setContext(RuntimeEnvironment.getApplication());
        EngineConstants.setManifestFile(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\">\n"
                + "</manifest:manifest>\n").getBytes(StandardCharsets.UTF_8)));
        Workbook workbook = new Workbook();
        workbook.addSheet("Sheet1", 0);
        Sheet sheet = workbook.getSheet(0);
        // These are the candidates for 'pear': A1 holds it in another case with more text, B3
        // equals it, and A2 doesn't contain it.
        enter(sheet, "A1", "Pear tart");
        enter(sheet, "A2", "apple");
        enter(sheet, "B3", "pear");
        sheetName = sheet.getAssociatedName();

        // The profile grants read, write, save, share and delete. The container is registered
        // offline under find-doc, which is the rid both requests send.
        UserProfile.UserProfileEntity entity = UserProfile.getEntity();
        entity.zUID = "0";
        entity.permissionType = UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE;
        entity.accessType = UserProfile.AccessType.AUTH;
        WorkbookContainer container = new WorkbookContainer("find-doc", "ods", null, new UserProfile(entity));
        container.setBooks(Book.BookType.WORKBOOK, workbook);
        ZSheetContainerPreview.setOfflineWorkbookContainer("find-doc", container);
    }

    /**
     * Sets the text, then re-evaluates the cell's dependents as an entered value would.
     */
    private static void enter(Sheet sheet, String ref, String text) {
        Cell cell = sheet.getCell(ref);
        ActionUtil.setCellValue(cell, text);
        ReEvaluate.getReEvaluateDependents(null, new ArrayList<>(Collections.singletonList(cell)), true);
    }

    @Test
    public void findReturnsTheNextMatchingCell() throws Exception {
        // the parameters the viewer's find bar sends for action 254
        String request = "{'action':'254','proxyURL':'useraction','rid':'find-doc','tabType':'cached',"
                + "'sheetList':'[[\"" + sheetName + "\"]]',"
                + "'rangeList':'[[{\"startRow\":0,\"startCol\":0,\"endRow\":9,\"endCol\":3,\"id\":1}]]',"
                + "'activeCell':'{\"s\":\"" + sheetName + "\",\"r\":1,\"c\":0}',"
                + "'cellContent':'pear','isNext':'true','isCaseSensitive':'false','isExactMatch':'false','traverseMode':'251'}";
        // A one-element array lets the anonymous listener store the reply. onError stores a
        // non-JSON word, so an error fails at parsing below instead of passing as a missing reply.
        final String[] reply = new String[1];
        FindAction.execute(request, new ResponseListener() {
            @Override
            public void onComplete(String json) {
                reply[0] = json;
            }

            @Override
            public void onError(String error) {
                reply[0] = "error";
            }
        });

        assertNotNull(reply[0]);
        JSONObject found = new JSONObject(reply[0]);
        // Rows and columns are zero-based, so the active cell r1,c0 is A2. A1 matches without case
        // or exactness, but it lies before A2, so the next match found is B3: row 2, column 1.
        assertEquals(2, found.getInt("row"));
        assertEquals(1, found.getInt("col"));
    }

    @Test
    public void exactFindMatchesTheFormulaOfAnArrayFormula() throws Exception {
        // The workbook is read back from the container registered in @Before. D5 is then given a
        // formula and an array span of 1 by 1.
        Sheet sheet = ZSheetContainerPreview.getOfflineWorkbookContainer("find-doc").getWorkbook(null).getSheetByAssociatedName(sheetName);
        enter(sheet, "D5", "=LEN(A2)");
        sheet.getCell("D5").setArraySpan(1, 1);
        String request = "{'action':'254','proxyURL':'useraction','rid':'find-doc','tabType':'cached',"
                + "'sheetList':'[[\"" + sheetName + "\"]]',"
                + "'rangeList':'[[{\"startRow\":0,\"startCol\":0,\"endRow\":9,\"endCol\":3,\"id\":1}]]',"
                + "'activeCell':'{\"s\":\"" + sheetName + "\",\"r\":0,\"c\":0}',"
                + "'cellContent':'=LEN(A2)','isNext':'true','isCaseSensitive':'false','isExactMatch':'true','traverseMode':'251'}";
        final String[] reply = new String[1];
        FindAction.execute(request, new ResponseListener() {
            @Override
            public void onComplete(String json) {
                reply[0] = json;
            }

            @Override
            public void onError(String error) {
                reply[0] = "error";
            }
        });

        // the array formula shows as {=LEN(A2)}; its formula itself is what an exact find compares
        assertNotNull(reply[0]);
        JSONObject found = new JSONObject(reply[0]);
        assertEquals(4, found.getInt("row"));
        // The search starts from A1, and with exact match on the search text equals D5's formula.
        // D5 is row 4, column 3 in zero-based terms.
        assertEquals(3, found.getInt("col"));
    }
}
