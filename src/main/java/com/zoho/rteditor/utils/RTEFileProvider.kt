package com.zoho.rteditor.utils

import androidx.core.content.FileProvider

/**
 * Declares no members of its own; all behaviour comes from FileProvider.
 */
class RTEFileProvider: FileProvider(){
}
