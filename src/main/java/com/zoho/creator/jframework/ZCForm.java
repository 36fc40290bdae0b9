package com.zoho.creator.jframework;

/** A form of the older model; the offline store keeps its submissions, lookup choices and hidden and disabled fields by form. */
public class ZCForm {
}
