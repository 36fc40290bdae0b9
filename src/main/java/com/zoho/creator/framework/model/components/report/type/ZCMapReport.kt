package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType

/** A map report: a list report whose records are placed by an address or location field. */
class ZCMapReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                  componentLinkName: String) : ZCListReport(zcApp, componentType, componentName, componentLinkName) {

    /** Set while the records shown are those around a place the user picked on the map. */
    private var recInSpecificLocOFMap = false

    fun isGetRecInSpecificLocOFMap(): Boolean = recInSpecificLocOFMap

    fun setRecInSpecificLocOFMap(recInSpecificLocOFMap: Boolean) {
        this.recInSpecificLocOFMap = recInSpecificLocOFMap
    }

    /** The records placed exactly at the given point. */
    fun getRecords(latitude: Double, longitude: Double): List<com.zoho.creator.framework.model.components.report.ZCRecord> =
        getRecords().filter { it.latitude == latitude && it.longitude == longitude }
}
