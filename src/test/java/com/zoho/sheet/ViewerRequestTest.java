/*
 * Checks how the viewer's HTTP helper places the same parameters into a request: as query
 * parameters of an HttpUrl, as fields of a FormBody in insertion order, and, for a string that
 * isn't a URL, no HttpUrl at all.
 */
package com.zoho.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zoho.sheet.android.httpclient.Util;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import org.junit.Test;

/** How the viewer's requests carry their parameters: in the query of a GET, in the form of a POST. */
public class ViewerRequestTest {

    @Test
    public void parametersGoIntoTheQueryOrTheForm() {
        // A LinkedHashMap keeps insertion order, which lets the form assertion expect "sheet" at
        // field index 1.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("proxyURL", "cookbook");
        params.put("sheet", "Sheet 1");

        HttpUrl url = Util.getHttpUrl("https://sheet.example/sheet/open/abc", params);
        assertEquals("cookbook", url.queryParameter("proxyURL"));
        assertEquals("Sheet 1", url.queryParameter("sheet"));

        FormBody form = Util.getFormBody(params);
        assertEquals(2, form.size());
        assertEquals("sheet", form.name(1));
    }

    @Test
    public void anUnparsableUrlGivesNoRequestUrl() {
        assertNull(Util.getHttpUrl("not a url", null));
    }
}
