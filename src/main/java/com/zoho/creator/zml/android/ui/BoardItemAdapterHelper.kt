/*
 * Binds board data and palette colors to the views of a board item panel, through the layout
 * builder. The layout getter builds the panel from the board item. bindBoardDataToView fills text
 * or image views from the bound value. applyViewConfiguration resolves lookup colors from the
 * board's color lookup for the given palette. It then applies them either directly to the view or
 * by repainting its background.
 */
package com.zoho.creator.zml.android.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zoho.creator.zml.android.model.LookupColor
import com.zoho.creator.zml.android.model.PageElement
import com.zoho.creator.zml.android.model.PageImage
import com.zoho.creator.zml.android.model.PageText
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.model.board.PageBoard
import com.zoho.creator.zml.android.model.board.PageBoardItem
import com.zoho.creator.zml.android.ui.boards.BoardsAdapter
import com.zoho.creator.zml.android.util.drawable.CustomDrawable
import com.zoho.creator.zml.android.util.drawable.FillPainter

class BoardItemAdapterHelper(
    private val boardItem: PageBoardItem?,
    private val builder: LayoutBuilder,
    private val zmlPage: ZMLPage?,
    private val board: PageBoard
)  : BoardsAdapter.BoardAdapterHelper{

    /**
     * Calls the builder on every access with the page, the item and 0. It throws when there is no
     * board item or the builder returns no panel.
     */
    override val layout: View
        get() {
        var panelLayout = boardItem?.let {
            builder.getPanelLayout(zmlPage,it,0)
        }
        if(panelLayout == null){
            throw IllegalStateException("Board item panel is null")
        }
        return panelLayout
    }

    /**
     * Only TextView with PageText and ImageView with PageImage pairs are handled; any other
     * pairing is left untouched.
     */
    override fun bindBoardDataToView(elementView: View, element: PageElement, url: String?, alternateText: String?,) {
        if(element is PageText && elementView is TextView){
            // A missing alternate text becomes an empty string, so the builder always receives a
            // value.
            val text = alternateText ?: ""
            builder.buildAndSetTextForPageText(elementView, element , text)
        }else if(element is PageImage && elementView is ImageView){
            builder.loadBoardDataImageIntoView(board, elementView, url, alternateText)
        }
    }

    override fun applyViewConfiguration(elementView: View, element: PageElement, paletteId: Int) {
        val colorLookup = board.colorLookup
        // Without a color lookup on the board, no palette color is applied at all.
        if(colorLookup != null){
            // Text color is resolved only for a TextView whose element is a PageImage with a
            // LookupColor.
            if(elementView is TextView && element is PageImage){
                val color = element.color
                if(color is LookupColor){
                    val value = colorLookup.getColor(color.getKey() , paletteId)
                    if(value != null){
                        elementView.setTextColor(builder.resolveColor(value))
                    }
                }
            }
            val bgColor = element.bgColor
            if(bgColor is LookupColor){
                val value = colorLookup.getColor(bgColor.getKey(), paletteId)
                if(value != null) {
                    // An existing CustomDrawable is recolored in place by updating its
                    // FillPainters. Other backgrounds are rebuilt by the builder using the
                    // looked-up value.
                    if (elementView.background is CustomDrawable) {
                        (elementView.background as CustomDrawable).painters.forEach {
                            if(it is FillPainter) {
                                it.setFillColor(builder.resolveColor(value))
                                (elementView.background as CustomDrawable).invalidateSelf()
                            }
                        }
                    }else{
                        builder.configureViewAppearance(element, elementView, dspZMLBGColor = value)
                    }
                }
            }
        }
    }
}
