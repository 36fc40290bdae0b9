package com.zoho.creator.ui.base

/**
 * Holds no members or behaviour yet.
 */
class NFCImplHelper {
	/*Not Implemented Yet*/
}
