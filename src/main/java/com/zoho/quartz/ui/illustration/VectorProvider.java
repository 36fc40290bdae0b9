package com.zoho.quartz.ui.illustration;

/**
 * The {@code VectorProvider} interface is implemented by entities that can provide vector data.
 * <p>
 * Classes implementing this interface should be capable of supplying a {@link Vector} object,
 * which represents the necessary data or state related to vector-based operations or content.
 */
public interface VectorProvider {
    /**
     * Vector this object supplies.
     */
    Vector getVector();
}
