/*
 * Three package-private states, usable only by classes in this data package.
 */
package com.adventnet.zoho.websheet.model.response.data;

enum ViewPortStatus {
    INACTIVE,
    CACHE,
    ACTIVE
}
