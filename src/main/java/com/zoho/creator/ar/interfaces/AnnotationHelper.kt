package com.zoho.creator.ar.interfaces

/**
 * The scene side that places an annotation entity's node; the entity holds it but calls
 * nothing on it yet.
 */
interface AnnotationHelper
