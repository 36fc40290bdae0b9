/*
 * Builds an in-memory workbook with one sheet and registers it as an offline container under
 * "format-doc". It then sends a format-cells "generate" request for a number format through
 * FindAction and checks the preview text in the JSON reply. The setup has to come first, because
 * the request's rid and sheet name refer to that container and sheet.
 */
package com.zoho.sheet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adventnet.zoho.websheet.callback.ResponseListener;
import com.adventnet.zoho.websheet.model.Book;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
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

/**
 * The format-cells dialog's preview (user action 607, "generate") on a spreadsheet opened
 * offline: the reply carries the sample value formatted as the dialog's choices describe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FormatCellsPreviewTest {

    /**
     * The sheet's associated name, which the request puts into sheetList and activeCell in place
     * of the display name "Sheet1".
     */
    private String sheetName;

    @Before
    public void openWorkbookOffline() throws Exception {
        EngineConstants.setContext(RuntimeEnvironment.getApplication());
        EngineConstants.setManifestFile(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\">\n"
                + "</manifest:manifest>\n").getBytes(StandardCharsets.UTF_8)));
        Workbook workbook = new Workbook();
        workbook.addSheet("Sheet1", 0);
        Sheet sheet = workbook.getSheet(0);
        sheetName = sheet.getAssociatedName();

        // The profile gives user id "0" authenticated read-write-save-share-delete permission, and
        // is passed to the container built next.
        UserProfile.UserProfileEntity entity = UserProfile.getEntity();
        entity.zUID = "0";
        entity.permissionType = UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE;
        entity.accessType = UserProfile.AccessType.AUTH;
        WorkbookContainer container = new WorkbookContainer("format-doc", "ods", null, new UserProfile(entity));
        container.setBooks(Book.BookType.WORKBOOK, workbook);
        // Registered under the same id that the request's rid names.
        ZSheetContainerPreview.setOfflineWorkbookContainer("format-doc", container);
    }

    @Test
    public void numberPreviewWithAPlainLanguageCode() throws Exception {
        // a language given without a parenthesised country, as getUserJsonObject accepts it
        String request = "{'action':'607','proxyURL':'useraction','rid':'format-doc','tabType':'cached',"
                + "'sheetList':'[[\"" + sheetName + "\"]]',"
                + "'rangeList':'[[{\"startRow\":0,\"startCol\":0,\"endRow\":0,\"endCol\":0,\"id\":1}]]',"
                + "'activeCell':'{\"s\":\"" + sheetName + "\",\"r\":0,\"c\":0}',"
                + "'frmtCellsParam':'{\"frmtAction\":\"generate\",\"formatType\":\"NUMBER\",\"language\":\"en\","
                + "\"decimals\":\"2\",\"leadingzeroes\":\"1\",\"thousandsep\":\"true\",\"negFrmt\":\"0\"}'}";
        // A one-element array lets the anonymous listener store the reply. The assertion right
        // after execute expects the listener to have been called before execute returns.
        final String[] reply = new String[1];
        FindAction.execute(request, new ResponseListener() {
            @Override
            public void onComplete(String json) {
                reply[0] = json;
            }

            @Override
            public void onError(String error) {
                // An error is stored as the plain text "error", so the JSONObject parse below
                // throws and the test fails there.
                reply[0] = "error";
            }
        });

        assertNotNull(reply[0]);
        JSONObject response = new JSONObject(reply[0]);
        assertTrue("no preview in " + reply[0], response.has("format"));
        // With two decimals and the thousands separator on, the preview of the sample value is
        // expected to read "1,234.00".
        assertEquals("1,234.00", response.getJSONObject("format").getString("preview"));
    }
}
