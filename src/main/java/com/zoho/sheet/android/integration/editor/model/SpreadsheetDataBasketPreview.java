/*
 * A mutable pair of workbook and user profile, where either part stays null until set.
 * ZSheetContainerPreview keeps one per resource id and fills the two parts independently.
 */
package com.zoho.sheet.android.integration.editor.model;

import com.zoho.sheet.android.integration.editor.model.user.UserProfilePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;

public class SpreadsheetDataBasketPreview {//Holds the workbook and the user profile of a document
    private WorkbookPreview workbook;
    private UserProfilePreview userProfile;

    public WorkbookPreview getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookPreview workbook) {
        this.workbook = workbook;
    }

    public UserProfilePreview getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfilePreview user) {
        this.userProfile = user;
    }
}
