package com.zoho.creator.ui.richtexteditor.richtext

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.richtexteditor.R
import unnamed.BaseMultiImageActivity
import unnamed.ColorValues
import unnamed.CoroutineLauncher
import unnamed.EditorCommandCoroutine
import unnamed.EditorHost
import unnamed.EditorHtml
import unnamed.HtmlParser
import unnamed.StringStateHolder
import unnamed.ToolType
import java.util.EnumSet

class RichTextEditorActivity : BaseMultiImageActivity() {
    private val viewModel: StringStateHolder by viewModels()

    /**
     * Starts the editor's reset command when the current content has no visible text.
     */
    fun ensureContentLoaded(editorHost: EditorHost) {
        val html = viewModel.current.value
        val document = HtmlParser.parse(EditorHtml.wrap(html))
        val innerText = document.text()
        // The parsed text is empty both for empty content and for markup with no visible text,
        // such as only tags or images, so either case starts the reset.
        if (innerText.isEmpty()) {
            CoroutineLauncher.launch(editorHost.scope, null, null, EditorCommandCoroutine(editorHost, null, 2), 3)
        }
    }

    // Colors
    private val primaryColor = ColorValues.fromArgb(4294440954L)
    private val secondaryColor = ColorValues.fromArgb(4280559144L)

    init {
        ColorValues.fromArgb(4279177235L)
        ColorValues.fromArgb(4293191405L)
    }

    private var isInitialized = false
    private var isFinishing = false
    private var enabledTools: EnumSet<ToolType> = EnumSet.noneOf(ToolType::class.java)

    /**
     * Setup
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app is being restarted, the rest of the setup is skipped, so no view or state
        // below exists in that case.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        ZCBaseUtil.applyThemeToActivity(requestedStage()?.type ?: 1, this@RichTextEditorActivity, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this@RichTextEditorActivity, R.layout.activity_richtext_editor))

        // Only a blank state is filled from the intent, so content already held by the view model
        // survives recreation and is not overwritten by the initial extra.
        if (viewModel.current.value.isBlank()) {
            viewModel.current.value = intent.getStringExtra("initialContent") ?: ""
        }

        // Parse enabled tools from Intent
        val toolsArrayList = intent.getStringArrayListExtra("toolsList")
        // A null extra enables every tool, while an empty list enables none, so callers must omit
        // the extra rather than send an empty list to get all tools.
        enabledTools = when {
            toolsArrayList != null -> {
                if (toolsArrayList.isNotEmpty()) {
                    // Unknown tool names are dropped; EnumSet.copyOf throws on an empty
                    // collection, hence the noneOf branch when nothing matched.
                    val toolList = toolsArrayList.mapNotNull { ToolType.fromValue(it) }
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
        toolBar.findViewById<ZCCustomTextView>(R.id.actionBarTitle).text = intent.getStringExtra("fieldDisplayName") ?: ""
        findViewById<ComposeView>(R.id.compose_view).setContent {
            EditorContent()
        }
    }

    fun saveAndFinish(saveFromEditMode: Boolean) {
        finish()
    }

    fun cancelEditing() {
        // The result is set after finish(), so it still reaches the caller only because finish()
        // completes asynchronously.
        finish()
        setResult(RESULT_OK)
    }

    override fun onBackPressed() {
        // （Androidの標準的な戻るボタンの挙動）の実行も行っています。
        super.onBackPressed()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Resolves the theme's borderless ripple and makes the view clickable and focusable so the
     * ripple shows on touch.
     */
    private fun View.setRippleBackground() = this.apply {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
        isClickable = true
        isFocusable = true
    }


}
