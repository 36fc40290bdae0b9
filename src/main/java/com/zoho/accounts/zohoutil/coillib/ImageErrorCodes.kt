/*
 * Lists image failures with fixed descriptions. setTrace attaches a throwable, and because each
 * constant is a single shared object, the last trace set stays until it is replaced.
 */
package com.zoho.accounts.zohoutil.coillib

enum class ImageErrorCodes(private var description: String) {

    PHOTO_FETCH_FAILED("Photo fetch failed"),

    PERMISSION_FAILED_FOR_CAMERA("Permission needed to access camera"),

    PERMISSION_FAILED_FOR_STORAGE("Permission needed to access gallery"),

    PHOTO_URL_FAILED("Required image url is null"),

    PHOTO_UNSELECTED("Photo not selected");

    private var trace: Throwable = Exception("No Exception")

    fun setTrace(trace: Throwable) {
        this.trace = trace
    }

}
