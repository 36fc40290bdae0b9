package com.zoho.creator.ui.base;

public final class BuildConfig {
}
