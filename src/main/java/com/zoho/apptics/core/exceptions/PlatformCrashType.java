/*
 * Lists three crash origins (native, JavaScript and Flutter), each tagged with a lowercase label
 * string.
 */
package com.zoho.apptics.core.exceptions;

public enum PlatformCrashType {
    NATIVE_CRASH("native_crash"),
    JS_CRASH("js_crash"),
    FLUTTER_CRASH("flutter_crash");

    private final String frameworkName;

    PlatformCrashType(String frameworkName) {
        this.frameworkName = frameworkName;
    }
}
