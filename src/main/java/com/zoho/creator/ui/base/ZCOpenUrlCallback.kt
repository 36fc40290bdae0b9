/*
 * Declares a marker interface that has no members of its own.
 */
package com.zoho.creator.ui.base

interface ZCOpenUrlCallback {}
