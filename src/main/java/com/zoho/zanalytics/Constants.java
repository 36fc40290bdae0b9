/*
 * Groups static constants by area; only MultiPart holds values, the CRLF line end and double dash
 * used in multipart bodies.
 */
package com.zoho.zanalytics;

class Constants
{
    static class Api
    {

    }
    static class Messages
    {

    }
    static class Orientation
    {

    }
    static class Size
    {

    }
    static class MultiPart
    {
        static String LINE_END="\r\n";
        static String TWO_HYPHENS ="--";
    }
}
