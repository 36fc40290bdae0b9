/*
 * Holds an application's translation settings and lets them travel through an Android Parcel.
 * writeToParcel writes the type, the default language, then a count followed by one language name
 * and right-to-left flag per entry, and CREATOR reads them back in exactly that order to rebuild
 * the object.
 */
package com.zoho.creator.framework.model

import android.os.Parcel
import android.os.Parcelable

/** How an application is translated: the kind of language choice, the languages offered and the default one. */
class ZCTranslation(
    val translationType: String,
    languageConfigurations: List<LanguageConfiguration>?,
    val defaultLanguage: String?
) : Parcelable {

    /** One language offered and whether it is written right to left. */
    class LanguageConfiguration(val language: String, val isRtl: Boolean)

    /**
     * A null list from the caller becomes an empty one, so the rest of the class never checks for
     * null.
     */
    val languageConfigurations: List<LanguageConfiguration> = languageConfigurations ?: ArrayList()

    /** The names of the languages offered. */
    val languagesList: List<String>
        get() = languageConfigurations.map { it.language }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(translationType)
        parcel.writeString(defaultLanguage)
        // The count goes first so the reader knows how many name and flag pairs follow.
        parcel.writeInt(languageConfigurations.size)
        for (configuration in languageConfigurations) {
            parcel.writeString(configuration.language)
            // Written as byte 1 or 0, since the flag is read back with readByte.
            parcel.writeByte((if (configuration.isRtl) 1 else 0).toByte())
        }
    }

    companion object {
        const val LANGUAGE_TYPE_DEVICE_LANGUAGE = 1
        const val LANGUAGE_TYPE_LOGIN_USER_LANGUAGE = 2
        const val LANGUAGE_TYPE_USER_DEFINED_LANGUAGE = 3
        const val LANGUAGE_TYPE_ENFORCED_LANGUAGE = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<ZCTranslation> {
            override fun createFromParcel(parcel: Parcel): ZCTranslation {
                // A null string read back becomes empty, because translationType cannot be null.
                val type = parcel.readString().orEmpty()
                val defaultLanguage = parcel.readString()
                // Builds a list of the written count, reading each pair in turn; a count of 2
                // reads name, flag, name, flag.
                val configurations = List(parcel.readInt()) {
                    LanguageConfiguration(parcel.readString().orEmpty(), parcel.readByte().toInt() != 0)
                }
                return ZCTranslation(type, configurations, defaultLanguage)
            }

            override fun newArray(size: Int): Array<ZCTranslation?> = arrayOfNulls(size)
        }
    }
}
