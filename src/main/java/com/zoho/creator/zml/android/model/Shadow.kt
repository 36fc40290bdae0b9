package com.zoho.creator.zml.android.model

/** Shadow of an element: a preset elevation or a CSS-like custom shadow. */
sealed class Shadow

/** A preset shadow ("Light", "Medium", ...) of the given elevation in dp. */
class PresetShadow(val elevation: Float) : Shadow()

/** A custom shadow: offsets, blur radius and spread in dp, and its colour. */
class CustomShadow(
    val offsetX: Float,
    val offsetY: Float,
    val blurRadius: Float,
    val spread: Float,
    val color: Int
) : Shadow()
