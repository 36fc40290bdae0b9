/*
 * Holds a column's display name and its optional sum, min, max and average strings.
 */
package com.zoho.creator.framework.model.components.report

class ZCColumnAggregateData(val fieldDisplayName: String) {

    var sum: String? = null

    var minValue: String? = null

    var maxValue: String? = null

    var average: String? = null

}
