package com.zoho.desk.platform.proto.core;

public final class R {
    private R() { /* not instantiable */ }
}
