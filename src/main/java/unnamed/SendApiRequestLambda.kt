package unnamed

import java.net.HttpURLConnection

// Sends an API request and wraps the response body, headers and status code.
class `SendApiRequestLambda`(
    private val request: HttpRequest, // The HttpRequest to be sent.
    private val endpoint: String // The endpoint URL for the API request.
    , private val addRequest: (HttpRequest?) -> Any,
     private val requestName: String?
) : suspend () -> NamedAttributes {

    override suspend fun invoke(): NamedAttributes {
        val response = HttpRequestClient.sendRequest(request, endpoint, false, addRequest) { }
        val statusCode = response.status().code // The HTTP status code received from the API response.
        // A 500 or 502 throws before the body is read, so those responses never reach the caller.
        if (statusCode == 500) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                statusCode = 500
            )
        }
        if (statusCode == 502) {
            throw ApiException(
                ErrorMessages.getStringResource("service_down_msg"),
                statusCode = 502
            )
        }

        var obj = response.readBody(Charsets.UTF_8) // Reads the response body as a string.
        // An empty "no content" response of a CRM lookup is treated as an empty JSON object
        if (statusCode == HttpURLConnection.HTTP_NO_CONTENT && requestName?.equals("CRM V2 Lookup") == true && obj.isEmpty()) {
            obj = "{}"
        }
        // Widget requests skip the response check and their body is passed on as is.
        if (requestName != "Js widget request api") {
            ApiRequestHelper.checkResponse(obj)
        }
        return NamedAttributes(obj, HttpRequestClient.toHashMap(response.headers()), statusCode) // Creates a NamedAttributes object with the response body, header map, and status code.
    }
}
