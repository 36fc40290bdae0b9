/*
 * Declares an interface that has no members of its own.
 */
package com.zoho.creator.ui.base;

public interface ZCInvalidTokenErrorListener {
}
