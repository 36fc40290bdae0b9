/*
 * Retrofit endpoint that fetches any full URL with the given headers, returning a string response.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface RemoteApi {
    @GET
    suspend fun fetchJson(@Url apiURL: String, @HeaderMap headers: Map<String, String>): Response<String>
}
