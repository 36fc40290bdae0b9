package com.zoho.creator.ui.form.contentdescription

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The automation ids the form's field views set: "form_<field display name>_<part>", and
 * "form_<part>" for screen-level controls or a field without a display name.
 */
class FormModuleTestIdProviderTest {

    @Test
    fun fieldPartIdCarriesTheFieldName() {
        assertEquals(
            "form_Email_value",
            FormModuleTestIdProvider.createScopedTestId("Email", FormModuleTestToken.VALUE)
        )
    }

    @Test
    fun emptyFieldNameGivesTheScreenLevelId() {
        assertEquals(
            FormModuleTestIdProvider.createTestId(FormModuleTestToken.SUBFORM_DELETE_ENTRY),
            FormModuleTestIdProvider.createScopedTestId("", FormModuleTestToken.SUBFORM_DELETE_ENTRY)
        )
        assertEquals("form_subform_delete_entry", FormModuleTestIdProvider.createTestId(FormModuleTestToken.SUBFORM_DELETE_ENTRY))
    }
}
