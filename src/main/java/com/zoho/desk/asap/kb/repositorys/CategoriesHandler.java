package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategoriesList;


/**
 * Callback for KB category list downloads.
 */
public final class CategoriesHandler implements ZDPortalCallback.KBCategoriesCallback {

    public final KBAPIRepo repository;

    public final Function3 onSuccess;

    public final Function1 onFailure;

    public final int refreshMode;
    /**
     * Compared with the number of categories returned to decide whether the fetch was complete.
     */
    public final int expectedCount;

    public CategoriesHandler(KBAPIRepo repository, Function3 onSuccess, Function1 onFailure, int refreshMode, int expectedCount) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.refreshMode = refreshMode;
        this.expectedCount = expectedCount;
    }

    /**
     * Invoked when the category collection fails to load.
     * Clears the local KB database in mode 1, then forwards the failure.
     */
    @Override
    public void onException(final ZDPortalException exception) {
        // Fails fast on a null exception before any data is cleared.
        exception.getClass();

        /*
         * Error code 101 leaves the local data in place.
         */
        if (refreshMode == 1 && exception.getErrorCode() != 101) {
            repository.kbDatabase.clearAllTables();
        }

        onFailure.invoke(exception);
    }

    /**
     * Invoked when the category list is fetched; hands it to the repository for parsing.
     * The last flag tells whether the server returned as many categories as were requested.
     */
    @Override
    public void onKBCategoriesDownloaded(final KBCategoriesList data) {
        // Any mode other than 1 is passed to the parser as a refresh.
        boolean isRefreshRequest = (refreshMode != 1);
        boolean isFullFetch = (data != null && data.getData() != null && data.getData().size() == expectedCount);

        repository.parseCategories(
                null,
                null,
                data,
                onSuccess,
                onFailure,
                isRefreshRequest,
                isFullFetch);
    }
}
