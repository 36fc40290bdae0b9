package com.zoho.creator.framework.network.ssl.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.R
import com.zoho.creator.framework.network.ssl.SSLCertificateHolder
import com.zoho.creator.framework.network.ssl.SSLUtil
import com.zoho.creator.framework.network.ssl.ZCCertificateException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator

class SSLSecurityConsentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark status bar icons on a light background
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.parseColor("#F7F9FA")

        setContentView(R.layout.activity_ssl_security_consent_layout)

        // A missing extra falls back to the key "-1", so it is handled the same way as a key with
        // no registered holder.
        val exceptionUniqueKey = intent.getStringExtra("EXCEPTION_UNIQUE_KEY")
        // Without a holder there is nothing to show or retry, so the screen closes; the return
        // keeps the rest of onCreate from running.
        val holder: SSLCertificateHolder = SSLUtil.getIntentDataFromCache(exceptionUniqueKey ?: "-1") ?: run {
            finish()
            return
        }

        val domain = holder.hostName

        val message = findViewById<TextView>(R.id.ssl_security_consent_layout_message)!!
        val learnMoreMessage = findViewById<TextView>(R.id.ssl_security_consent_layout_learn_more_message)!!
        val confirmCheckbox = findViewById<CheckBox>(R.id.ssl_security_consent_layout_confirm_checkbox)!!
        val continueBtn = findViewById<Button>(R.id.ssl_security_consent_layout_continue_action_btn)!!
        val secondaryBtn = findViewById<Button>(R.id.ssl_security_consent_layout_secondary_action_btn)!!

        // Show "Sign out" instead of the default label when both checks pass.
        // Both flags are read once here; the secondary button's click handler uses these values,
        // not the state at click time.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isOnline = connectivityManager?.activeNetworkInfo?.isConnected == true
        val isLoggedIn = ZOHOUser.isUserLoggedIn()

        if (isOnline && isLoggedIn) {
            secondaryBtn.text = resources.getString(R.string.framework_ui_label_signout)
        }

        // Build message: bold the URL
        val plainText = resources.getString(R.string.network_ssl_security_consent_message, "https://$domain")
        val spannable = SpannableStringBuilder(plainText)
        // Span covers the scheme plus the domain. For an 11-character domain, domainStart is
        // schemeStart + 8 and domainEnd is schemeStart + 19.
        val schemeStart = spannable.indexOf("https://", 0, false)
        // Searching from schemeStart finds the domain inside the inserted URL, not an earlier copy
        // of it elsewhere in the message.
        val domainStart = spannable.indexOf(domain, schemeStart, false)
        val domainEnd = domainStart + domain.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), schemeStart, domainEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.text = spannable

        // Learn More opens the trust centre page
        learnMoreMessage.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.network_ssl_security_consent_trust_centre_url)))
            startActivity(intent)
        }

        // Continue is enabled only while the checkbox is checked
        confirmCheckbox.setOnCheckedChangeListener { _, isChecked ->
            continueBtn.isEnabled = isChecked
            continueBtn.alpha = if (isChecked) 1.0f else 0.5f
        }

        continueBtn.setOnClickListener {
            // The certificate is trusted from now on and the caller retries its request.
            SSLUtil.allowThisCertificate(holder)
            setResult(RESULT_OK)
            finish()
        }

        secondaryBtn.setOnClickListener {
            // Both branches close the screen; only the online and logged-in case logs out first.
            if (isOnline && isLoggedIn) {
                ZOHOCreator.getMobileInterface()?.signOutFromApp(this)
                finish()
            } else {
                finish()
            }
        }
    }

    companion object {

        private const val EXCEPTION_UNIQUE_KEY = "EXCEPTION_UNIQUE_KEY"

        /** The intent that asks the user whether to trust the certificate of [holder]'s host. */
        fun getIntentForCertificateHolder(context: Context, holder: SSLCertificateHolder): Intent {
            val uniqueKey = holder.hostName + "_" + System.currentTimeMillis()
            SSLUtil.addToIntentCache(uniqueKey, holder)
            val intent = Intent(context, SSLSecurityConsentActivity::class.java)
            intent.putExtra(EXCEPTION_UNIQUE_KEY, uniqueKey)
            return intent
        }

        fun getIntentForException(context: Context, exception: ZCCertificateException): Intent {
            return getIntentForCertificateHolder(context, exception.certificateDetails)
        }
    }
}
