/*
 * Marker interface with no members, implemented by the relationship repository.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

interface XLSXRepository {
}
