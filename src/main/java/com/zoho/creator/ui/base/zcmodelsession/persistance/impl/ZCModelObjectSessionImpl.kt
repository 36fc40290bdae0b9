package com.zoho.creator.ui.base.zcmodelsession.persistance.impl

import com.zoho.creator.ui.base.session.helper.ObjectCreationHelper
import com.zoho.creator.ui.base.session.impl.ReferredObjectSessionManagementImpl
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.session.model.ObjectSessionInfo
import com.zoho.creator.ui.base.session.model.ObjectSessionModel
import com.zoho.creator.ui.base.zcmodelsession.model.ZCAppSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.persistance.ZCModelObjectSessionHelper

import org.json.JSONObject

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponent

class ZCModelObjectSessionImpl(info: ObjectReferrerInfo) : ZCModelObjectSessionHelper {
    val appSessionManagement : ReferredObjectSessionManagementImpl<ZCApplication,ZCAppSessionInfo>
    val componentSessionManagement : ReferredObjectSessionManagementImpl<ZCComponent, ZCComponentSessionInfo>

    init {
        appSessionManagement = ReferredObjectSessionManagementImpl(info, ZCAppObjectCreationImpl())
        // The component manager gets the app manager, because every component session looks up its
        // parent app session through it.
        componentSessionManagement = ReferredObjectSessionManagementImpl(info, ZCCompObjectCreationImpl(appSessionManagement))
    }

    /**
     * Key parsing and key building.
     * E.g, ZC_APP_ID_1234 will give us (1,1234),
     * ZC_APP_1234@App_Name will give us (2,1234@App_Name)
     */
    companion object {
        /**
         * Types 1 to 4 add the prefix for app id, app key, component id and component link name.
         * Any other type returns the value unchanged.
         */
        fun buildKeyName(type : Int, value : String) : String{
            return when(type) {
                1 -> "ZC_APP_ID_$value"
                2 -> "ZC_APP_$value"
                3 -> "ZC_COMP_ID_$value"
                4 -> "ZC_COMP_LINK_NAME_$value"
                else -> value
            }
        }
        /**
         * Method to extract identifier from an object key.
         * Example, if name is extract from ZC_APP_ID_NAME then type should be 1 and return would be NAME
         */
        fun extractIdentifier(type: Int, objectKey : String) : String? {
            // Removes every occurrence of the prefix, not only a leading one. A key without the
            // prefix comes back unchanged, not as null.
            var value : String? = when(type) {
                1 -> objectKey.replace("ZC_APP_ID_", "")
                // "ZC_APP_" is also the start of "ZC_APP_ID_", so type 2 on "ZC_APP_ID_1234" gives
                // "ID_1234". Callers try type 1 first.
                2 -> objectKey.replace("ZC_APP_", "")
                3 -> objectKey.replace("ZC_COMP_ID_", "")
                4 -> objectKey.replace("ZC_COMP_LINK_NAME_", "")
                else -> null
            }
            // A key that is only the prefix gives an empty string, which is returned as null.
            if(value.isNullOrEmpty()) {
                value = null
            }
            return value
        }

        /** Link name to display name, as the app's default names are built. */
        @JvmStatic
        fun replaceUnderscores(text: String?): String = text?.takeIf { it.isNotEmpty() }?.replace("_", " ") ?: ""

        /** A stored app, by its id; null when the app list held on the device has no such app. */
        @JvmStatic
        fun findAppById(appId: String): ZCApplication? = ZOHOCreator.getZCAppRepository().getApplication(appId)

        /** A component of [app] from the app menu held on the device, by its id. */
        @JvmStatic
        fun findComponentById(app: ZCApplication?, compId: String): ZCComponent? {
            val repository = ZOHOCreator.componentRepository
            val menuComponent = (if (app != null) repository.getComponentInfoFromCache(app, compId) else repository.getComponentInfoFromCache(compId)) as? NavigableComponent ?: return null
            return ZCComponent(app ?: menuComponent.zcApp, menuComponent.id, menuComponent.type, menuComponent.linkName, menuComponent.displayName)
        }

        /** A component of [app] from the app menu held on the device, by its link name. */
        @JvmStatic
        fun findComponentByLinkName(app: ZCApplication, compLinkName: String): ZCComponent? {
            val menuComponent = ZOHOCreator.componentRepository.getComponentUsingLinkFromCache(app, compLinkName) ?: return null
            return ZCComponent(app, menuComponent.id, menuComponent.type, menuComponent.linkName, menuComponent.displayName)
        }
    }




    inner class ZCAppObjectCreationImpl : ObjectCreationHelper<ZCApplication, ZCAppSessionInfo> {
        override fun createSessionInfo(model: ObjectSessionModel): ObjectSessionInfo<*>? {
            val objStrKey = model.objectKey
            // Only a key in the id form takes the id path; "ZC_APP_1234@App_Name" takes the key path.
            val appId = if (objStrKey.startsWith("ZC_APP_ID_")) extractIdentifier(1, objStrKey) else null
            val appDetails : ZCApplication? = if (appId != null) {
                findAppById(appId)
            } else {
                extractIdentifier(2, objStrKey)?.let { appKey ->
                    val parts = appKey.split("@")
                    // When the repository has no match, a local ZCApplication is built from the two
                    // parts instead.
                    ZCApplication(parts[0], replaceUnderscores(parts[1]), parts[1], false, null)
                }
            }
            if(appDetails == null) {
                return null
            }
            model.extras?.let { sessionExtra ->
                val json = JSONObject(sessionExtra)
                // An unknown environment maps to null, which keeps the current requestedStage.
                val environment = json.getString("environment")?.let {
                    when(it) {
                        "development" -> ZCEnvironment.DEVELOPMENT
                        "stage" -> ZCEnvironment.STAGE
                        "production" -> ZCEnvironment.PRODUCTION
                        else -> null
                    }
                }
                appDetails.currentEnvironment = environment ?: appDetails.currentEnvironment
            }


            // Created with no parent, since an app session is the root.
            return ZCAppSessionInfo(model.sessionId!!, appDetails, null)
        }

        override fun createSessionInfoFromObject(r: ZCApplication, referredTo: String, objsessionId: String): ObjectSessionInfo<*> {
            return ZCAppSessionInfo(objsessionId, r, null)
        }

    }

    inner class ZCCompObjectCreationImpl(val sessionManagement: ReferredObjectSessionManagementImpl<ZCApplication, ZCAppSessionInfo>) : ObjectCreationHelper<ZCComponent,ZCComponentSessionInfo> {
        override fun createSessionInfo(model: ObjectSessionModel) : ObjectSessionInfo<*>? {

            val appSessionManagement = sessionManagement
            // The component's referredTo is the app session id. With no app session, no component
            // session is made.
            val appSessionInfo = appSessionManagement.getSessionInfo(model.referredTo!!) as ZCAppSessionInfo?
            if(appSessionInfo == null) {
                return null
            }else {
                val app = (appSessionInfo.sessionObject as ZCApplication)
                val compStrKey = model.objectKey
                // A key in the id form is looked up by id; if the DAO finds nothing, no session
                // is made. Any other key uses the link name.
                val compDetails : ZCComponent? = if (compStrKey.startsWith("ZC_COMP_ID_")) extractIdentifier(3, compStrKey)?.let { compId ->
                    val comp = findComponentById(app, compId)
                    comp
                } else extractIdentifier(4, compStrKey)?.let { compLinkName ->
                    val parts = compLinkName.split("@")
                        // Falls back to a new ZCComponent built from "linkName@type" when no
                        // data is found. Without an "@", parts[1] throws.
                        findComponentByLinkName(app, parts[0]) ?: ZCComponent(app, ComponentType.getComponentType(parts[1]), replaceUnderscores(parts[0]), parts[0])
                }
                compDetails?.let { viewComponent ->
                    model.extras?.let { sessionExtra ->
                        val json = JSONObject(sessionExtra)
                        // Each extra is applied only when its key is present, so a missing key
                        // leaves the component's current value.
                        if(json.has("IS_STORED_IN_OFFLINE")) {
                            viewComponent.isStoredInOffline = json.getBoolean("IS_STORED_IN_OFFLINE")
                        }
                        if(json.has("SHOULD_STORED_IN_OFFLINE")) {
                            viewComponent.shouldStoredInOffline = json.getBoolean("SHOULD_STORED_IN_OFFLINE")
                        }
                        if(json.has("OFFLINE_FORM_LINK_NAME")) {
                            viewComponent.offlineFormLinkName = json.getString("OFFLINE_FORM_LINK_NAME")
                        }
                        if(json.has("QUERY_STRING")) {
                            viewComponent.queryString = json.getString("QUERY_STRING")
                        }
                        if(json.has("ZC_NEXT_URL")) {
                            viewComponent.setFormZCNextUrl(json.getString("ZC_NEXT_URL") ?: "")
                        }
                    }
                    // A queryString on the model is applied after the extras and overrides any
                    // QUERY_STRING set from them.
                    model.queryString?.let { queryString ->
                        viewComponent.queryString = queryString
                    }
                    return ZCComponentSessionInfo(appSessionInfo, model.sessionId, viewComponent)
                }
            }
            return null
        }

        override fun createSessionInfoFromObject(r: ZCComponent, referredTo: String, objsessionId: String): ObjectSessionInfo<*> {
            // The cast is not nullable, so this throws if no app session exists for referredTo.
            return ZCComponentSessionInfo(sessionManagement.getSessionInfo(referredTo) as ZCAppSessionInfo, objsessionId, r)
        }

    }
}
