/*
 * Final class with no members, so it adds no behavior.
 */
package com.zoho.desk.asap.asap_community.utils;

public final class PlaceholderUtils {
}
