package com.zoho.creator.framework.model.components

/** A form's titles for adding and editing a record, and whether it keeps no records (stateless). */
class FormComponentInfo(val addRecordTitle: String?, val editRecordTitle: String?, val isStatelessForm: Boolean) : ComponentTypeSpecificInfo
