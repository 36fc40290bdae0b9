/*
 * Turns text typed into an editable cell into topic tags, growing and shrinking the tags list kept
 * by TopicTagListBinder. Every text change and every submit goes through validateTag. It reports
 * problems through errorCallback, sending a message with false or an empty string with true to
 * clear it, and records whether an error is showing. A tag is committed only when the text
 * contains a comma or is submitted: it is appended to tags, the input cell is cleared and a
 * matching row is inserted. The "clearCcChip" action removes a tag from both tags and the list UI.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import java.util.regex.Pattern

class TagInputBinder(
    context: Context,
    preAddedTagList: ArrayList<CommunityTopicTag>?,
    private val errorCallback: AddEditTopicHandler?
) : TopicTagListBinder(context, preAddedTagList) {

    private val editableCellData =
            ZPlatformContentPatternData(
                "editableCell",
                null,
                "editableCell"
            )

    /**
     * Checks run in this order: empty text clears any error and passes; characters fail; five
     * existing tags fail; more than 50 characters fail; text with no comma and no submit passes
     * without adding anything. Otherwise the text becomes a tag unless it is a duplicate or
     * shorter than two characters. For example, "kotlin," is added as "kotlin".
     */
    private fun validateTag(text: String?, isComma: Boolean): Boolean {
        // Every comma is removed and surrounding spaces are trimmed, so "news ," becomes "news".
        val filteredText: String? = if (text != null) {
            text.replace(",", "").trim().toString()
        } else {
            null
        }
        // Null text does not count as empty here; it goes on to the non-null assertion below.
        if (text?.isEmpty() == true) {
            if (isErrorShowing()) {
                setErrorShowing(false)
                errorCallback?.invoke("", true)
            }
            return true
        } else {
            // matches() tests the whole text, so only letters, digits and spaces are allowed, with
            // at most one comma and only as the last character; "a,b" fails.
            val specialTagsPattern: Pattern = Pattern.compile("[a-zA-Z0-9 ]*,?")
            if (!specialTagsPattern.matcher(text!!).matches()) {
                errorCallback?.invoke(
                    getDeskCommonUtil().getString(
                        context,
                        R.string.DeskPortal_Community_Errormsg_tags_spl_characters
                    ), false
                )
            } else {
                // Once five tags are present, no more are accepted.
                if (tags?.size == 5) {
                    errorCallback?.invoke(
                        getDeskCommonUtil().getString(
                            context,
                            R.string.DeskPortal_Community_Errormsg_tags_reach_maximum
                        ), false
                    )
                } else {
                    // The length includes any trailing comma, so 50 letters followed by a comma
                    // (51 characters) fail.
                    if (text.length > 50) {
                        errorCallback?.invoke(
                            getDeskCommonUtil().getString(
                                context,
                                R.string.DeskPortal_Community_Errormsg_tags_length_exceeds
                            ), false
                        )
                    } else {
                        if (text.contains(",") || isComma) {

                            // filteredText has already lost every comma, so validText always
                            // equals filteredText.
                            val validText = if (
                                filteredText != null &&
                                filteredText.contains(",")
                            ) {
                                filteredText.replace(",", "")
                            } else {
                                filteredText
                            }

                            // Duplicates are found by exact, case-sensitive name equality against
                            // existing tags.
                            if (tags?.find { it.name == validText } != null) {
                                errorCallback?.invoke(
                                    getDeskCommonUtil().getString(
                                        context,
                                        R.string.DeskPortal_Community_Errormsg_tags_duplicate
                                    ), false
                                )
                                // A duplicate returns here, with the same error flag and result as
                                // the shared rejection at the end.
                                setErrorShowing(true)
                                return false
                            } else {
                                // The tag must have at least two characters once commas are
                                // removed, so "a," gets the too-short message.
                                if (filteredText!=null && filteredText.length > 1) {
                                    CommunityTopicTag().apply {
                                        name = filteredText
                                    }.also {
                                        // With lastText reset to empty, a later text-change event
                                        // carrying empty text is treated as unchanged and skipped.
                                        lastText = ""
                                        tags?.add(it)
                                        // This clears the input cell, and the UI is updated only
                                        // when setData returned view data.
                                        val editableData = editableCellView?.setData("")
                                        if (editableData != null)
                                            getUiHandler()?.updateData(
                                                editableCellData,
                                                editableData
                                            )
                                        // tags has just grown, so index is the new tag's position.
                                        // When the third tag is added, the index is 2 and the row
                                        // key is "3".
                                        val index = if (tags?.size!! > 0)
                                            tags?.size!!.minus(1) else
                                            0
                                        val zPlatformContentPatternData =
                                            ZPlatformContentPatternData(
                                                tags?.size.toString(),
                                                it
                                            )
                                        getUiHandler()?.insertData(
                                            zPlatformContentPatternData,
                                            index
                                        )

                                        if (isErrorShowing()) {
                                            setErrorShowing(false)
                                            errorCallback?.invoke("", true)
                                        }
                                        return true
                                    }

                                } else {
                                    errorCallback?.invoke(
                                        getDeskCommonUtil().getString(
                                            context,
                                            R.string.DeskPortal_Community_Errormsg_tags_length_short
                                        ), false
                                    )
                                }
                            }
                        } else {
                            if (isErrorShowing()) {
                                setErrorShowing(false)
                                errorCallback?.invoke("", true)
                            }
                            return true
                        }
                    }
                }
            }
        }
        // Every rejection without its own return ends here: the error is marked as showing and
        // false is returned.
        setErrorShowing(true)
        return false

    }

    override fun doPerform(type: String, zPlatformPatternData: ZPlatformPatternData?) {
        super.doPerform(type, zPlatformPatternData)
        // The tag carried by the tapped row is removed from tags by equality, and its row is
        // removed from the list UI.
        if (type == "clearCcChip") {
            (zPlatformPatternData as ZPlatformContentPatternData?)?.let { contentPatternData ->
                with(contentPatternData.data as CommunityTopicTag?) {
                    tags?.remove(this)
                    getUiHandler()?.removeData(contentPatternData)
                }

            }
        }
    }

    override fun getZPlatformListData(
        c: (Any) -> Unit,
        error: (Any) -> Unit,
        dataType: String?,
        isCombination: Boolean
    ) {
        // Listing is delegated to the parent's publishTagList, which receives editableCellData as
        // the input cell's pattern data.
        publishTagList(c, editableCellData)
    }


    override fun onFocusChange(patternType: String, keyId: String, focus: Boolean) {
        super.onFocusChange(patternType, keyId, focus)
        // Only gaining focus on the editable cell posts the result; losing focus and other cells
        // post nothing.
        if (patternType == "editableCell" && focus)
            getNavHandler()?.setResult("tagsViewHasFocus",
                Bundle().apply {
                    putBoolean("tagsViewHasFocus", true)
                }
            )
    }

    /**
     * Holds the last text handled by onTextChange, starting empty.
     */
    private var lastText: String? = ""

    override fun onTextChange(patternType: String, keyId: String, text: String?) {
        // An event with the same text as before is skipped, so each distinct value is validated
        // once. isComma is false, so typing commits a tag only when the text contains a comma.
        if (text!=lastText) {
            super.onTextChange(patternType, keyId, text)
            lastText = text
           validateTag(text?.trim()?.toString(), false)
        }
    }

    override fun onTextSubmit(patternType: String, keyId: String, text: String?) {
        super.onTextSubmit(patternType, keyId, text)
        // Submitting always validates with isComma true, so submitting "news" commits it even
        // without a comma.
        validateTag(text?.trim()?.toString(), true)

    }
}
