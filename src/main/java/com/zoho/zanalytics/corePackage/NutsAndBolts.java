/*
 * Holds two empty nested classes with no fields or methods.
 */
package com.zoho.zanalytics.corePackage;

class NutsAndBolts {


    /**
     * A different type from the com.zoho.jcoreengine.EngineFailure that Gasoline throws.
     */
    static class EngineFailure {

    }

    static class Config {

    }
}
