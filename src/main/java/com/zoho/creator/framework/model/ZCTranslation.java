package com.zoho.creator.framework.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** How an application is translated: the kind of language choice, the languages offered and the default one. */
public class ZCTranslation implements Parcelable {

    public static final int LANGUAGE_TYPE_DEVICE_LANGUAGE = 1;
    public static final int LANGUAGE_TYPE_LOGIN_USER_LANGUAGE = 2;
    public static final int LANGUAGE_TYPE_USER_DEFINED_LANGUAGE = 3;
    public static final int LANGUAGE_TYPE_ENFORCED_LANGUAGE = 4;

    /** One language offered and whether it is written right to left. */
    public static class LanguageConfiguration {
        private final String language;
        private final boolean isRtl;

        public LanguageConfiguration(String language, boolean isRtl) {
            this.language = language;
            this.isRtl = isRtl;
        }

        public String getLanguage() { return language; }

        public boolean isRtl() { return isRtl; }
    }

    private final String translationType;
    private final List<LanguageConfiguration> languageConfigurations;
    private final String defaultLanguage;

    public ZCTranslation(String translationType, List<LanguageConfiguration> languageConfigurations, String defaultLanguage) {
        this.translationType = translationType;
        this.languageConfigurations = languageConfigurations == null ? new ArrayList<LanguageConfiguration>() : languageConfigurations;
        this.defaultLanguage = defaultLanguage;
    }

    public String getTranslationType() { return translationType; }

    public List<LanguageConfiguration> getLanguageConfigurations() { return languageConfigurations; }

    /** The names of the languages offered. */
    public List<String> getLanguagesList() {
        List<String> names = new ArrayList<>();
        for (LanguageConfiguration configuration : languageConfigurations) names.add(configuration.getLanguage());
        return names;
    }

    public String getDefaultLanguage() { return defaultLanguage; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(translationType);
        parcel.writeString(defaultLanguage);
        parcel.writeInt(languageConfigurations.size());
        for (LanguageConfiguration configuration : languageConfigurations) {
            parcel.writeString(configuration.getLanguage());
            parcel.writeByte((byte) (configuration.isRtl() ? 1 : 0));
        }
    }

    public static final Creator<ZCTranslation> CREATOR = new Creator<ZCTranslation>() {
        @Override
        public ZCTranslation createFromParcel(Parcel parcel) {
            String type = parcel.readString();
            String defaultLanguage = parcel.readString();
            int count = parcel.readInt();
            List<LanguageConfiguration> configurations = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                configurations.add(new LanguageConfiguration(parcel.readString(), parcel.readByte() != 0));
            }
            return new ZCTranslation(type, configurations, defaultLanguage);
        }

        @Override
        public ZCTranslation[] newArray(int size) { return new ZCTranslation[size]; }
    };
}
