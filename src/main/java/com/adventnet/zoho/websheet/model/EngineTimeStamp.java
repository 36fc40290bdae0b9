/*
 * Records when each instance is created. A clone gets the time it was cloned instead of the
 * original's time.
 */
package com.adventnet.zoho.websheet.model;

public abstract class EngineTimeStamp {

    private long createdTime;

    public EngineTimeStamp() {
        this.createdTime = System.currentTimeMillis();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Throws CloneNotSupportedException unless the concrete subclass implements Cloneable.
        EngineTimeStamp aClone = (EngineTimeStamp) super.clone();
        aClone.createdTime = System.currentTimeMillis();
        return aClone;
    }

}
