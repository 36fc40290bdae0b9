/*
 * Two HTTP calls that return the raw response body for a path inserted into the URL as already
 * encoded. One is a POST carrying headers and form fields; the other is a GET carrying headers and
 * pre-encoded query values.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.ResponseBody;

public interface FileDownloadApi {
    @UrlFormEncoded
    @HttpPost("{path}")
    HttpCall<ResponseBody> downloadFile(@UrlPath(encoded = true, value = "path") String str, @HeaderValues HashMap<String, String> hashMap, @FormFields HashMap<String, String> hashMap2);

    @HttpGet("{path}")
    HttpCall<ResponseBody> fetchFile(@UrlPath(encoded = true, value = "path") String str, @HeaderValues HashMap<String, String> hashMap, @QueryValues(encoded = true) HashMap<String, String> hashMap2);
}
