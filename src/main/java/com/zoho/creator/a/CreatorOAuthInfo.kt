package com.zoho.creator.a

/**
 * What a sign-in provider is (re)initialised with when the accounts server is chosen at run time
 * (CreatorOAuthProvider.initWithBaseURL); the providers take the server from ZOHOCreator's
 * accounts domain, so it carries nothing of its own yet and callers may pass null.
 */
open class CreatorOAuthInfo
