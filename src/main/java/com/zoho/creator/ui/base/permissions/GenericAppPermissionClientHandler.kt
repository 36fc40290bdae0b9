/*
 * Declares a memberless interface that GenericAppPermissionClientHandlerImpl implements.
 */
package com.zoho.creator.ui.base.permissions

interface GenericAppPermissionClientHandler
