/*
 * Hosts a full-screen rich text editor for one field and returns its HTML to the calling activity.
 * onCreate fills the view model's string from the "initialContent" extra only when that string is
 * still blank, reads the tool list and field title from the intent, and wires the toolbar's cancel
 * and done actions. It then composes EditorContent, whose AndroidView factory builds the
 * RichTextEditor, stores it in editor and calls ensureContentLoaded. Done runs saveAndFinish,
 * which reads the HTML back from that editor and returns it under "richtextContent"; cancel and
 * back return RESULT_CANCELED with no data.
 */
package com.zoho.creator.ui.richtexteditor.richtext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.richtexteditor.R
import com.zoho.rteditor.RichTextEditor
import com.zoho.rteditor.ToolType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import unnamed.StringStateHolder
import java.util.EnumSet

class RichTextEditorActivity : ZCBaseActivity() {
    /**
     * Holds the HTML across configuration changes, because the viewModels delegate keeps it when
     * the activity is recreated; it is both the editor's starting content and the value handed
     * back.
     */
    private val viewModel: StringStateHolder by viewModels()

    /** The editor on screen, once the editor area is built. */
    private var editor: RichTextEditor? = null

    /**
     * Starts the editor's reset command when the current content has no visible text.
     */
    fun ensureContentLoaded(editorHost: RichTextEditor) {
        // The decision rests on visible text, not raw HTML: Jsoup drops the tags, so "<p><br></p>"
        // yields "" and triggers focusing, while "<p>Hi</p>" yields "Hi" and leaves the editor
        // alone.
        val html = viewModel.current.value
        val document = Jsoup.parseBodyFragment(html)
        val innerText = document.text()
        if (innerText.isEmpty()) {
            editorHost.scope.launch {
                // The two 50 ms waits give the new web view time before it takes focus and runs
                // the script, and again before the keyboard is requested; SHOW_IMPLICIT asks for
                // the keyboard without forcing it.
                delay(50)
                editorHost.getWebView().requestFocus()
                editorHost.runScript("editor.focus();")
                delay(50)
                editorHost.getWebView().apply {
                    requestFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    // Colors
    private val primaryColor = Color(4294440954L)
    private val secondaryColor = Color(4280559144L)

    init {
        Color(4279177235L)
        Color(4293191405L)
    }

    private var isInitialized = false
    private var isFinishing = false
    private var enabledTools: EnumSet<ToolType> = EnumSet.noneOf(ToolType::class.java)

    /**
     * Setup
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartApp reports true, the rest of onCreate does not run, so no content view,
        // toolbar or editor is set up.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        ZCBaseUtil.applyThemeToActivity(ZOHOCreator.getCurrentApplication()?.themeColor ?: 1, this@RichTextEditorActivity, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this@RichTextEditorActivity, R.layout.activity_richtext_editor))

        // Only a blank value is replaced, so HTML already held after a recreation is not
        // overwritten by the original extra.
        if (viewModel.current.value.isBlank()) {
            viewModel.current.value = intent.getStringExtra("initialContent") ?: ""
        }

        // Parse enabled tools from Intent
        val toolsArrayList = intent.getStringArrayListExtra("toolsList")
        // A null list enables every tool, an empty list enables none, and names that
        // ToolType.fromValue does not recognise are dropped.
        enabledTools = when {
            toolsArrayList != null -> {
                if (toolsArrayList.isNotEmpty()) {
                    val toolList = toolsArrayList.mapNotNull { ToolType.fromValue(it) }
                    // EnumSet.copyOf throws on an empty plain collection, so a list whose every
                    // name is rejected falls back to an empty set instead.
                    if (toolList.isEmpty()) EnumSet.noneOf(ToolType::class.java) else EnumSet.copyOf(toolList)
                } else {
                    // Empty list means no tools enabled
                    EnumSet.noneOf(ToolType::class.java)
                }
            }
            else -> {
                // List is null means all tools enabled
                EnumSet.allOf(ToolType::class.java)
            }
        }

        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        toolBar.title = ""
        setSupportActionBar(toolBar)
        ZCBaseUtil.setupCustomToolbar(this, toolBar, 2, "", -1)
        // Cancel and done get a borderless ripple and are made clickable before their listeners
        // are set; done always passes true to saveAndFinish.
        toolBar.findViewById<RelativeLayout>(R.id.backCancelActionLayout).setRippleBackground()
            .setOnClickListener { cancelEditing() }
        toolBar.findViewById<View>(R.id.doneActionLayout).setRippleBackground()
            .setOnClickListener { saveAndFinish(true) }
        toolBar.findViewById<ZCCustomTextView>(R.id.actionBarTitle).setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        toolBar.findViewById<ZCCustomTextView>(R.id.doneActionTextView).apply {
            text = resources.getString(R.string.ui_label_done)
            textSize = 16f
        }
        toolBar.findViewById<ZCCustomTextView>(R.id.backCancelActionTextView).apply {
            text = resources.getString(R.string.ui_label_cancel)
            textSize = 16f
        }
        // The title comes from the "fieldDisplayName" extra and is empty when that extra is
        // absent.
        toolBar.findViewById<ZCCustomTextView>(R.id.actionBarTitle).text = intent.getStringExtra("fieldDisplayName") ?: ""
        findViewById<ComposeView>(R.id.compose_view).setContent {
            EditorContent()
        }
    }

    /**
     * The editor: a column whose editor area fills the rest of the screen on the light or dark
     * background; once the editor is built, an empty content starts it focused with the keyboard.
     */
    @Composable
    private fun EditorContent() {
        // The background follows the system dark setting, not the app theme applied in onCreate.
        val backgroundColor = if (isSystemInDarkTheme()) secondaryColor else primaryColor
        Column(Modifier.fillMaxSize()) {
            // The factory runs when the view is first created. It starts the editor from the view
            // model's current HTML and keeps the editor for saveAndFinish, while weight(1f) lets
            // the editor take all the height left in the column.
            AndroidView(
                factory = { context ->
                    val editor = RichTextEditor(context, viewModel.current.value)
                    this@RichTextEditorActivity.editor = editor
                    ensureContentLoaded(editor)
                    editor.getWebView()
                },
                modifier = Modifier.weight(1f).background(backgroundColor)
            )
        }
    }

    /**
     * Takes the editor's content into the view model, then hands it back as a success result under
     * "richtextContent" and closes.
     */
    fun saveAndFinish(saveFromEditMode: Boolean) {
        // With no editor yet, the activity closes without setting a result, so the caller receives
        // the default RESULT_CANCELED.
        val editor = editor ?: return finish()
        // Reading, storing and returning the HTML happen in order inside the editor's scope, so
        // finish runs only after getHtml has given its value.
        editor.scope.launch {
            viewModel.current.value = editor.getHtml()
            setResult(RESULT_OK, Intent().putExtra("richtextContent", viewModel.current.value))
            finish()
        }
    }

    fun cancelEditing() {
        // The result is set before finish(), so it reaches the caller with the activity's result.
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Back marks the result as cancelled before the default back handling runs.
     */
    override fun onBackPressed() {
        // （Androidの標準的な戻るボタンの挙動）の実行も行っています。
        setResult(RESULT_CANCELED)
        super.onBackPressed()
        finish()
    }

    private fun View.setRippleBackground() = this.apply {
        val outValue = TypedValue()
        // Resolving with resolveRefs set to true yields the drawable resource id of the theme's
        // borderless selectable background, which then becomes the view's background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
        isClickable = true
        isFocusable = true
    }


}
