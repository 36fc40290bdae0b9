/*
 * A separate FileProvider subclass that adds no behaviour of its own.
 */
package com.zoho.sheet.android.integration;

import androidx.core.content.FileProvider;

public class ZSheetFileProvider extends FileProvider {
}
