/*
 * Lists every translation key and its text side by side: first the entries of the resource bundle
 * from CreatorApiClient, then every field of R.string resolved through getString. Both sources
 * feed two parallel lists that TranslationAdapter shows in a RecyclerView. Three counters show the
 * key count, the number of R.string fields that could not be resolved, and the text count. Four
 * buttons jump or smooth-scroll to the first or last row.
 */
package com.zoho.creator.app

import android.content.res.Resources
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCCustomTextView
import unnamed.CreatorApiClient
import unnamed.HostActivity

class TranslationActivity : HostActivity()  {

    /**
     * Counters set once in onCreate and filled after both lists are built.
     */
    private lateinit var keyCountView: ZCCustomTextView
    private lateinit var errorCountView: ZCCustomTextView
    private lateinit var stringsCountView: ZCCustomTextView

    private companion object {
        /**
         * Starting value of the unresolved-resource counter.
         */
        const val INITIAL_COUNT = 0
    }
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The system bars stay shown on this screen.
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        setContentView(R.layout.activity_translation)

        val translationRecyclerView =
            findViewById<RecyclerView>(R.id.translation_recycler_view)
        val smoothDownClick = findViewById<ZCCustomTextView>(R.id.scroll_down_smooth)
        val speedDownClick = findViewById<ZCCustomTextView>(R.id.scroll_down_speed)
        val smoothUpClick = findViewById<ZCCustomTextView>(R.id.scroll_up_smooth)
        val speedUpClick = findViewById<ZCCustomTextView>(R.id.scroll_up_speed)
        keyCountView = findViewById<ZCCustomTextView>(R.id.key_count)
        errorCountView = findViewById<ZCCustomTextView>(R.id.error_count)
        stringsCountView = findViewById<ZCCustomTextView>(R.id.values_count)
        // keysList and stringsList grow together, one entry each per key, so index i of one
        // matches index i of the other.
        val keysList = ArrayList<String>()
        val stringsList = ArrayList<String>()
        val creatorTranslationResources: java.util.ResourceBundle = CreatorApiClient.getResourceBundle()
        val resourceEnumerations: java.util.Enumeration<String> = creatorTranslationResources.keys
        // Walks every key the bundle reports, including keys of any parent bundle.
        while (resourceEnumerations.hasMoreElements()) {
            val className: String = resourceEnumerations.nextElement()
            keysList.add(className)
            stringsList.add(creatorTranslationResources.getString(className))
        }
        var resourceFieldFloat = INITIAL_COUNT
        val stringsResource = R.string::class.java
        // Reflection over the public fields of R.string. Each field is a static int, so
        // getInt(null) reads its resource id.
        val fields = stringsResource.fields as Array<java.lang.reflect.Field>
        for (field in fields) {
            val resourceId = field.getInt(null)
            var stringInField = "Exception"
            // A missing resource shows the not-found text, and any other exception leaves the text
            // as Exception. Both add one to the error count, and the key is listed either way.
            try {
                stringInField = getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                resourceFieldFloat++
                stringInField = "Resource not found for key"
            } catch (e: Exception) {
                resourceFieldFloat++
            }
            keysList.add(field.getName())
            stringsList.add(stringInField)
        }
        // Keys and String are always equal because both lists grow together. For example, 10
        // bundle keys plus 200 fields gives Keys=210 and String=210, and if 3 fields fail, Err=3.
        keyCountView.setText("Keys" + "=" + keysList.size)
        errorCountView.setText("Err" + "=" + resourceFieldFloat)
        stringsCountView.setText("String" +
            "=" + stringsList.size)

        val translationAdapter = TranslationAdapter(this, keysList, stringsList)
        translationRecyclerView.setAdapter(translationAdapter)
        translationRecyclerView.setLayoutManager(LinearLayoutManager(this))
        // The down buttons target the last row at itemCount - 1 and the up buttons target row 0;
        // smoothScrollToPosition animates, while scrollToPosition jumps.
        smoothDownClick.setOnClickListener { translationRecyclerView.smoothScrollToPosition(translationAdapter.itemCount - 1) }
        speedDownClick.setOnClickListener { translationRecyclerView.scrollToPosition(translationAdapter.itemCount - 1) }
        smoothUpClick.setOnClickListener { translationRecyclerView.smoothScrollToPosition(0) }
        speedUpClick.setOnClickListener { translationRecyclerView.scrollToPosition(0) }
    }
}
