/*
 * Declares a class implementing SignOutUtil.Callback with no body.
 */
package com.zoho.creator.ui.base

class SignOutAsyncCallback : SignOutUtil.Callback
