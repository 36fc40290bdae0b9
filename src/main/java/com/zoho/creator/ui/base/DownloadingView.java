/*
 * An empty class that carries no state or behaviour.
 */
package com.zoho.creator.ui.base;

public class DownloadingView {
}
