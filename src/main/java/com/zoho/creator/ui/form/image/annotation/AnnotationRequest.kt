/*
 * Describes one annotation job: the image path to open, the callback that receives the outcome,
 * and the type and JSON state sent to the annotation screen.
 */
package com.zoho.creator.ui.form.image.annotation

class AnnotationRequest(
    val sourceFilePath: String,
    val callBack : (AnnotationResult) -> Unit
) {

    var annotationType = -1
    var annotateJson : String = ""
    var tempAnnotateJson: String = ""
}
