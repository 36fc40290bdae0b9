package com.zoho.rteditor.utils

import unnamed.BaseFileProvider

/**
 * Declares no members of its own; all behaviour comes from BaseFileProvider.
 */
class RTEFileProvider: BaseFileProvider(){
}
