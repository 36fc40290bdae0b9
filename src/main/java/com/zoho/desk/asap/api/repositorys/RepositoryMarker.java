package com.zoho.desk.asap.api.repositorys;

/**
 * Empty marker interface; it declares no members.
 */
public interface RepositoryMarker {
}
