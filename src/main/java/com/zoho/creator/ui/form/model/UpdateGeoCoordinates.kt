/*
 * Copies changedInputField into geoCoordinates and keeps the action loader after a button click.
 */
package com.zoho.creator.ui.form.model

fun updateGeoCoordinates(model: FormViewModel): Boolean {
    model.geoCoordinates = model.changedInputField
    if (model.buttonClickDone) {
        model.retainActionLoader = true
    }
    return true
}
