package com.zoho.creator.app

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper

import unnamed.DispatchClickListener
import unnamed.PinActivityAction
import unnamed.ll0

class CustomPinActivity : ll0() {
    init {
        // These base-class fields are set in init, before onCreate runs.
        PinActivityAction(this, 8)
        m = 4
        n = 0
        q = false
    }

    lateinit var sharedPreferences: SharedPreferences

    override fun O() {
        val builder = ZCBaseUtil.showTwoButtonAlert(
            this,
            resources.getString(R.string.passcodescreen_dialog_title),
            resources.getString(R.string.passcodescreen_dialog_content),
            resources.getString(R.string.ui_label_ok)
        )
        // -1 is the positive button of the dialog.
        val button = AlertDialogUtil.findButton(builder, -1)
        button.setOnClickListener(
            DispatchClickListener(
                11,
                builder,
                this,
                this
            )
        )
    }

    override fun attachBaseContext(baseContext: Context) {
        // Wrapping the base context applies the app theme to resources read by this screen.
        super.attachBaseContext(ZCThemeContextWrapper.create(baseContext))
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Attempts are read from stored preferences before super.onCreate, so the base class sees
        // the saved count; it starts at 0 when nothing is stored.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        n = sharedPreferences.getInt("PASSCODE_ATTEMPTS", 0)
        super.onCreate(savedInstanceState)
    }
}
