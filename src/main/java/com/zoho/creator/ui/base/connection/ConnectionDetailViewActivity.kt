package com.zoho.creator.ui.base.connection

import android.os.Bundle
import android.widget.FrameLayout
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

/**
 * A connection's details on their own screen, opened from the connection list: hosts
 * ConnectionDetailViewFragment, which reads the launch extras (the app, the connection, the
 * dashboard-theme flag) as its arguments and sets this screen's result when the connection changed.
 */
class ConnectionDetailViewActivity : ZCAppBasedUIContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = intent.getParcelableExtra<ZCApplication>("ZC_APPLICATION")
        if (application != null) {
            ZCBaseUtil.applyThemeToActivity(application.themeColor, this, false)
        }
        val container = FrameLayout(this)
        container.id = R.id.container
        setContentView(container)
        // A restored screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // Made by name through the fragment factory, so this screen builds apart from its
            // fragment.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, "com.zoho.creator.ui.base.connection.ConnectionDetailViewFragment")
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }
}
