/*
 * Binds each board record to one item view in a RecyclerView. Each item is a CustomFrameLayout
 * wrapping the helper's layout. BoardItemViewHolder collects that layout's tagged leaf views once,
 * when the holder is created. On bind, each collected view's tags give its field-name template and
 * its PageElement. Text templates have their placeholders filled from the record, and images get
 * the first placeholder key and its value. The helper then does the actual binding and the view
 * configuration.
 */
package com.zoho.creator.zml.android.ui.boards

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.model.PageElement
import com.zoho.creator.zml.android.model.PageImage
import com.zoho.creator.zml.android.model.PageText
import com.zoho.creator.zml.android.model.board.BoardRecord
import com.zoho.creator.zml.android.model.board.PageBoard
import com.zoho.creator.zml.android.util.CustomFrameLayout

/*
    ----------------------------------------------------------------------------------
        This class will serve as a recycler view adapter for binding user data to
        its elements.
    ----------------------------------------------------------------------------------
*/
class BoardsAdapter(
    board: PageBoard,
    private val helper: BoardAdapterHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The helper supplies the item layout and does all the view-specific work, so the adapter only
     * resolves keys and values.
     */
    interface BoardAdapterHelper {
        val layout: View

        fun bindBoardDataToView(view: View, element: PageElement, key: String?, value: String?)

        fun applyViewConfiguration(view: View, element: PageElement, itemIndex: Int)
    }

    /**
     * A copy of the board's record list taken at construction, so later changes to the board's
     * list are not seen here.
     */
    private val records = mutableListOf<BoardRecord>()

    init {
        records.addAll(board.records);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val itemLayout = CustomFrameLayout(context)
        itemLayout.clipChildren = false

        // Under a Flexbox layout manager, items wrap their width, match the parent's height and
        // never shrink. Otherwise each item spans the full width and wraps its height.
        val params = if (((parent as? RecyclerView)?.layoutManager)
            is FlexboxLayoutManager
        ) {
            FlexboxLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also { it.flexShrink = 0f }
        } else {
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        itemLayout.layoutParams = params

        // The holder scans this child for tagged views in its constructor, so the layout must be
        // attached before the holder is built.
        itemLayout.addView(helper.layout)

        return BoardItemViewHolder(itemLayout)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BoardItemViewHolder) {
            val record = records[position]
            for (view in holder.fieldsViewList) {
                val fieldNameText = view.getTag(R.id.field_names_tag) as? String
                val element = view.getTag(R.id.elementInstance) as? PageElement
                // Views with no element tag are skipped entirely, including the configuration
                // step.
                if (element != null) {
                    when (element) {
                        is PageText -> {
                            // A text view with no field-name tag gets no data, but the
                            // configuration below still runs.
                            fieldNameText?.let {
                                helper.bindBoardDataToView(
                                    view,
                                    element,
                                    null,
                                    replaceValuePlaceholders(
                                        fieldNameText,
                                        record
                                    )
                                )
                            }
                        }
                        is PageImage -> {
                            fieldNameText?.let {
                                var key: String? = null
                                // Only the first placeholder is used. For "img {{Photo}}" the key
                                // is "Photo". With no closed pair, the key and value stay null and
                                // are still passed to the helper.
                                var start = fieldNameText.indexOf("{{")
                                var end =
                                    if (start != -1) fieldNameText.indexOf("}}", start) else -1
                                if (start != -1 && end != -1) {
                                    key = fieldNameText.substring(start + 2, end)
                                }

                                val value = if (key != null) {
                                    record.get(key)
                                } else {
                                    null
                                }
                                helper.bindBoardDataToView(view, element, key, value)
                            }
                        }
                    }
                    // This runs after binding for every element type, with the adapter position as
                    // the item index.
                    helper.applyViewConfiguration(view, element, position)
                }
            }
        }
    }

    /**
     * Builds the display text by replacing each "{{name}}" with the record's value. For "Hi
     * {{Name}}!" with Name = Ann, the result is "Hi Ann!". An unclosed "{{" and everything after
     * it are copied unchanged.
     */
    private fun replaceValuePlaceholders(text: String, record: BoardRecord): String {
        val builder = StringBuilder()
        var index = 0
        while (index < text.length) {
            // A "{{" occupying the last two characters fails this bound and is copied literally.
            if (index < text.length - 2 && text[index] == '{' && text[index + 1] == '{') {
                val start = index + 2
                val end = text.indexOf("}}", start)
                if (end == -1) {
                    builder.append(text.substring(index))
                    break
                }
                val fieldName = text.substring(start, end)
                val value = record.get(fieldName)
                // A missing value is shown as "${Name}" instead of an empty string, so unresolved
                // fields stay visible.
                builder.append(value ?: "\${${fieldName}}")
                index = end + 2
            } else {
                builder.append(text[index])
                index++
            }
        }
        return builder.toString()
    }
}
