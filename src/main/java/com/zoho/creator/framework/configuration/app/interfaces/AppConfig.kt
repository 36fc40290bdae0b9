package com.zoho.creator.framework.configuration.app.interfaces

/**
 * How the app is set up: the full app over all of the user's applications (no config), one
 * application ([com.zoho.creator.framework.configuration.app.IndividualCreatorAppConfig]) or a
 * customer portal ([com.zoho.creator.framework.configuration.app.PortalAppConfig]).
 */
interface AppConfig
