package com.zoho.creator.framework.utils;

import java.util.Objects;

/** One request parameter or header: a name and its (possibly null) value. */
public class BasicNameValuePair implements java.io.Serializable {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? String.valueOf(name) : name + "=" + value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BasicNameValuePair)) return false;
        BasicNameValuePair pair = (BasicNameValuePair) other;
        return Objects.equals(name, pair.name) && Objects.equals(value, pair.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
