/*
 * Static holders for the package's shared engine and strokes instances.
 */
package com.zoho.janalytics;

public class Singleton {
	static EngineImpl engine;
	static StrokesImpl strokes;
}
