/*
 * Declares an empty class with no members.
 */
package com.zoho.creator.ui.base.zcmodelsession.utils

class ZCComponentBasedUIContainerUtil
