/*
 * Prepares WAF payload encryption for requests sent to allowed Creator hosts. buildAuthHeaders
 * builds an OAuth Authorization header and, for org-owned access on an allowed host, adds an org
 * id or org name header. fetchWafEncryptionHeaders passes those headers inside a CreatorCryptInfo
 * to the caller's encrypt function and reads the result through toHandshakeResponse. It then
 * resolves a WAF encryption id, either from the handshake or from the "Login" SharedPreferences,
 * and wraps the encrypted payload with id and key headers. Whenever encryption is skipped or fails
 * it returns null, and it clears CryptInfoCache when encryption throws or no id is found.
 */
package unnamed

import android.content.Context
import com.zoho.creator.app.CreatorOfflineManager

object WafEncryptionManager {

    /**
     * accessConfig and its accessInfo must be non-null here, because the !! below throws instead
     * of returning null.
     */
    suspend fun buildAuthHeaders(request: HttpRequest): HashMap<String, String>? {
        val tokenProvider = CreatorApiClient.tokenProvider
        val map = MapUtils.hashMapOfEntries(
            LabelEntry("Authorization", "Zoho-oauthtoken " + tokenProvider.getAccessToken())
        )
        val config = request.accessConfig
        val accessInfo = config!!.accessInfo!!
        val orgName = accessInfo.orgName
        val orgId = accessInfo.orgId
        // Hosts that are not allowed, and owners that are not ORG, get only the Authorization
        // header.
        return if (!CreatorApiClient.isAllowedHostName(request.url, false) ||
            accessInfo.ownerType != OwnerType.ORG
        ) {
            map
        } else if (orgId != null && !StringUtils.isEmpty(orgId)) {
            map.put("x-zc-org-id", orgId)
            map
        } else if (orgName != null && !StringUtils.isEmpty(orgName)) {
            map.put("x-zc-org-name", orgName)
            map
        } else {
            // An ORG owner on an allowed host with neither id nor name is a hard error, not a null
            // result.
            throw IllegalStateException("Org ID or Org Name must be present in API Access Info for Creator Server URL")
        }
    }

    suspend fun fetchWafEncryptionHeaders(
        context: Context,
        request: HttpRequest,
        encrypt: Function2<in Context, in CreatorCryptInfo, *>,
        toHandshakeResponse: Function1<Any?, HandshakeResponse>
    ): Any? {
        val config = request.accessConfig ?: return null
        val accessInfo = config.accessInfo
        // With no access info or encryption disabled, the request is sent without encryption.
        if (accessInfo == null || !accessInfo.payloadEncryptionEnabled) return null
        val host = request.url
        // Only the host is kept, so this check covers the server root while the check below uses
        // the full request url.
        val serverUrl = "https://" + CreatorApiClient.extractHost(host)
        if (!CreatorApiClient.isAllowedHostName(serverUrl, false)) return null
        return when (accessInfo.ownerType) {
            // External and user owners are never encrypted.
            OwnerType.EXTERNAL, OwnerType.USER -> return null
            OwnerType.ORG -> {
                // The per-org service name follows the same id-over-name order as
                // buildAuthHeaders; for example, orgId "42" gives "creator-42".
                val serviceName = if (CreatorApiClient.isAllowedHostName(host, false)) {
                    val info = request.accessConfig!!.accessInfo
                    val orgName = info!!.orgName
                    val orgId = info.orgId
                    if (info.ownerType == OwnerType.ORG) {
                        if (orgId != null && !StringUtils.isEmpty(orgId)) {
                            "creator-" + orgId
                        } else if (orgName != null && !StringUtils.isEmpty(orgName)) {
                            "creator-" + orgName
                        } else {
                            throw IllegalStateException("Org ID or Org Name must be present in API Access Info for Creator Server URL")
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // This can throw the same IllegalStateException as buildAuthHeaders, for an ORG
                // owner lacking both id and name.
                val headers = buildAuthHeaders(request)!!
                var cryptService: String? = serviceName
                // serverUrl already passed the allowed-host check above, so a null serviceName
                // falls back to the plain "creator" service.
                if (serviceName == null) {
                    cryptService = if (CreatorApiClient.isAllowedHostName(serverUrl, false)) "creator" else null
                }
                val creatorCryptInfo = if (cryptService == null) null else CreatorCryptInfo(
                    "ZCreatorCryptInfo", "creator", cryptService, serverUrl, headers
                )
                if (creatorCryptInfo == null) return null
                // A throwing encrypt clears the cached crypt info for this service and skips
                // encryption instead of propagating the exception.
                val encrypted = try {
                    encrypt.invoke(context, creatorCryptInfo)
                } catch (e: Exception) {
                    CryptInfoCache.clear(context, creatorCryptInfo)
                    return null
                }
                val handshake = toHandshakeResponse.invoke(encrypted)
                val error = handshake.error
                val encryptionId = if (error != null) {
                    when (error.error) {
                        // A still-valid client key means the handshake sent no new id, so the id
                        // saved earlier is reused: the per-service key when a service name exists,
                        // otherwise the user key.
                        ClientKeyStatus.valid_client_public_key -> {
                            val sharedPreferences = context.getSharedPreferences("Login", 0)
                            if (serviceName != null && !StringUtils.isEmpty(serviceName)) {
                                sharedPreferences.getString("PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_SERVICE_$serviceName", null)
                            } else {
                                sharedPreferences.getString("PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_USER", null)
                            }
                        }
                        // An expired key, a missing keystore, or a failed handshake means the
                        // request goes out unencrypted.
                        ClientKeyStatus.client_public_key_expired, ClientKeyStatus.keystore_not_available, ClientKeyStatus.handshake_failrue -> {
                            return null
                        }
                    }
                } else {
                    val obj = handshake.response
                    // A response without an id erases the stored id, and the resulting null leads
                    // to the cache clear below.
                    if (obj == null || !obj.has("waf-encryption-id")) {
                        val sharedPreferences = context.getSharedPreferences("Login", 0)
                        if (serviceName != null && !StringUtils.isEmpty(serviceName)) {
                            sharedPreferences.edit().putString("PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_SERVICE_$serviceName", null).apply()
                        } else {
                            sharedPreferences.edit().putString("PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_USER", null).apply()
                        }
                        null
                    } else {
                        // The new id is saved under the same key choice, so a later valid-key
                        // handshake can reuse it.
                        val string = handshake.response!!.getString("waf-encryption-id")
                        val sharedPreferences = context.getSharedPreferences("Login", 0)
                        if (serviceName != null && !StringUtils.isEmpty(serviceName)) {
                            sharedPreferences.edit().putString("PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_SERVICE_$serviceName", string).apply()
                        } else {
                            sharedPreferences.edit().putString("PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_USER", string).apply()
                        }
                        string
                    }
                }
                if (encryptionId == null) {
                    // The missing id is logged only when an analytics tracker is set; the cache is
                    // cleared either way.
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.logError("WAF Encryption ID is null in handshake response", null, null)
                    }
                    CryptInfoCache.clear(context, creatorCryptInfo)
                    return null
                }
                // Each result type is wrapped with the encryption id plus its own payload key; a
                // null payload or an unknown result type gives null.
                return when (encrypted) {
                    is EncryptedTextResult -> {
                        val payload = encrypted.payload
                        if (payload != null) {
                            EncryptedTextPayload(payload.content, MapUtils.mapOfEntries(
                                LabelEntry("Waf-encryption-Id", encryptionId),
                                LabelEntry("Waf-Encryption-Key", payload.encryptionKey)
                            ))
                        } else {
                            null
                        }
                    }
                    is EncryptedParamsResult -> {
                        val payload = encrypted.payload
                        if (payload != null) {
                            EncryptedMapPayload(payload.params, buildMap {
                                put("Waf-encryption-Id", encryptionId)
                                put("Waf-Encryption-Key", payload.encryptionKey)
                            })
                        } else {
                            null
                        }
                    }
                    is EncryptedBodyResult -> {
                        val payload = encrypted.payload
                        if (payload != null) {
                            EncryptedBodyPayload(payload.contentType, MapUtils.mapOfEntries(
                                LabelEntry("Waf-encryption-Id", encryptionId),
                                LabelEntry("Waf-Encryption-Key", payload.encryptionKey)
                            ), payload.body)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
        }
    }
}
