package com.zoho.sheet.android.integration.editor.network.workbookrequest;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;

/**
 * Interface which contains call backs notifications relating to {@link com.zoho.sheet.android.integration.editor.network.workbookrequest} and acts as glue code between components.
 */
public interface WorkbookLoaderListenerPreview {

    /**
     * Called when a workbook is successfully loaded.
     * @param workbook {@link WorkbookPreview} reference to the loaded workbook
     */
    void onWorkbookLoaded(WorkbookPreview workbook);


    /**
     * Called when an workbook load error happens.
     * @param rid Resource id corresponding to the workbook for which error has occured.
     * @param type Type of the document viz native or non native
     * @param description A brief description of the error.
     * @param request The request that failed.
     */
    void onWorkbookLoadError(String rid, String type, String description, Request request);

    /**
     * Called when an exception is thrown while loading the workbook
     * @param rid Resource id corresponding to the requested workbook
     * @param type Type of the document viz native or non native
     * @param e A brief description of the exception.
     */
    void onException(String rid, String type, Exception e);

    /**
     * Called when response from server contains instructions to handle errors or to show messages
     * @param result result returned from server
     */
    void handleError(String result);
}
