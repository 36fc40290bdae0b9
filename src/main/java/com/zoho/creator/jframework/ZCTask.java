package com.zoho.creator.jframework;

/** A task of a form rule in the older model (ZCRule keeps its tasks). */
public class ZCTask {
}
