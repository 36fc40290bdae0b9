package com.zoho.creator.ui.base;

import androidx.core.content.FileProvider;

/**
 * Declares a concrete file provider of this package on top of FileProvider.
 */
public class ZCFileProvider extends FileProvider {
}
