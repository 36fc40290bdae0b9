package com.zoho.creator.ui.base.connection

import android.os.Bundle
import android.widget.FrameLayout
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

/**
 * A data source of the app on its own screen, started by ConnectionUtil.openDataSourceView and from
 * a connection's details: hosts DataSourceViewFragment, which reads the launch extras (the app,
 * its connections and the data source) as its arguments.
 */
class DataSourceViewActivity : ZCAppBasedUIContainerActivity() {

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
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, "com.zoho.creator.ui.base.connection.DataSourceViewFragment")
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }
}
