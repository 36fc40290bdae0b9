/*
 * ZPlatformViewData gathers everything bound to one view under a key: text, image, list and map
 * bridges with their content, map markers, a web bridge, visibility, colour, enablement, a
 * character limit and accessibility settings. Each setter replaces one whole value object, or
 * updates the shared accessibility object in place, and returns the same instance so calls can be
 * chained. The equality check compares the held values so two instances with the same content
 * match, but it leaves out key, isEnabled and accessibilityValue.
 */
package com.zoho.desk.platform.binder.core.data

import android.graphics.drawable.Drawable
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformMapDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge

class ZPlatformViewData(var key : String) {

    /**
     * Optional value that takes part in equality alongside the view's other values.
     */
    var conditionalValue : String? = null

    enum class AccessibilityStatus {
        ENABLE_ACCESSIBILITY,

        DISABLE_ACCESSIBILITY,
        DISABLE_ACCESSIBILITY_FOR_DESCENDANTS
    }

    /**
     * Kept as one mutable instance per view data; the two accessibility setters write into its
     * fields rather than replacing it.
     */
    data class AccessibilityValue(
        var contentDescription: String? = null,
        var isHapticFeedbackEnabled: Boolean? = null,
        var accessibilityStatus: AccessibilityStatus = AccessibilityStatus.ENABLE_ACCESSIBILITY,
        var isScreenReaderFocusable: Boolean = false,
        var isKeyboardNavigationCluster: Boolean = false
    )

    /**
     * The private constructor means coordinates are made through CoordinateBuilder, which yields
     * one only when both latitude and longitude are set.
     */
    class Coordinate private constructor(
        var latitude: Double? = null,
        var longitude: Double? = null
    ) {
        class CoordinateBuilder {

            var latitude: Double? = null
            var longitude: Double? = null

            fun setLatitude(lat: Double): CoordinateBuilder {
                latitude = lat
                return this
            }

            fun setLongitude(lng: Double): CoordinateBuilder {
                longitude = lng
                return this
            }

            // Returns null unless both latitude and longitude have been set
            fun build(): Coordinate? {
                if (latitude != null && longitude != null) {
                    // The non-null assertions lean on the check just above, since the builder's
                    // fields are mutable vars.
                    return Coordinate(latitude!!, longitude!!)
                }
                return null
            }

        }
    }

    data class MapComponentValue(
        var circleRadius: Int? = null,
        var coordinates: List<Coordinate>? = null
    )

    data class MapDataValue(
        var mapDataBridge: ZPlatformMapDataBridge? = null,
        var data: ArrayList<ZPlatformContentPatternData>? = null
    )

    data class ListDataValue(
        var listDataBridge: ZPlatformListDataBridge? = null,
        val data: ArrayList<ZPlatformContentPatternData>? = null,
    )

    data class DataValue(
        val data: CharSequence? = null,
        val placeHolderData: String? = null,
        val rawData: Any? = null
    ) {
        /**
         * Gives true only for another DataValue whose data, placeholder and raw data all match;
         * null or any other type gives false.
         */
        override fun equals(other: Any?): Boolean {
            val value = other as? DataValue
            return (value?.let {
                it.data == data &&
                        it.placeHolderData == placeHolderData &&
                        it.rawData == rawData
            }) ?: false
        }
    }


    data class ImageValue(
        val placeHolderText: String? = null,
        val placeHolderIcon: Drawable? = null,
        val photoURL: String? = null,
        val rawData: Any? = null
    )

    var dataValue: DataValue = DataValue()
    var imageValue: ImageValue = ImageValue()

    var listDataValue: ListDataValue = ListDataValue()
    var mapDataValue: MapDataValue = MapDataValue()
    var mapComponentValue: MapComponentValue = MapComponentValue()


    var webDataBridge: ZPlatformWebViewDataBridge? = null

    var isHide = false
    var dataColor = 0

    var isEnabled = true
    /**
     * A val whose fields are overwritten by setBasicAccessibilityData and
     * setAdvancedAccessibilityData; it is not part of equality.
     */
    val accessibilityValue = AccessibilityValue()
    var maxCharacter: Int? = null

    /**
     * A non-ZPlatformViewData argument, including null, yields false through the elvis fallback.
     */
    override fun equals(other: Any?): Boolean {
        val data = other as? ZPlatformViewData
        return (data?.let {
            it.dataValue == dataValue &&
                    it.imageValue == imageValue &&
                    it.listDataValue == listDataValue &&
                    it.mapDataValue == mapDataValue &&
                    it.mapComponentValue == mapComponentValue &&
                    it.webDataBridge == webDataBridge &&
                    it.isHide == isHide &&
                    it.dataColor == dataColor &&
                    it.maxCharacter == maxCharacter &&
                    it.conditionalValue == conditionalValue
        }) ?: false
    }

    /**
     * Calls builder once per position from 0 to count minus 1, each time on a fresh builder, and
     * keeps only positions where both values were set; for count 3 where position 1 sets only
     * latitude, the stored list has 2 coordinates. A count of zero or less leaves an empty list.
     */
    fun setMapData(
        count: Int = 1,
        circleRadius: Int = 1,
        builder: Coordinate.CoordinateBuilder.(position: Int) -> Unit
    ) {
        val data = ArrayList<Coordinate>()
        repeat(count) { coordinates ->
            Coordinate.CoordinateBuilder().apply {
                builder(coordinates)
                build()?.let { coordinate ->
                    data.add(coordinate)
                }
            }
        }
        // Replaces the whole map component value, so any earlier coordinates are discarded rather
        // than appended to.
        mapComponentValue = MapComponentValue(circleRadius, data)
    }


    /**
     * Arguments left out fall back to false, so calling this with none clears both flags set
     * before.
     */
    fun setAdvancedAccessibilityData(
        isScreenReaderFocusable: Boolean = false,
        isKeyboardNavigationCluster: Boolean = false
    ): ZPlatformViewData {
        accessibilityValue.isScreenReaderFocusable = isScreenReaderFocusable
        accessibilityValue.isKeyboardNavigationCluster = isKeyboardNavigationCluster
        return this
    }

    /**
     * Every field is written, so omitted arguments reset contentDescription and haptic feedback to
     * null and the status to ENABLE_ACCESSIBILITY.
     */
    fun setBasicAccessibilityData(
        contentDescription: String? = null,
        isHapticFeedbackEnabled: Boolean? = null,
        accessibilityStatus: AccessibilityStatus = AccessibilityStatus.ENABLE_ACCESSIBILITY
    ): ZPlatformViewData {
        accessibilityValue.contentDescription = contentDescription
        accessibilityValue.isHapticFeedbackEnabled = isHapticFeedbackEnabled
        accessibilityValue.accessibilityStatus = accessibilityStatus
        return this
    }

    /**
     * Builds a new DataValue from the arguments alone, so any field not passed becomes null
     * instead of keeping its earlier value; the image, list and map setters below follow the same
     * rule.
     */
    fun setData(
        data: CharSequence? = null,
        placeHolderData: String? = null,
        rawData: Any? = null
    ): ZPlatformViewData {
        dataValue = DataValue(data, placeHolderData, rawData)
        return this
    }

    fun setImageData(
        placeHolderText: String? = null,
        placeHolderIcon: Drawable? = null,
        photoURL: String? = null,
        rawData: Any? = null
    ): ZPlatformViewData {
        imageValue = ImageValue(placeHolderText, placeHolderIcon, photoURL,rawData)
        return this
    }

    fun setListDataBridge(
        listDataBridge: ZPlatformListDataBridge? = null,
        data: ArrayList<ZPlatformContentPatternData>? = null
    ): ZPlatformViewData {
        listDataValue = ListDataValue(listDataBridge, data)
        return this
    }

    fun setMapDataBridge(
        mapDataBridge: ZPlatformMapDataBridge? = null,
        data: ArrayList<ZPlatformContentPatternData>? = null
    ): ZPlatformViewData {
        mapDataValue = MapDataValue(mapDataBridge, data)
        return this
    }

    fun setWebViewDataBridge(webDataBridge: ZPlatformWebViewDataBridge? = null): ZPlatformViewData {
        this.webDataBridge = webDataBridge
        return this
    }
}
