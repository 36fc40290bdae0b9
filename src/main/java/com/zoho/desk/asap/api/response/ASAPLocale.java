/*
 * Maps one entry of the configuration's locales list. Gson copies the name, i18nFileName and
 * locale strings from JSON keys of the same names, and plain getters and setters expose them.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASAPLocale {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("i18nFileName")
    @Expose
    private String i18nFileName;

    @SerializedName("locale")
    @Expose
    private String locale;

    public String getI18nFileName() {
        return i18nFileName;
    }

    public void setI18nFileName(String i18nFileName) {
        this.i18nFileName = i18nFileName;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
