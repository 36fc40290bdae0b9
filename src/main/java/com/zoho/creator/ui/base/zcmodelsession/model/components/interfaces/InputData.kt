package com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces

/**
 * Input handed to a [ClientHelper].
 */
interface InputData {
}
