/*
 * Static holders for the shared engine, strokes and shake-feedback engine.
 */
package com.zoho.zanalytics;

class Singleton {
    static EngineImpl engine;
    static StrokesImpl strokes;
    static ShakeForFeedbackEngine shakeForFeedbackEngine;
}
