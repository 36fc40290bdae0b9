package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import unnamed.HttpStatement

data class KtorNetworkClient(private val httpClient: HttpClient) {

    companion object {
        // Builds the request, runs it as a statement on the given client and hands the response to block.
        @JvmStatic
        suspend fun <T> execute(
            httpClient: HttpClient,
            request: NetworkRequest,
            block: suspend (HttpResponse) -> T
        ): T {
            val builder = buildHttpRequest(request)
            // The response is only valid inside this block, so block must finish reading it before
            // execute returns.
            return HttpStatement(builder, httpClient).execute { block(it) }
        }
    }
}
