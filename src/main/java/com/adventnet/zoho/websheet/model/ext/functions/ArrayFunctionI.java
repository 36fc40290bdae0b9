/*
 * Declares no members, so implementing it adds only the type itself.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

public interface ArrayFunctionI {

}
