package com.zoho.creator.ui.base.connection

/**
 * The screen that hosts a connection form (the auth-params sheet); the form reports back to it
 * when the authorization is done.
 */
interface ConnectionFormClientHelper
