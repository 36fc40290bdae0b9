package com.zoho.creator.ui.base;

import unnamed.BaseFileProvider;

/**
 * Declares a concrete file provider of this package on top of BaseFileProvider.
 */
public class ZCFileProvider extends BaseFileProvider {
}
