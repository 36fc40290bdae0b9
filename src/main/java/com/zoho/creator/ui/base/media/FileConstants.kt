/*
 * Declares FileConstants as a class with no body or members.
 */
package com.zoho.creator.ui.base.media

class FileConstants
