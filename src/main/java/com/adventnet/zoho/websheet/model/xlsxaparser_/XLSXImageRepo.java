/*
 * An XLSXRepository implementation that declares no members of its own.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXImageRepo implements XLSXRepository {

}
