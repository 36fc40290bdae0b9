package com.zoho.desk.asap.api.repositorys;

/**
 * A sign-in request waiting for the portal's IAM service name: it starts the sign-in SDK with the
 * name once fetched, or with the default scope when the name can't be had.
 */
public interface RepositoryMarker {

    void initializeWithDefaultScope();

    void initializeWithScope(String scope);
}
