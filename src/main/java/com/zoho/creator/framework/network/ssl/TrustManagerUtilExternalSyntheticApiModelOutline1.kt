/*
 * Declares an empty internal abstract class with no members or behavior.
 */
package com.zoho.creator.framework.network.ssl

internal abstract class TrustManagerUtilExternalSyntheticApiModelOutline1 {
}
