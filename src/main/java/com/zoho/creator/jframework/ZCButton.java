package com.zoho.creator.jframework;

/** A button of a form in the older model; a rule can enable or disable it. */
public class ZCButton {
}
