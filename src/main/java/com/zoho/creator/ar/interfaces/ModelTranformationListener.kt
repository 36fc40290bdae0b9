package com.zoho.creator.ar.interfaces

/**
 * Registered on a model entity to follow the model's transformations; the entity keeps these
 * listeners but sends them no calls yet.
 */
interface ModelTranformationListener
