package com.zoho.desk.platform.sdk;

/**
 * Represents the state of the SDK's UI initialisation.
 */
public enum InitializeStatus {
    /**
     * NONE, before initialisation; AppDataLoader sets SUCCESS and InitFailureAction sets FAILED.
     */
    NONE,
    SUCCESS,
    IN_PROGRESS,
    FAILED;
}
