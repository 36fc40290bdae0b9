package com.zoho.criptsdk;

public final class R {
}
