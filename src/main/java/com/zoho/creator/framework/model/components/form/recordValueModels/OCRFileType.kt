/*
 * Classifies a file for OCR as PDF, image or unknown, either from an integer code or from a
 * MIME-style "type/format" string.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

enum class OCRFileType(type: Int) {
    UNKNOWN(-1), PDF(1), IMAGE(2);

    private val fileType: Int

    init {
        fileType = type
    }


    companion object{
        private val IMAGE_FORMATS = arrayOf("jpg", "jpeg", "png", "bmp", "tif", "tiff", "webp")
        private val PDF_FORMATS = arrayOf("pdf")
        private val typeMap = HashMap<Int, OCRFileType>()
        /**
         * Fills the code lookup from every constant, so -1, 1 and 2 map back to their constants.
         * Any other code falls to UNKNOWN.
         */
        init {
            for (type in values()) {
                typeMap[type.fileType] = type
            }
        }


        fun getFileType(type: Int): OCRFileType {
            val fileType = typeMap[type]
            return if (fileType != null) fileType else UNKNOWN
        }


        fun getFileType(fileType: String): OCRFileType {
            // Needs exactly two parts and matches the second one case-sensitively: "image/png"
            // gives IMAGE, "application/pdf" gives PDF, and "image/PNG" or "png" gives UNKNOWN.
            val temp = fileType.split("/").toTypedArray()
            if(temp.size == 2){
                val format = temp[1]
                if(IMAGE_FORMATS.contains(format)){
                    return IMAGE
                }
                else if (PDF_FORMATS.contains(format)){
                    return PDF
                }
                else{
                    return UNKNOWN
                }
            }else{
                return UNKNOWN
            }
        }
    }

}
