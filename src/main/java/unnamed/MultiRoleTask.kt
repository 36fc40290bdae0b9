/*
 * Acts as a single object whose meaning is set by the constructor that built it: each constructor
 * stores an integer role and fills three untyped slots (primary, secondary, extra). The interface
 * and helper methods cast those slots to the types they expect, so each method works only on an
 * instance built for its role; the wrong role fails with ClassCastException. The roles include
 * image header probing over a rewindable stream, codec creation, request queue recovery, rounded
 * rectangle drawing, list layout metrics, logout handling, report menu updates, media extractor
 * selection, banner popups, form file upload and file pick handling, composer-driven field
 * rendering, upload job scheduling, clip lists, dimension parsing, key building and
 * single-statement database writes. Fields are public and mutable, and several methods write back
 * into the slots, so later calls see earlier results.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.metrics.LogSessionId
import android.net.Uri
import android.os.PersistableBundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.fragment.app.t
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.zoho.accounts.zohoaccounts.UserProfile
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.conditional
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.form.FormFileUtil
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.report.listreport.ListReportFragment
import com.zoho.creator.ui.report.map.MapReportFragment
import com.zoho.quartz.editor.ui.VideoEditorActivity
import org.json.JSONException
import org.json.JSONObject
import java.io.EOFException
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.zip.Adler32

/**
 * One class implements many unrelated callback interfaces; which of them are meaningful depends on
 * the constructor used.
 */
class MultiRoleTask : LogoutListener2, CodecFactory, Renderable, ChoiceFieldListener,
    Startable3, ImageDecoderSource, FailureCallback,
    ResultCallback10 {

    /**
     * Fixed at construction; within this class only updateMenu branches on it (22 versus any other
     * value), and the single-argument constructor branches on 14.
     */
    @JvmField
    val role: Int
    /**
     * First slot; its type depends on the role, for example a StreamRewinder for role 19, a
     * fragment for report roles, or a Context for job scheduling.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot; several methods also use it as an output, such as the codec name, the chosen
     * extractor or the pending upload.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot; also written by getCodec and openExtractor, so its content can change after
     * construction.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Builds the banner role (24) from a promotion JSON; NotificationDetails must itself hold a
     * JSON object string, because JSONObject(String) throws JSONException on anything else,
     * including the empty string optString returns for a missing key.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, userProfile: UserProfile) {
        role = 24
        // ZUID, Timeout and AboutToExpireIn are read and discarded; only PromotionId is kept, in
        // primary, and showPopup later passes it to the tracker.
        json.optString("ZUID")
        primary = json.optString("PromotionId")
        json.optString("Timeout")
        json.optString("AboutToExpireIn")
        val notificationDetailsString = json.optString("NotificationDetails")

        val notificationDetailsJson = JSONObject(notificationDetailsString)
         // The nested banner settings go into a ShortcutInfo2; its kind field, from bannertype, is
         // what showPopup compares against Popup and Inline.
         val user = ShortcutInfo2(0)
         user.kind = notificationDetailsJson.optString("bannertype")
         user.text = notificationDetailsJson.optString("position")
         user.flag = notificationDetailsJson.optString("htmlcontent")
         user.callback = notificationDetailsJson.optString("height")
         user.extra = notificationDetailsJson.optString("width")
         secondary = user
         // The profile is kept for the tracking call in showPopup.
         extra = userProfile
     }

    /**
     * Report role; updateMenu expects primary to be the fragment, secondary the ResultBuilder and
     * extra the view passed as report. The asyncProperties argument is not stored.
     */
    constructor(fragment: BaseReportFragment, asyncProperties: AsyncProperties, resultBuilder: ResultBuilder, report: Report, kind: Int) {
        role = kind
        primary = fragment
        secondary = resultBuilder
        extra = report
    }

    /**
     * Role 14 gets only a ValueSet in primary; every other kind gets a list, a set and an
     * IndexedFactory in all three slots.
     */
    constructor(kind: Int) {
        role = kind
        when (kind) {
            14 -> {
                primary = ValueSet()
            }
            else -> {
                primary = ValueList(16)
                val builder = ValueSet()
                secondary = builder
                extra = IndexedFactory(24)

            }
        }
    }


    /**
     * Never finds an edge match for any query.
     */
    override fun measureEdge(edge: ShapeQuery, x: Float, y: Float, scale: Float): ShapeMatch? {
        return null
    }

    /**
     * Despite its name, returns the orientation computed by the header parsers in extra; the
     * stream is rewound first so the parsers read the header from its start rather than wherever
     * an earlier read left off.
     */
    override fun getCount(): Int {
        val imageList = extra as List<*>
        val source = (primary as StreamRewinder).target as BufferedStream
        source.reset()
        return HeaderParserUtils.getOrientation(imageList, source, secondary as ByteArrayPool)
    }

    /**
     * Same rewind-then-delegate pattern as getCount, returning the image type the parsers detect.
     */
    override fun getImageType(): ImageHeaderParser.ImageType {
        val imageList = extra as List<*>
        val source = (primary as StreamRewinder).target as BufferedStream
        source.reset()
        return HeaderParserUtils.getType(imageList, source, secondary as ByteArrayPool)
    }

    /**
     * Delegates to the wrapped factory in primary and records the created codec's name in
     * secondary so it can be read after creation.
     */
    @Throws(CodecCreationException::class)
    override fun createCodecWithSession(mediaFormat: MediaFormatInfo, logSessionId: LogSessionId): CodecAdapter {
        val mediaCodecAdapter = (primary as CodecFactory).createCodecWithSession(mediaFormat, logSessionId)
        secondary = mediaCodecAdapter.codecName()
        return mediaCodecAdapter
    }


    /**
     * Same delegation, but this path stores the codec name in extra, not secondary, so the two
     * creation paths leave their names in different slots.
     */
    @Throws(CodecCreationException::class)
    override fun getCodec(mediaFormat: MediaFormatInfo, surface: Surface?, enableFallback: Boolean, logSessionId: LogSessionId): CodecAdapter {
        val mediaCodecAdapter = (primary as CodecFactory).getCodec(mediaFormat, surface, enableFallback, logSessionId)
        extra = mediaCodecAdapter.codecName()
        return mediaCodecAdapter
    }


    /**
     * On failure the pending future is dropped, every queued request is handed back to the queue,
     * and the list is then cleared so a later failure cannot dispatch the same requests twice.
     */
    override fun onError(t: Throwable) {
        (extra as PendingOperation).future = null
        val pendingRequests = primary as ArrayList<QueuedRequest>
        if (pendingRequests.isNotEmpty()) {
            for (pendingRequest in pendingRequests) {
                (secondary as DefaultRequestQueue).dispatch(pendingRequest)
            }
            pendingRequests.clear()
        }
    }

    /**
     * Success only drops the pending future; queued requests stay in the list.
     */
    override fun onSuccess2(result: Any?) {
        (extra as PendingOperation).future = null
        }

    /**
     * Asks each parser in turn whether the image has alpha and returns true at the first yes; an
     * empty parser list gives false.
     */
    override fun hasAlpha(): Boolean {
        val imageList = extra as List<*>
        val source = (primary as StreamRewinder).target as BufferedStream
        source.reset()
        val options = secondary as ByteArrayPool
        // Marks 5 * 1024 * 1024 = 5,242,880 bytes so every reset below returns to this point as
        // long as a parser reads no further.
        source.mark(5 * 1024 * 1024)
        for (type in imageList) {
            val hasAlpha: Boolean
            try {
                hasAlpha = (type as HeaderParser).hasAlpha(source, options)
            } finally {
                // Reset in finally, so even a parser that throws leaves the stream at the mark for
                // the next caller.
                source.reset()
            }
            if (hasAlpha) {
                return true
            }
        }
        return false
    }

    /**
     * Rewinds to the start and decodes, passing this object so the decoder can call back into it.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap {
        val source = (primary as StreamRewinder).target as BufferedStream
        source.reset()
        return BitmapDecoding.decode(source, options, this)
    }

    /**
     * Under the stream's own monitor, sets the mark limit to the current buffer size.
     */
    override fun close() {
        val source = (primary as StreamRewinder).target as BufferedStream
        synchronized(source) {
            source.markLimit = source.buffer.size
        }
    }

    /**
     * Role 11: the paint colour is reapplied on every draw, so changes to the style's colour are
     * picked up; the same radius is used for both corner axes.
     */
    override fun draw(canvas: Canvas) {
        val paint = extra as Paint
        val style = secondary as RoundRectStyle
        paint.color = style.color
        val rectF = (primary as RoundRectLayer).bounds
        canvas.drawRoundRect(rectF, style.cornerRadius, style.cornerRadius, paint)

    }

    /**
     * Leaves the given bounds untouched.
     */
    override fun fillBounds(bounds: RectF) {
    }


    /**
     * Returns true when the snapshot holds at least one visible item.
     */
    fun isLayoutEmpty(): Boolean {
        return !getLayoutInfo().visibleItems.isEmpty()
    }

    /**
     * Secondary stands in for a late-initialised snapshot; reading it before it is set throws the
     * same exception a lateinit property would.
     */
    fun getLayoutInfo(): LayoutSnapshot {
        val innerValue = secondary as LayoutSnapshot?
        if (innerValue == null) {
            throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
        } else {
            return innerValue
        }
    }

    /**
     * Returns the last visible index shifted by indexOffset and capped at itemCount - 1, or -1
     * with nothing visible. The sum is done in Long before the cap. Example: last visible index 8,
     * offset 2, 9 items: 10 exceeds 8, so 8 is returned.
     */
    fun getCurrentIndex(): Int {
        val layoutInfo = getLayoutInfo()
        if (layoutInfo.visibleItems.isEmpty()) {
            return -1
        }
        val lastVisibleIndex = (layoutInfo.visibleItems.last() as VisibleItem).index.toLong() + getLayoutInfo().indexOffset
        val lastItemIndex = getItemCount() - 1L
        return if (lastVisibleIndex > lastItemIndex) {
            lastItemIndex
        } else {
            lastVisibleIndex
        }.toInt()
    }

    /**
     * Returns the first visible index minus indexOffset, floored at 0, or -1 with nothing visible.
     * Example: index 1, offset 3 gives -2, returned as 0.
     */
    fun getFirstIndex(): Int {
        val layoutInfo = getLayoutInfo()
        if (layoutInfo.visibleItems.isEmpty()) {
            return -1
        }
        val firstVisibleIndex = (layoutInfo.visibleItems.first() as VisibleItem).index.toLong() - getLayoutInfo().indexOffset
        return (if (firstVisibleIndex < 0L) 0L else firstVisibleIndex).toInt()
    }

    /**
     * Primary holds a function returning a Number; it is invoked on every call, so the count
     * always reflects the current data.
     */
    fun getItemCount(): Int {
        val head = primary as () -> Any?
        return (head.invoke() as Number).toInt()
    }

    /**
     * Returns how far the first visible item starts before the viewport start, or 0 when it starts
     * at or after it. Example: item offset -30, viewport start 10 gives -40, returned as 40; item
     * offset 15 with start 0 gives 15, clamped to 0.
     */
    fun getLeadingOffset(): Int {
        val layoutInfo = getLayoutInfo()
        if (layoutInfo.visibleItems.isEmpty()) {
            return 0
        }
        var i2 = (layoutInfo.visibleItems.first() as VisibleItem).offset + -getLayoutInfo().viewportStartOffset
        if (i2 > 0) {
            i2 = 0
        }
        return Math.abs(i2)
    }

    /**
     * Distance between the end of the last visible item, including one spacing, and the viewport
     * end, as an absolute value. Example: offset 500, size 100, spacing 8, viewport end 600 gives
     * |8| = 8; overshoot and undershoot both come out positive.
     */
    fun getOffsetToEnd(): Int {
        val layoutInfo = getLayoutInfo()
        return if (layoutInfo.visibleItems.isEmpty()) {
            0
        } else {
            Math.abs(
                (layoutInfo.visibleItems.last() as VisibleItem).offset + layoutInfo.itemSize +
                    layoutInfo.itemSpacing - layoutInfo.viewportEndOffset
            )
        }
    }

    /**
     * Removes the stored profile from the login store first, then forwards success to the optional
     * listener in extra.
     */
    override fun onLogoutSuccess() {
        (primary as LoginStateStore).removeUser(secondary as UserProfile)
        val listener = extra as LogoutListener2?
        listener?.onLogoutSuccess()
    }

    /**
     * With a listener present, removes the profile and reports success to it, then returns; with
     * no listener, the profile is not removed.
     */
    override fun onLogoutComplete() {
        val listener = extra as LogoutListener2?
        if (listener != null) {
            (primary as LoginStateStore).removeUser(secondary as UserProfile)
            listener.onLogoutSuccess()
            return
        }
        listener?.onLogoutComplete()
    }

    /**
     * Starts the security check in primary, passing it the objects held in secondary and extra.
     */
    override fun onStart() {
        val subTask = primary as DeviceSecurityCheck
        subTask.start(secondary as t, extra as BaseHandle)
    }

    /**
     * Ignores the slots and uses the check's static listener; if one is registered, it is sent the
     * rooted-device event.
     */
    override fun onStop() {
        val subTask = DeviceSecurityCheck.listener
        if (subTask != null) {
            subTask.dispatchEvent(DeviceMessages.rooted_device)
        }

    }


    /**
     * Progress callback for report loading: role 22 drives a list report, any other role a map
     * report. While in progress the options menu is invalidated; once a stage finishes the view is
     * refreshed, and only a final (non-partial) result ends loading.
     */
    override fun updateMenu(inProgress: Boolean, isPartial: Boolean) {
        when (role) {
            22 -> {
                val fragment = primary as ListReportFragment
                // The list path does nothing unless the fragment is attached, so no UI call runs
                // against a detached fragment.
                if (fragment.isAdded) {
                    if (inProgress) {
                        fragment.requireHostActivity().invalidateOptionsMenu()
                    } else {
                        fragment.refreshHeader()
                        val record = (secondary as ResultBuilder).record
                        if (record != null) {
                            // Opens the record the builder captured, if any, in the view held in
                            // extra.
                            ReportActions.openRecord(extra as ListReportView, record)
                        }
                        if (!isPartial) {
                            fragment.showLoading(false, null, false)
                            fragment.setListVisible(true)
                        }
                    }
                }
            }
            else -> {
                val resultBuilder = secondary as ResultBuilder
                val fragment = primary as MapReportFragment
                if (inProgress) {
                    // The map path records that the menu was refreshed before invalidating it.
                    fragment.menuRefreshed = true
                    fragment.requireHostActivity().invalidateOptionsMenu()
                } else {
                    fragment.updateMarkers()
                    if (!isPartial) {
                        // Only on a final result with a record: the map's current selection is
                        // cleared before the record is opened, and the list is refreshed in either
                        // case.
                        if (resultBuilder.record != null) {
                            val currentView = fragment.getMapController().getSelection() as MapReportView?
                            currentView?.clearSelection()
                            val reportView = extra as MapReportView
                            val record = resultBuilder.record
                            ReportActions.openRecord(reportView, record!!)
                        }
                        fragment.refreshList()
                    }
                }
            }
        }

    }


    /**
     * Chooses and initialises the extractor for a stream. The input is always rebuilt and stored
     * in extra, so getInputPosition reports on it, but a previously chosen extractor in secondary
     * is kept as is and neither re-sniffed nor re-initialised.
     */
    @Throws(UnsupportedStreamException::class)
    fun openExtractor(
        dataReader: ReadableSource, uri: Uri, map: Map<String, List<String>>, position: Long, length: Long, output: ExtractorOutputSink
    ) {
        val input = StreamExtractorInput(dataReader, position, length)
        extra = input
        if (secondary as StreamExtractor? != null) {
            return
        }
        val extractors = (primary as ExtractorSource).createFor(uri, map)
        val sniffFailures = ImmutableSeq.builderWithExpectedSize(extractors.size)
        // A single candidate is taken without sniffing; sniffing happens only when there is a
        // choice to make.
        if (extractors.size == 1) {
            secondary = extractors[0]
        } else {
            // Probe each extractor until one recognizes the stream.
            for (extractor in extractors) {
                try {
                    // The first extractor that recognises the stream wins and later ones are not
                    // tried; failure details from the rejected ones are collected for the error
                    // message.
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }
                    sniffFailures.addAll(extractor.sniffFailureDetails())
                } catch (e: EOFException) {
                } finally {
                    // Runs after every attempt, including EOFException, which counts as not
                    // recognised: either an extractor was chosen or sniffing must not have
                    // consumed input, and the peek position is reset so the next candidate sniffs
                    // from the same point.
                    Diagnostics.checkState(secondary != null || input.position == position)
                    input.peekPosition = 0
                }
            }
            // No candidate matched: the error lists all candidate names joined with commas plus
            // the collected sniff failure details.
            if (secondary == null) {
                throw UnsupportedStreamException("None of the available extractors (" + TextJoiner(", ", 2).join(
                    ListViews.transform(
                        ImmutableSeq.copyOf(extractors), CommonFunctions()).iterator())
                        + ") could read the stream.", sniffFailures.build())
            }


        }
        (secondary as StreamExtractor).init(output)
    }

    /**
     * Only the Popup banner kind shows anything. The view model is fetched with the same key form
     * the default ViewModelProvider uses, the default key prefix plus the class name, so this
     * object becomes the listener of the shared instance before the dialog is shown.
     */
    fun showPopup(qh: HostActivity, setters: NodeSetters) {
        val userProfile=extra as UserProfile
        val loadedZUID=primary as String
        val extraInfo=secondary as ShortcutInfo2
        if ((extraInfo.kind as String?) == "Popup") {
        val inlinePopup= BannerPopupDialog()
            val viewModelStore = qh.viewModelStore
            val factory = ViewModelDefaults.factoryFor(qh)
            val creationExtras = ViewModelDefaults.extrasFor(qh)
            val provider = ViewModelRegistry(viewModelStore, factory, creationExtras)
            val modelClass = BannerPopupViewModel::class
            val qualifiedName = modelClass.qualifiedName
            // A class without a qualified name, that is a local or anonymous class, cannot be
            // used, so that case ends in the illegal-argument failure below.
            if (qualifiedName != null) {
                (provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as BannerPopupViewModel).listener = this
                inlinePopup.show(qh.supportFragmentManager, "")
                // The tracker singleton and its storage are created on first use only; later calls
                // reuse them.
                if (PromotionTracker.instance == null) {
                      PromotionTracker.instance = PromotionTracker()
                      PromotionTracker.storage = AppStorage.of(qh)
                }

                // Records the display with the promotion id from primary and the profile from
                // extra.
                PromotionTracker.instance!!.track(qh, "2", loadedZUID, userProfile)
                return
            }
            CommonFunctions.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return

        } else if ((extraInfo.kind as String?) == "Inline") {
            // Nothing is shown for inline banners here.
        }
    }


    /**
     * Uploads one pending form file value and returns the server's result. A value that is not
     * pending returns an empty UploadResult with no work done; on success pending is cleared, so
     * repeating the call does not upload again.
     */
    suspend fun uploadFile(): UploadResult {
        val field = secondary as FormField
        val params = primary as UserFormParams
        if (params.pending) {
            var fieldData = params.value
            var bitmapStream: ByteArray? = null
            var isBitmapUpload = false
            var fileStream: StreamPayload? = null

            when (params.fieldType) {
                FieldType.IMAGE_MULTI_FILE -> {
                    // Image fields may switch to the alternate value when the field asks for it
                    // and that value is non-empty; the chosen text is decoded from Base64 into
                    // bytes.
                    if (field.useAlternateValue && params.alternateValue.length > 0) {
                        fieldData = params.alternateValue
                    }
                    if (fieldData.length > 0) {
                        bitmapStream = MiscUtils.decodeBase64(fieldData)
                        isBitmapUpload = true
                    }
                }

                FieldType.FILE_UPLOAD_MULTI_FILE -> {
                    // Unencoded file values are treated as a file path and streamed only if the
                    // file exists; encoded values are Base64-decoded like images. Any other field
                    // type produces no payload and so ends in the file-not-found result.
                    if (!params.isEncoded) {
                        if (fieldData.length > 0) {
                            val filePath = CompanionHelper.toPath(fieldData)
                            val fileSystem = FileAccess.SYSTEM
                            if (fileSystem.exists(filePath)) {
                                val src = fileSystem.source(filePath)
                                val blkSrc = BufferedFileSource(src)
                                val bufferedStream = SourceInputStream(blkSrc, 3)
                                fileStream = StreamPayload(bufferedStream)
                            }
                        }
                    } else if (fieldData.length > 0) {
                        bitmapStream = MiscUtils.decodeBase64(fieldData)
                        isBitmapUpload = true
                    }
                }

                else -> {
                }
            }

            try {
                // Decoded bytes are re-encoded at params.quality into an in-memory buffer; a
                // failure here is rethrown and ends in the outer catch, which reports
                // NETWORK_ERROR.
                val fileContent: UploadPayload? = if (bitmapStream != null && isBitmapUpload) {
                    try {
                        val compressed = ImageBytes.compress(ImageBytes.decode(bitmapStream), params.quality)
                        val imageBuffer = MemoryBuffer()
                        MemoryBuffer.write(imageBuffer, compressed)
                        BufferPayload(imageBuffer)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                } else {
                    fileStream
                }
                // No payload means a missing or unreadable file: the params are flagged with the
                // localised message, uploading is cleared, and FILE_NOT_FOUND is returned without
                // a network call.
                if (fileContent == null) {
                    params.hasError = true
                    val string = AppStrings.get().getString("file_not_found_error")
                    params.errorMessage = string
                    params.uploading = false
                    val errorType = UploadErrorType.FILE_NOT_FOUND
                    val message = AppStrings.get().getString("file_not_found_error")
                    return UploadResult(0, message = message, errorType = errorType)
                }
                val fileFormData = ArrayList<Any?>()
                var fileName = params.fileName
                // An empty file name becomes the field's link name, a space, the current timestamp
                // and .jpg.
                if (fileName.length == 0) {
                    fileName = field.linkName + " " + TimeStamps.now() + ".jpg"
                }
                var fieldName = field.linkName
                // Subform fields are addressed as parent link name, a dot and the field's own link
                // name, for example items.photo; a subform field without a parent form or parent
                // field throws here and is reported by the outer catch.
                if (field.isSubformField) {
                    fieldName = field.parentForm!!.parentField!!.linkName + "." + fieldName
                }
                val template = extra as FormTemplate
                val response = FileUploader.api.upload(
                    fileContent,
                    template,
                    fileFormData,
                    fieldName,
                    fileName,
                    template.uploadPath,
                    params.caption.length > 0,
                    params.events,
                    params.id,
                    ""
                ) as String
                val result = UploadResponseParser.parse(response)
                // Success stores the server's file value and clears pending; failure keeps pending
                // set and stores the server message.
                if (!result.hasError) {
                    params.uploadedValue = result.fileValue
                    params.pending = false
                } else {
                    params.hasError = true
                    params.errorMessage = result.message
                    // Only an unsupported format also emits a field event, and only while the
                    // event channel is still open.
                    if (result.errorType == UploadErrorType.UNSUPPORTED_FILE_FORMAT) {
                        val events = params.events
                        if (events != null) {
                            val event = FieldEvent(0, 102, 8, params.id, null)
                            if (!events.closed) {
                                (events.flow as EventFlow).emit(event)
                            }
                        }
                    }
                }
                // Uploading is cleared on every exit path: the null-payload return above, here,
                // and the catch below.
                params.uploading = false
                return result
            } catch (e: Exception) {
                e.printStackTrace()
                params.uploading = false
                val message = e.message
                return UploadResult(0, message = message ?: "Upload failed", errorType = UploadErrorType.NETWORK_ERROR)
            }
        }
        return UploadResult()
    }

    /**
     * Role 26; the SwitchLambda in extra receives this object and the config.
     */
    constructor(config: SwitchConfig) {
        role=26
        primary=SwitchHolder(0)
        secondary=ShortcutInfo2()
        extra=SwitchLambda(28, this, config)
    }

    /**
     * Role 25; slot layout matches what uploadFile casts: params in primary, field in secondary,
     * template in extra.
     */
    constructor(b: UserFormParams, c1: FormField, d: FormTemplate) {
        role=25
        primary=b
        secondary=c1
        extra=d
    }

    /**
     * Applies a choice-field selection: a result that is not a selection is handled as an empty
     * list. Dependent fields are reloaded only if the field asks for it and no reload is already
     * running, so nested reloads are not started; the field-updated notice is sent in every case.
     */
    override fun onFormResult(result: ActionResult) {
        val formField = extra as FormField
        val formFragment = secondary as FormFragment
        val selection = result as? SelectionResult
        val list = selection?.getSelectedItems()?.toList() ?: emptyList()
        (primary as SelectedItemsHandler).invoke(list)
        formFragment.setChoicesLoaded(true)
        if (formField.hasDependentFields() && formField.reloadOnChange && !formFragment.isReloading()) {
            formFragment.setReloading(true)
            FieldActions.reload(formField, formFragment, false, 3,false)
        }
        formFragment.onFieldUpdated(formField, false)
    }

    /**
     * Role 10: ComposeContent renders list content through the FieldSetting in secondary and
     * passes this controller, and ComposeDimension renders grids through the CallbackHolder in
     * extra.
     */
    constructor(onDestroyFlowMonitor: RecordScreenController) {
        role=10
        primary=onDestroyFlowMonitor
        this.secondary=FieldSetting()
        this.extra=CallbackHolder(onDestroyFlowMonitor,1)
    }

    /**
     * Renders a field's content as a column node, written directly against the composer API.
     * Content must be ListContent or GridContent; anything else throws. When nothing relevant
     * changed the group is skipped, and a restart block is registered so the composer can re-run
     * this call with the same arguments.
     */
    fun ComposeContent(
        modifier: UiModifier,
        state: FieldContentState,
        selection: SelectionStateHolder,
        composer: ComposerApi,
        changed: Int
    ) {
        val content = state.content
        val composerImpl = composer as ComposerImpl
        composerImpl.beginRestartGroup(560448330)
        // Bit flags telling which parameters changed since the last composition.
        val dirty: Int = changed or (if (composerImpl.changed(modifier)) 4 else 2) or
                (if (composerImpl.changedInstance(state)) 32 else 16) or
                (if (composerImpl.changedInstance(selection)) 256 else 128) or
                (if (composerImpl.changedInstance(this)) 2048 else 1024)
        // 1170 is 2 + 16 + 128 + 1024, the unchanged flag for each of the four inputs, and 1171
        // also covers bit 1; the body runs unless exactly those unchanged flags are set, and the
        // low bit of dirty is passed separately.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 1171) != 1170)) {
            ZCComposeTheme.colors(composerImpl)
            val selectionState = selection.collectState(composerImpl)
            val measurePolicy = ColumnLayout.measurePolicy(
                    Arrangements.top,
                    Alignments.start, composerImpl, 0
                )
            val key0 = java.lang.Long.hashCode(composerImpl.compoundKey)

            val localMap = composerImpl.currentLocals()
            val materialized = MiscUtils.materialize(composerImpl, modifier)


            // A new layout node is created only while inserting; otherwise the existing node is
            // reused, and the setters below then update it in place.
            composerImpl.beginReusableNode()

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.LAYOUT_NODE)
            } else {
                composerImpl.useNode()
            }

            NodeUpdates.update(composerImpl, NodeSetters.measurePolicy, measurePolicy)
            NodeUpdates.update(composerImpl, NodeSetters.localMap, localMap)
            NodeUpdates.update(composerImpl, NodeSetters.compositeKey, key0)
            NodeUpdates.updateKey(composerImpl)
            NodeUpdates.update(composerImpl, NodeSetters.modifier, materialized)

            if (content is ListContent) {
                // List content is rendered with only a 4-unit bottom padding.
                composerImpl.beginReplaceGroup(-2039610230)
                (secondary as FieldSetting).render(
                    primary as RecordScreenController, state.value, Paddings.padding(
                        BaseModifier.EMPTY,
                        0.0f,
                        0.0f,
                        0.0f,
                        4.0f,
                        7
                    ), composerImpl, 392
                )
                composerImpl.endGroup(false)
            } else {
                if (content !is GridContent) {
                    throw ComposeErrors.unexpectedBranch(composerImpl, -1728364033, false)
                }
                composerImpl.beginReplaceGroup(-2039379993)
                val modifier8 = Sizing.fillWidth(
                    BaseModifier.EMPTY,

                    1.0f
                )
                // The mask keeps this object's change bits from dirty and adds fixed bits that, in
                // ComposeDimension, skip the modifier check and compare grid, selection and this
                // by instance.
                ComposeDimension(
                    modifier8, content, selectionState.value as SelectionStateHolder, composerImpl, dirty and 0x1c00 or 0x1246
                )
                composerImpl.endGroup(false)
            }

            composerImpl.endGroup(true)
        } else {
            composerImpl.skipToGroupEnd()
        }

        // A null scope means nothing read here can trigger recomposition, so no restart block is
        // stored.
        val scope = composerImpl.finishRestartGroup()
        if (scope != null) {
            scope.block = ContentRestartBlock(
                this,
                modifier,
                state,
                selection,
                changed,
                20
            )
        }
    }

    /**
     * Renders grid content inside a box whose modifier reflects the selection mode. For each
     * input, the change state is taken from the caller's bits when supplied and otherwise computed
     * here, either by equality or by instance depending on the caller's flag bits.
     */
    fun ComposeDimension(
        modifier: UiModifier,
        grid: GridContent,
        selection: SelectionStateHolder,
        composer: ComposerApi,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl

        composerImpl.beginRestartGroup(840472058)

        var dirty: Int = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) composerImpl.changed(grid) else composerImpl.changedInstance(grid)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (if ((changed and 0x200) == 0) composerImpl.changed(selection) else composerImpl.changedInstance(selection)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (if ((changed and 0x1000) == 0) composerImpl.changed(this) else composerImpl.changedInstance(this)) 2048 else 1024)
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 1171) != 1170)) {
            val colors = ZCComposeTheme.colors(composerImpl)
            val selectionState = selection.collectState(composerImpl)
            // In single selection mode an extra modifier is applied; its lambda is remembered
            // once, when the slot is empty, and then reused.
            val valueBoolean = (selectionState.value as SelectionStateHolder).selectionMode() == SelectionMode.SINGLE
            var singleModeLambda = composerImpl.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            if (singleModeLambda == empty) {
                singleModeLambda = ModifierLambda(26)
                composerImpl.updateRememberedValue(singleModeLambda)
            }
            val modifier2 = modifier.conditional(valueBoolean, singleModeLambda as (UiModifier) -> UiModifier)
            val allowsSelection = (selectionState.value as SelectionStateHolder).selectionMode().allowsSelection()
            val colorsChanged = composerImpl.changedInstance(colors)
            var colorLambda = composerImpl.rememberedValue()
            // The colour lambda is rebuilt whenever the colours instance changes, so the
            // selectable styling follows the current theme colours.
            if (colorsChanged || colorLambda == empty) {
                colorLambda = ModifierLambda(colors)
                composerImpl.updateRememberedValue(colorLambda)
            }
            val modifier4 = ModifierOps.decorate(
                modifier2.conditional(allowsSelection, colorLambda as (UiModifier) -> UiModifier)
            )
            val measurePolicy =
                BoxLayout.measurePolicy(
                    Alignments.topStart, false
                )
            val key0 = java.lang.Long.hashCode(composerImpl.compoundKey)

            val localMap = composerImpl.currentLocals()
            val materialized = MiscUtils.materialize(composerImpl, modifier4)


            composerImpl.beginReusableNode()

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.LAYOUT_NODE)
            } else {
                composerImpl.useNode()
            }

            NodeUpdates.update(composerImpl,  NodeSetters.measurePolicy,  measurePolicy)
            NodeUpdates.update(composerImpl,  NodeSetters.localMap,  localMap)
            NodeUpdates.update(composerImpl,  NodeSetters.compositeKey,  key0)
            NodeUpdates.updateKey(composerImpl)
            NodeUpdates.update(composerImpl,  NodeSetters.modifier,  materialized)
            // The grid itself is drawn by the CallbackHolder in extra at full width.
            val gridFactory = (extra as CallbackHolder)

            gridFactory.renderGrid(
                Sizing.fillWidth(BaseModifier.EMPTY, 1.0f),
                grid.items,
                grid.columns,
                selectionState.value as SelectionStateHolder,
                composerImpl,
                36870
            )
            composerImpl.endGroup(true)
        } else {
            composerImpl.skipToGroupEnd()
        }

        val scope = composerImpl.finishRestartGroup()
        if (scope != null) {
            scope.block = GridRestartBlock(
                this,
                modifier,
                grid,
                selection,
                changed,
                16
            )
        }
    }


    /**
     * Finishes a pending file pick: the upload waiting in secondary receives a local file path
     * through its callback, and secondary is then cleared so each pick is resolved at most once.
     * With nothing pending the call does nothing.
     */
    fun resolveUploadFile(pickResult: PickResult) {
        val taskObject=secondary as PendingUpload?
        if(taskObject!=null) {
            val field= taskObject.field as FilePickerField
            val callback= taskObject.callback as (String) -> Any?
            val filePath= pickResult.uri as Uri?
            if(filePath!=null) {
                // The host activity is read from primary of the field's owner, which must itself
                // be an instance of this class.
                val context: Context = (field.owner as MultiRoleTask).primary as HostActivity
                val contentResolver = context.contentResolver
                val scheme = filePath.scheme
                val mimeType:String
                var fileName:String?=null
                var fileSize:Long=0
                // For file URIs the name is the last path segment and the extension is the part
                // after the first dot, for example photo.jpg gives jpg; listed image extensions
                // are treated as images.
                if (scheme == "file") {
                    fileName = filePath.lastPathSegment
                    if (fileName != null) {
                        val parts = "\\.".toRegex().split(fileName, 0).toTypedArray()
                        val extension = if (parts.size > 1) parts[1] else null
                        mimeType = if (extension != null && (ZCBaseUtil.imageExtensions as ArrayList<*>).contains(extension)) "image" else ""
                        try {
                            val stream = contentResolver.openInputStream(filePath)
                            fileSize = stream!!.available().toLong()
                        } catch (ex: Exception) {
                        }
                    } else {
                        mimeType=""
                    }
                } else if (scheme == "content") {
                    val contentType = contentResolver.getType(filePath)
                    val cursor = contentResolver.query(filePath, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        fileName = if (nameIndex >= 0) cursor.getString(nameIndex) else null
                        if (sizeIndex >= 0) {
                            fileSize = cursor.getLong(sizeIndex)
                        }
                        if (fileName == null) {
                            fileName = ""
                        }
                        cursor.close()

                        mimeType = if (contentType != null) {
                            "/".toRegex().split(contentType, 0).toTypedArray()[0]
                        } else {
                            ""
                        }
                    } else {
                        fileName = null
                        mimeType = ""
                    } }
                else
                {
                    fileName = null
                    mimeType=""
                }
                var encodedString:String?
                val fileSizeInMb:Float=(fileSize/(1000*1000)).toFloat()
                val maxSize:Float=50.0f

                if(fileSizeInMb<=maxSize)
                {
                        if(mimeType=="image")
                        {

                            // Metadata that cannot be read is treated as absent and decides how
                            // the file is copied below.
                            val exif: ImageMetadata? = try {
                                ImageMetadataReader.read(context.contentResolver.openInputStream(filePath), fileName)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }

                    encodedString=FormFileUtil.getFilePath(context, filePath)
                    var orientation: Int
                    try {
                        val inputStream = context.contentResolver.openInputStream(filePath)
                        if (inputStream != null) {
                            // Orientation falls back to 0 whenever the stream or the tag cannot be
                            // read.
                            orientation = ExifData(inputStream).readInt(0, "Orientation")
                        } else {
                            orientation = 0
                        }
                    } catch (e: Exception) {
                        orientation = 0
                    }
                    // Unreadable metadata forces a local copy with the flag set to true; otherwise
                    // a copy is made only when no direct path could be resolved.
                    if (exif == null) {
                        encodedString = FormFileUtil.copyToLocalFile(filePath, context, fileName ?: "", true)
                    } else if (encodedString == null) {
                        encodedString = FormFileUtil.copyToLocalFile(filePath, context, fileName ?: "", false)
                    }
                    val bitmap = FormFileUtil.decodeSampledBitmap(context, filePath, 900, 900)
                    if(bitmap!=null) {BitmapTransforms.rotate(bitmap, orientation)}
                }
                else
                {
                    try {
                        encodedString=FormFileUtil.getFilePath(context,filePath)

                        // Non-images use the resolved path or, failing that, a local copy; a
                        // FileNotFoundException leaves no path.
                        if(encodedString==null || encodedString.isEmpty())
                        {
                            encodedString=MediaFileUtil.createLocalCopy(context,filePath,fileName!!,"")
                        }
                    } catch (e: FileNotFoundException) {
                        encodedString = null
                    }

                }
            }
                else
                {
                    encodedString = null
                }
                // The callback fires only with a non-empty path; otherwise the pick is dropped
                // without a callback.
                if(encodedString!=null && encodedString.isNotEmpty())
                {
                    callback.invoke(encodedString)
                }
            }
            secondary=null
        }


    }

    /**
     * Schedules a JobScheduler job for one transport context. The job id is an Adler32 checksum
     * over the package name, backend name, priority and extras, so the same context always maps to
     * the same id, and scheduling an id that already exists replaces that job.
     */
    fun scheduleUpload(request: TransportRequest, attemptNumber: Int, force: Boolean) {
        val manger=extra as UploadSchedulerConfig
        val context=primary as Context
        val serviceComp= ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        val crc32 = Adler32()
        crc32.update(
            context.packageName
                .toByteArray(Charset.forName("UTF-8"))
        )
        val backendName = request.backendName
        crc32.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val priority = request.priority
        // Priority goes into the checksum as a 4-byte big-endian int, so equal priorities always
        // add the same bytes.
        crc32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(priority)).array())
        val extrasBytes = request.extras
        if (extrasBytes != null) {
            crc32.update(extrasBytes)
        }
        // The checksum is truncated to Int, so the id may be negative.
        val jobId = crc32.value.toInt()

        // Schedule the job only if there's no job running for the given key.
        if (!force) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                val pendingAttempt = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (pendingAttempt >= attemptNumber) {
                        Diagnostics.logDebug(
                            request,
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning..."
                        )
                        return
                    }
                    break
                }
            }
        }
        // The backend's next allowed request time for this priority is read from the store; with
        // no row it is 0, and the cursor is closed in finally even if reading fails.
        val cursor = (secondary as EventStore).getDatabase()
            .rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(
                    backendName,
                    PriorityMapping.toInt(priority).toString()
                )
            )
        val nextCallTimestamp: Long
        nextCallTimestamp = try {
            if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else {
                0
            }
        } finally {
            cursor.close()
        }
        // The minimum latency is computed from the priority, that timestamp and the attempt
        // number.
        val jobInfoBuilder = JobInfo.Builder(jobId, serviceComp)
            .setMinimumLatency(manger.getScheduleDelay(priority,
                nextCallTimestamp,
                attemptNumber
            ))
        // The priority's flags choose unmetered or any network and optionally require charging or
        // device idle.
        val requiredNetworkTypes: Set<*> = (manger.configs[priority] as PriorityConfig).flags

        if (requiredNetworkTypes.contains(JobFlag.NETWORK_UNMETERED)) {
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        } else {
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }
        if (requiredNetworkTypes.contains(JobFlag.DEVICE_CHARGING)) {
            jobInfoBuilder.setRequiresCharging(true)
        }
        if (requiredNetworkTypes.contains(JobFlag.DEVICE_IDLE)) {
            jobInfoBuilder.setRequiresDeviceIdle(true)
        }

        // Add request specific information for later.
        val extras = PersistableBundle()
        extras.putInt("attemptNumber", attemptNumber)
        extras.putString("backendName", backendName)
        extras.putInt("priority", PriorityMapping.toInt(priority))
        if (extrasBytes != null) {
            extras.putString(
                "extras",
                Base64.encodeToString(extrasBytes, Base64.DEFAULT)
            )
        }
        jobInfoBuilder.setExtras(extras)
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable(Diagnostics.tagFor("JobInfoScheduler"), Log.DEBUG)) {
            String.format(
                "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                request,
                jobId,
                manger.getScheduleDelay(priority, nextCallTimestamp, attemptNumber),
                nextCallTimestamp,
                attemptNumber
            )
        }
        jobScheduler.schedule(jobInfoBuilder.build())
    }

    /**
     * Role 13: unless appending, the list held in extra is cleared; the clip is then added to the
     * list held in secondary, and the activity is told to refresh.
     */
    fun addClip(clip: MediaClip, append: Boolean) {
        if (!append) {
            ((extra as LazyValue).value as ClipList).items.clear()
        }
        ((secondary as LazyValue).value as ClipList).items.add(clip)
        (primary as VideoEditorActivity).refreshClips()
    }

    /**
     * Precedence is a numeric value, then a symbol, then wrap; the fallback is logged with the
     * name held in extra.
     */
    fun toDimension(): DimensionSpec {
        val dimensionValue = primary as DimensionValue?
        if (dimensionValue != null) {
            return FixedDimension(dimensionValue.value)
        }
        val symbol = secondary as String?
        if (symbol != null) {
            return DimensionSpecs.fromSymbol(symbol)
        }
        Log.e("CCL", "DimensionDescription: Null value & symbol for " + (extra as String?) + ". Using WrapContent.")
        return DimensionSpecs.fromSymbol("wrap")
    }

    /**
     * Validates AES-GCM key inputs in order: parameters and material present, material length
     * equal to the key size, then the ID rule. Every failure is reported through KeyErrors and
     * returns null.
     */
    fun buildGcmKey(): GcmKey? {
        val params = primary as GcmParams?
        if (params != null) {
            val material = secondary as KeyMaterial?
            if (material != null) {
                if (params.keySize == (material.bytes as ByteSeq).data.size) {
                    val variant = params.variant
                    val none = GcmVariant.NONE
                    // A variant other than NONE needs an integer ID in extra, and NONE must have
                    // none; the second condition below rejects NONE with an ID.
                    if (variant != none && (extra as Int?) == null) {
                        KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement")
                        return null
                    }
                    if (variant != none || (extra as Int?) == null) {
                        if (variant == none) {
                            ByteSeq.copyFrom(ByteArray(0))
                        } else if (variant == GcmVariant.PREFIX_ZERO) {
                            // The prefix is one marker byte followed by the 4-byte big-endian ID,
                            // for example ID 258 gives 00 00 00 01 02.
                            ByteSeq.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(extra as Int).array())
                        } else {
                            if (variant != GcmVariant.PREFIX_ONE) {
                                VariantErrors.unknown((primary as GcmParams).variant, "Unknown AesGcmParameters.Variant: ")
                                return null
                            }
                            ByteSeq.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(extra as Int).array())
                        }
                        return GcmKey()
                    }
                    KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement")
                    return null
                }
                KeyErrors.fail("Key size mismatch")
                return null
            }
        }
        KeyErrors.fail("Cannot build without parameters and/or key material")
        return null
    }

    /**
     * Same checks as buildGcmKey for HMAC keys; the computed prefix is passed to the key.
     */
    fun buildMacKey(): MacKey? {
        val params = primary as MacParams?
        if (params != null) {
            val material = secondary as KeyMaterial?
            if (material != null) {
                if (params.keySize == (material.bytes as ByteSeq).data.size) {
                    val variant = params.variant
                    val none = MacVariant.NONE
                    if (variant != none && (extra as Int?) == null) {
                        KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement")
                        return null
                    }
                    if (variant != none || (extra as Int?) == null) {
                        val prefix: ByteSeq
                        if (variant == none) {
                            prefix = ByteSeq.copyFrom(ByteArray(0))
                        } else if (variant != MacVariant.PREFIX_ZERO && variant != MacVariant.PREFIX_ZERO_LEGACY) {
                            if (variant != MacVariant.PREFIX_ONE) {
                                VariantErrors.unknown((primary as MacParams).variant, "Unknown HmacParameters.Variant: ")
                                return null
                            }
                            prefix = ByteSeq.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(extra as Int).array())
                        } else {
                            prefix = ByteSeq.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(extra as Int).array())
                        }
                        return MacKey(primary as MacParams, prefix)
                    }
                    KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement")
                    return null
                }
                KeyErrors.fail("Key size mismatch")
                return null
            }
        }
        KeyErrors.fail("Cannot build without parameters and/or key material")
        return null
    }

    /**
     * Runs the statement held in extra once with the value bound to its first parameter, null
     * binding SQL NULL. It must not be called inside a suspending transaction.
     */
    fun executeStatement(value: String?) {
        val database = primary as DatabaseBase
        database.assertNotSuspendingTransaction()
        val statementHolder: BaseHandle = extra as DbStatement
        val statement = statementHolder.acquire()
        if (value == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, value)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // The transaction is marked successful only if the update did not throw;
            // endTransaction and release run either way, so the statement returns to its holder
            // for reuse.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statementHolder.release(statement)
        }
    }

    /**
     * Returns -1 until openExtractor has stored an input.
     */
    fun getInputPosition(): Long {
        val input = extra as StreamExtractorInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * Generic constructor: the caller supplies the role and all three slots directly.
     */
    constructor(
        first: Any?,
        second: Any?, third: Any?,
        kind: Int
    ) {
        role = kind
        primary = first
        secondary = second
        extra=third
    }

    /**
     * Only primary is set; secondary and extra stay null.
     */
    constructor(target: Any?, kind: Int) {
        role = kind
        primary = target
    }

    /**
     * Sets only the role; every slot stays null.
     */
    constructor(kind: Int, unused: Boolean) {
        role = kind
    }

    /**
     * Role 13: the two clip lists come from different factories, and addClip clears one and adds
     * to the other.
     */
    constructor(activity: VideoEditorActivity) {
        role = 13
        primary = activity
        secondary = LazyValue(ClipListFactories.first)
        extra = LazyValue(ClipListFactories.second)
    }

    /**
     * Role 11: one anti-aliased fill paint is created here and reused by every draw.
     */
    constructor(layer: RoundRectLayer, style: RoundRectStyle) {
        role = 11
        primary = layer
        secondary = style
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        extra = paint
    }

    /**
     * Role 1: a non-empty folder name gets a trailing slash, so images becomes images/ while
     * images/ is unchanged; null or empty is stored as is.
     */
    constructor(callback: Drawable.Callback?, assetsFolder: String?, assets: Map<*, *>?) {
        role = 1
        if (!TextUtils.isEmpty(assetsFolder) && assetsFolder!![assetsFolder.length - 1] != '/') {
            secondary = assetsFolder + "/"
        } else {
            secondary = assetsFolder
        }
        extra = assets
        // A context is kept only when the callback is a View, and then it is the application
        // context rather than the view's own.
        if (callback !is View) {
            primary = null
        } else {
            primary = callback.context.applicationContext
        }
    }

    /**
     * Role 0: extra holds the statement that executeStatement runs.
     */
    constructor(database: AppDatabase) {
        role = 0
        primary = database
        secondary = InsertAdapter(database, 12)
        DbStatement(database, 5)
        extra = DbStatement(database, 6)
        DbStatement(database, 7)
    }

    /**
     * Role 28; extra may hold a parent instance of this class or null.
     */
    constructor(source: ItemSource, items: List<*>, parent: MultiRoleTask?) {
        role = 28
        primary = source
        secondary = items
        extra = parent
    }

    /**
     * Role 29; slot layout matches onError and onSuccess2.
     */
    constructor(operation: PendingOperation, requests: ArrayList<*>, queue: RequestQueue) {
        role=29
        extra=operation
        primary=requests
        secondary=queue
    }

    /**
     * Role 19: null parsers or pool throw before the rewinder is built; the pool is shared between
     * the rewinder and the parser calls.
     */
    constructor(stream: RawStream, parsers: List<*>?, pool: ByteArrayPool?) {
        role=19
        secondary=pool ?: throw NullPointerException("Argument must not be null")
        extra=parsers ?: throw NullPointerException("Argument must not be null")
        primary=StreamRewinder(stream, pool)

    }


    companion object {
        @JvmField
        val LOCK= Any()
    }


}
