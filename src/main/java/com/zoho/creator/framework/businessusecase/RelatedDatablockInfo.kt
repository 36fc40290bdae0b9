/*
 * Holds the related record, identifier, block and view ids; only the block and view ids are
 * publicly readable.
 */
package com.zoho.creator.framework.businessusecase

class RelatedDatablockInfo(private val relatedRecordId:String, private val identifier:String, val blockIdentifier:String, val relatedViewId:String) {
	
}
