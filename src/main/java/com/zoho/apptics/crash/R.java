package com.zoho.apptics.crash;

public final class R {
}
