/*
 * Holds a handshake reply: an error, a JSON payload that Gson reads from the response_data key,
 * and a status code. Equality, hash code and text form all use these three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class HandshakeResponse(val error: ErrorData? = null, @SerializedName("response_data") private var response: JSONObject? = null, val statusCode: Int = 0) {

    fun getResponse(): JSONObject? {
        return response
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandshakeResponse) return false

        if (error != other.error) return false
        if (response != other.response) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error?.hashCode() ?: 0
        // Each field is folded in with a multiplier of 31, and a null field counts as 0.
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + statusCode
        return result
    }

    override fun toString(): String {
        return "HandshakeResponse(error=$error, response=$response, statusCode=$statusCode)"
    }
}
