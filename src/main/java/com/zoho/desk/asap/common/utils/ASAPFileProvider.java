package com.zoho.desk.asap.common.utils;

import unnamed.BaseFileProvider;

/**
 * Exists as its own class so it can be registered as a distinct provider.
 */
public class ASAPFileProvider extends BaseFileProvider {

    // Intentionally left empty; adds no behaviour of its own.

}
