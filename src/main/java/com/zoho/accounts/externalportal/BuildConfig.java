package com.zoho.accounts.externalportal;

public final class BuildConfig {

}
