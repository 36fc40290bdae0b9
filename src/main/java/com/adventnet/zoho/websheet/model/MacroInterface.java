/*
 * Declares no methods, so implementing it only adds the type.
 */
package com.adventnet.zoho.websheet.model;

public interface MacroInterface {
}
