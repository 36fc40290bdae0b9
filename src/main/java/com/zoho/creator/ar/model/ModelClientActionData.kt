package com.zoho.creator.ar.model

/**
This class represents data associated with a client action performed on a model.
@property isClientAction A flag indicating whether the action was initiated by the client.
@property clientActionType A constant representing the specific type of client action performed. Defaults to 1.
@constructor Creates a new ModelClientActionData object with the provided flag and action type.
*/
class ModelClientActionData(val isClientAction: Boolean, val clientActionType: Int = 1) {

    /**
     * Empty companion object, so extension members can be added to it.
     */
    companion object
}
