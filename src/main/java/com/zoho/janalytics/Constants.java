/*
 * Text labels for the four screen orientations, kept as shared string constants.
 */
package com.zoho.janalytics;

class Constants {

    final static String PORTRAIT = "portrait";
    final static String LANDSCAPE = "landscape";
    final static String REV_PORTRAIT = "reverse portrait";
    final static String REV_LANDSCAPE = "reverse landscape";
}
