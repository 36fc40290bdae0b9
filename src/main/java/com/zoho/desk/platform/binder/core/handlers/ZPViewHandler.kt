/*
 * Declares a view handler that adds nothing beyond ZPBaseHandler's refresh.
 */
package com.zoho.desk.platform.binder.core.handlers

interface ZPViewHandler : ZPBaseHandler
