package com.zoho.creator.ui.form.staterestoration.model

/**
 * One open form's state-restoration session: the form's saved field states are stored in the
 * form's local database (FormDataBase) under this session id.
 */
class FormStateSession(val sessionID: String)
