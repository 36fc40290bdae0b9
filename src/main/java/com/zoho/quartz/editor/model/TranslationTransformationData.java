package com.zoho.quartz.editor.model;

public final class TranslationTransformationData extends TransformationData {
    /**
     * Shared single instance; the private constructor stops any other from being made.
     */
    public static final TranslationTransformationData INSTANCE = new TranslationTransformationData();
    private TranslationTransformationData() {
        // Passes null to the base class, so this type carries no extra data of its own.
        super(null);
    }
}
