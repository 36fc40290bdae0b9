/*
 * Checks custom events and sends them on to the event tracker. The enum, map and "event-group"
 * string overloads all reduce to addEvent(name, group, JSONObject). That method rejects names with
 * the reserved prefix and names that fail the pattern. It then splits non-empty properties through
 * the engagement manager, tells listeners, and registers the event.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

object AppticsEvents {
    /**
     * Copy-on-write lets notifyListeners iterate over a snapshot while listeners change, and each
     * listener is called synchronously.
     */
    private var listeners = CopyOnWriteArrayList<EventRegisteredListener>()
    private fun notifyListeners(eventName: String, eventGroup: String) {
        for (listener in listeners) {
            listener.onEventRegistered(eventName, eventGroup)
        }
    }

    /**
     * An event of the app's ZAEvents groups: its name is the constant's name and its group the
     * name of its enum (ZAEvents.Login.Login_GoogleUser is Login_GoogleUser in Login).
     */
    @JvmOverloads
    fun addEvent(event: EventProtocol, customPropertiesMap: HashMap<String?, Any?>? = null) {
        // Null keys are dropped. A null map gives null properties, and a null value leaves that
        // key absent, because JSONObject.put removes the mapping.
        val customProperties = customPropertiesMap?.let { map ->
            JSONObject().apply { for ((key, value) in map) if (key != null) put(key, value) }
        }
        // A non-enum EventProtocol implementation fails this cast with ClassCastException.
        addEvent((event as Enum<*>).name, event.javaClass.simpleName, customProperties)
    }

    fun addEvent(eventAndGroupNames: String, customPropertiesMap: HashMap<String, Any?>) {
        val customProperties = JSONObject()
        for ((key, value) in customPropertiesMap) {
            customProperties.put(key, value)
        }
        addEvent(eventAndGroupNames, customProperties)
    }

    fun addEvent(eventAndGroupNames: String, customProperties: JSONObject? = null) {
        // The part before the dash is the event and the part after it is the group, so
        // "Signup-Auth" gives event Signup in group Auth. "a-b-c" splits into three parts and is
        // rejected, while "a-" passes here but fails the pattern because its group is empty.
        if (eventAndGroupNames.contains("-")) {
            val nameSegments = eventAndGroupNames.split("-")
            if (nameSegments.size == 2) addEvent(
                nameSegments[0],
                nameSegments[1],
                customProperties
            ) else DebugLogger.error("The combination of the event and group string is invalid, resulting in a size that is not equal to 2.")
        } else DebugLogger.error("The combination of the event and group string is invalid.")
    }

    fun addEvent(eventName: String, eventGroup: String, customProperties: JSONObject?) {
        // The prefix check ignores case, so "AP_open" is also rejected.
        if (checkForAppticsEventOrGroup(eventName, eventGroup)) {
            DebugLogger.error("Event and group names are reserved in Apptics; they cannot be used as custom events.")
            return
        }
        if (!checkEventRegex(eventName, eventGroup)) {
            DebugLogger.error("Invalid event or group name. Please provide a valid one.")
            return
        }
        var segregatedProperties: JSONObject? = null
        // Null or empty properties skip the split step and register with null.
        if (customProperties != null && customProperties.length() != 0) {
            segregatedProperties =
                AppticsAnalytics.getEngagementManager().segregateCustomEventProperty(customProperties)
            DebugLogger.debug("Event Custom Property JSON: $segregatedProperties")
        }
        registerEvent(eventName, eventGroup, segregatedProperties)
    }

    private fun checkEventRegex(eventName: String, eventGroup: String): Boolean {
        // A name must start with a letter followed by up to 99 letters, digits or underscores, 1
        // to 100 characters in all. "9lives" fails, and so does a 101-character name.
        val regex = Regex("^[a-zA-Z][a-zA-Z0-9_]{0,99}$")
        return regex.matches(eventName) && regex.matches(eventGroup)
    }

    private fun checkForAppticsEventOrGroup(eventName: String, eventGroup: String): Boolean =
        (eventName.startsWith("ap_", true) || eventGroup.startsWith("ap_", true))

    private fun registerEvent(eventName: String, eventGroup: String, customProperties: JSONObject?) {
        // Listeners hear about the event before the tracker records it.
        notifyListeners(eventName, eventGroup)
        ZAnalyticsGraph.eventTracker.registerEvent(eventName, eventGroup, customProperties)
    }
}
