/*
 * Collects many small implementations in one class that implements several interfaces at once:
 * descriptor-count throttling, media data sources, digest lookup, camera postview bitmap
 * conversion, a chat message layout, a database singleton, gradient brushes, drawable wrapping and
 * a multipart file upload. Most methods are independent and share no instance state, and the kind
 * field only changes toString. The descriptor check caches its result in FileDescriptorState under
 * that object's lock, and getDatabase keeps its instance in ZCDatabase.singleton. For uploads,
 * uploadFiles opens the connection, sets every header, streams each part through
 * writeMultipartPart, ends the body with the closing boundary, then reads status, headers and text
 * through readResponseBody.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import androidx.camera.core.ImageProcessingUtil
import com.zoho.creator.core.ExceptionReporter
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.Provider
import java.util.Objects
import okhttp3.ResponseBody

/**
 * Every instance implements all listed interfaces; the only per-instance state is kind, which the
 * companion sets to 1, 2, 3, 5, 6, 7 or 8 for its shared constants.
 */
class GradientColors(val kind: Int) : Validatable, Logger4,
    KeySetProvider, Startable, LogSink2, RequestBuilder2, Logger5, Tabulated, ClipModifier, Unary,
    Measurable, EventEmitter, Closeable {

    /**
     * The lock-style callbacks here (unlock, lock, release, close) and log do nothing, so calling
     * them in any order or more than once has no effect.
     */
    override fun unlock() {
    }

    override fun close() {
    }

    /**
     * Answers whether the process has room for more open files by counting the entries of
     * FileDescriptorState.descriptorDir, but re-counts only from time to time and otherwise
     * returns the cached verdict; everything runs under FileDescriptorState.lock so the counter,
     * timestamp and verdict change together.
     */
    override fun hasFileDescriptorHeadroom(): Boolean {
        synchronized(FileDescriptorState.lock) {
            // Re-counts the open descriptors after 30 calls or 30 seconds
            if (FileDescriptorState.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileDescriptorState.lastCheckTime + 30000L) {
                FileDescriptorState.checkCount = 0
                FileDescriptorState.lastCheckTime = SystemClock.uptimeMillis()
                // The test reads the counter before the increment, so a call that finds it at 30
                // re-counts and resets it to zero; for example 750 entries gives true and 800
                // gives false.
                val openFiles = FileDescriptorState.descriptorDir.list()
                // File.list returns null for a directory it cannot read, and that case counts as
                // zero entries, so it reports headroom.
                FileDescriptorState.belowLimit = (openFiles ?: arrayOf<String>()).size < 800
            }
            return FileDescriptorState.belowLimit
        }
    }

    /**
     * Calls the method named makePathElements on pathList by reflection, passing files as its
     * single List argument, and casts the result to an array.
     */
    override fun makePathElements(pathList: Any, files: ArrayList<*>, suppressedExceptions: ArrayList<*>): Array<Any?> {
        return ReflectUtils.invokeMethod(pathList, "makePathElements", Array<Any?>::class.java, List::class.java, files) as Array<Any?>
    }

    /**
     * Reads the media from the byte range that the AssetFileDescriptor marks inside its file, so
     * an asset packed within a larger file can be used; a source of any other type fails the cast
     * with ClassCastException.
     */
    override fun setDataSource(retriever: MediaMetadataRetriever, source: Any) {
        val afd = source as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Same as the retriever overload, but for a MediaExtractor.
     */
    override fun setDataSource(extractor: MediaExtractor, source: Any) {
        val afd = source as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Reads the whole response body as text and parses it as a Double; "3.5" gives 3.5, while
     * non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    override fun convert(value: Any): Any {
        val body = value as ResponseBody
        return java.lang.Double.valueOf(body.string())
    }

    override fun getRemoteVersion(context: Context, resName: String, mutable: Boolean): Int {
        return ResourceUtils.getRemoteVersion(context, resName, mutable)
    }

    override fun getLocalVersion(context: Context, resName: String): Int = ResourceUtils.getLocalVersion(context, resName)

    /**
     * Returns a MessageDigest from the given provider when one is passed and from the default
     * provider lookup otherwise; an unknown algorithm throws NoSuchAlgorithmException.
     */
    override fun getInstance(algorithmName: String, provider: Provider?): Any {
        return if (provider == null) MessageDigest.getInstance(algorithmName)
        else MessageDigest.getInstance(algorithmName, provider)
    }

    override fun isMemberAvailable(classModel: ClassModel, member: MemberModel): Boolean {
        // A member counts as available unless its annotations include the one named
        // ReadOnlyAnnotation.NAME.
        return !member.annotations.hasAnnotation(ReadOnlyAnnotation.NAME)
    }

    /**
     * Turns a captured postview image into an upright Bitmap. YUV frames are rotated during the
     * RGB conversion, while JPEG-type frames are decoded first and then rotated with a Matrix. The
     * input image is closed on both paths once it has been read, and the intermediate image
     * wrapper is closed in finally whether the conversion succeeds or fails.
     */
    fun toPostviewBitmap(source: Any): Bitmap {
        val capture = source as ContinuationState
        val format = capture.format
        val imageData = capture.image
        val rotation = capture.rotation
        var wrapped: ImagePostView? = null
        return try {
            if (format == ImageFormat.YUV_420_888) {
                val image = imageData as CameraImage
                // A rotation of 90 or 270 swaps the output size, so a 640x480 frame at rotation 90
                // yields a 480x640 image; a rotation of 0 or 180 keeps the size.
                val swapDimensions = rotation % 180 != 0
                val width = if (swapDimensions) image.height else image.width
                val height = if (swapDimensions) image.width else image.height
                wrapped = ImagePostView(ImageReaders.create(width, height, 1, 2))
                // The direct buffer holds four bytes per source pixel, so a 640x480 frame needs
                // 640*480*4 = 1,228,800 bytes.
                val rotated = ImageProcessingUtil.convertYUVToRGB(
                    image,
                    wrapped,
                    ByteBuffer.allocateDirect(image.width * image.height * 4),
                    rotation,
                    false
                )
                // The source image is closed before the null check, so it is released even when
                // the conversion returns null.
                image.close()
                if (rotated == null) {
                    throw CodedException("Can't covert YUV to RGB", 0, null)
                }
                val bitmap = BitmapUtils.toBitmap(rotated)
                // The converted image is closed only after its pixels have been copied into the
                // Bitmap.
                rotated.close()
                bitmap
            } else {
                // Any format other than the two accepted ones is rejected before the image is
                // touched.
                if (format != ImageFormat.JPEG && format != 4101) {
                    throw IllegalArgumentException("Invalid postview image format : $format")
                }
                val image = imageData as CameraImage
                val decoded = BitmapUtils.toBitmap(image)
                image.close()
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // Rotates the decoded bitmap by rotation degrees with filtering; createBitmap
                // sizes the result to the rotated bounds, so at 90 degrees a 640x480 bitmap
                // becomes 480x640.
                Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            }
        } catch (e: UnsupportedOperationException) {
            // An unsupported conversion is rethrown as CodedException naming its source kind; any
            // format other than YUV_420_888 is reported as JPEG.
            val sourceStr = if (format == ImageFormat.YUV_420_888) "YUV" else "JPEG"
            throw CodedException(
                "Can't convert $sourceStr to bitmap",
                0,
                e
            )
        } finally {
            wrapped?.close()
        }
    }

    /**
     * Both clocks become microseconds by integer division, which drops any sub-microsecond
     * remainder; elapsedRealtime keeps counting during deep sleep, while nanoTime has an arbitrary
     * origin and suits intervals only.
     */
    override fun elapsedRealtimeMicros(): Long {
        return SystemClock.elapsedRealtimeNanos() / 1000
    }

    override fun nanoTimeMicros(): Long {
        return System.nanoTime() / 1000
    }

    override fun log(tag: String) {
    }

    /**
     * A track is large enough only when both sides exceed 100 pixels; a side that is not a
     * PixelDimension counts as Int.MAX_VALUE and passes, so 101 by an unspecified height is true
     * while 100x500 is false.
     */
    override fun isLargeEnough(size: TrackSizeImpl): Boolean {
        val width = size.width
        if ((if (width is PixelDimension) width.value else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is PixelDimension) height.value else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    override fun release() {
    }

    override fun lock() {
    }

    override fun toString(): String {
        // Only kind 23 has a name of its own; every other kind falls back to the default object
        // string.
        return when (kind) {
            23 -> "NO_SOURCE"
            else -> super.toString()
        }
    }

    /**
     * Lays out the message's components in a vertical column spaced 8 apart, each stretched to
     * full width and drawn by the renderer for its type. The caller's changed bits say which
     * arguments are already known to be the same or different, the rest are compared here, and the
     * body is skipped when nothing changed. Cards, forms and lists receive their action handlers
     * only while enabled is true.
     */
    fun renderMessage(
        message: ChatAgentMessage,
        uiState: ChatUiState,
        modifier: UiModifier?,
        componentHandler: ChatAgentComponentHandler,
        enabled: Boolean,
        composeContext: ComposeContext,
        changed: Int
    ) {
        val composer = composeContext as ComposeContextImpl
        composer.startRestartGroup(-1122487200)
        var dirty: Int
        // Each argument owns a bit slot in changed, and an all-zero slot means the caller did not
        // know; the composer then compares the argument and records 4 for changed or 2 for same,
        // so a message that differs from last time puts 4 in the first slot.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(message)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // When the slot's extra bit is set (0x40 here, 0x1000 for componentHandler), the
            // argument is compared by instance identity rather than by equality.
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(uiState) else composer.changedInstance(uiState)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.changed(componentHandler) else composer.changedInstance(componentHandler)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedFlag(enabled)) 16384 else 8192)
        }
        // 9362 is the sum of every slot's same code (2+16+128+1024+8192); the body runs when the
        // lowest bit is set or any slot differs from its same code, and otherwise the previous
        // output is kept through skipToGroupEnd.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            if (componentHandler !is ChatAgentComponentHandler) {
                ErrorUtils.raise("componentHandler must be an instance of ChatAgentComponentHandler")
                return
            }
            val palette = composer.consume(ChatLocals.palette) as ChatPalette
            val textStyle = (composer.consume(ChatLocals.typography) as ChatTypography).styles.body as TextStyleSpec
            val primaryHandler = componentHandler.primaryActionHandler
            val secondaryHandler = componentHandler.secondaryActionHandler
            val selectionHandler = componentHandler.selectionHandler
            val measurePolicy = ColumnLayout.measurePolicy(
                SpacedArrangement(8.0f, true, AlignmentFunction(19)),
                Alignments.start,
                composer,
                6
            )
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            // Creates a new layout node while inserting or reuses the existing one, then pushes
            // the measure policy, locals, key hash and modifier into it; the endGroup(true) at the
            // end closes this node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(UiNodeFactory.CONSTRUCTOR)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, NodeSetters.setLocals, locals)
            NodeUpdater.set(composer, NodeSetters.setKeyHash, keyHash)
            NodeUpdater.syncKeyHash(composer)
            NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
            composer.startReplaceGroup(512230149)
            // Each component type has its own replace-group key, so when the type at a position
            // changes, the old content is replaced rather than reused.
            for (component in message.components) {
                val baseModifier = EmptyModifier
                if (component is ChatCardComponent) {
                    composer.startReplaceGroup(-2054450214)
                    val fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    val handler = if (enabled) primaryHandler else null
                    CardRenderer.render(component, fullWidth, handler, composer, 3632)
                    composer.endGroup(false)
                } else if (component is ChatActionComponent) {
                    composer.startReplaceGroup(-2054440298)
                    // Only uiState's bits from dirty (mask 0x70) are passed on, so the action
                    // renderer can tell whether uiState changed.
                    ApiCaller.ACTION_RENDERER.renderAction(
                        component,
                        uiState,
                        SizeModifiers.fillMaxWidth(baseModifier, 1.0f),
                        composer,
                        (dirty and 0x70) or 0xdc0
                    )
                    composer.endGroup(false)
                } else if (component is ChatDetailComponent) {
                    composer.startReplaceGroup(737137344)
                    // Builds plain text from the title, the subtitle only when it is not blank,
                    // and one "key: value" line per field, then trims it; a title of Order, a
                    // blank subtitle and fields {id=7} give the two lines "Order" and "id: 7" with
                    // no trailing newline.
                    val builder = StringBuilder()
                    val subtitle = component.subtitle
                    builder.append(component.title)
                    builder.append('\n')
                    if (!subtitle.isBlank()) {
                        builder.append(subtitle)
                        builder.append('\n')
                    }
                    for (entry in component.fields.entries) {
                        builder.append(entry.key + ": " + entry.value)
                        builder.append('\n')
                    }
                    val text = builder.toString().trim()
                    val fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    TextRenderer.render(text, textStyle, palette.textColors.primary, fullWidth, 0L, 0, 0, composer, 100666368, 240)
                    composer.endGroup(false)
                } else if (component is ChatFormComponent) {
                    composer.startReplaceGroup(-2054408858)
                    val fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    val handler = if (enabled) secondaryHandler else null
                    FormRenderer.render(component, fullWidth, handler, composer, 3632)
                    composer.endGroup(false)
                } else if (component is ChatListComponent) {
                    composer.startReplaceGroup(-2054398270)
                    val fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    val handler = if (enabled) selectionHandler else null
                    ListRenderer.render(component, fullWidth, handler, composer, 3632)
                    composer.endGroup(false)
                } else if (component is ChatTextComponent) {
                    composer.startReplaceGroup(738479768)
                    val fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    TextRenderer.render(component.text, textStyle, palette.textColors.primary, fullWidth, 0L, 0, 0, composer, 100666368, 240)
                    composer.endGroup(false)
                } else {
                    // Note components are the last type accepted; any other component type throws
                    // the error built by BranchErrors.unexpectedBranch.
                    if (component !is ChatNoteComponent) {
                        throw BranchErrors.unexpectedBranch(composer, -2054450805, false)
                    }
                    composer.startReplaceGroup(738826875)
                    val fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    TextRenderer.render(component.text, textStyle, palette.textColors.primary, fullWidth, 0L, 0, 0, composer, 100666368, 240)
                    composer.endGroup(false)
                }
            }
            composer.endGroup(false)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        // When a restart scope is returned, it is given a block that reruns this method with the
        // same arguments on recomposition.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ChatContentRestarter(this, message, uiState, modifier, componentHandler, enabled, changed)
        }
    }

    /**
     * Returns the process-wide database and builds it at most once: a read without the lock serves
     * the usual case, and a second check under the class lock stops two threads that both saw null
     * from building two instances.
     */
    fun getDatabase(context: Context, databaseCredentialProvider: DbMigrationHolder): ZCDatabase {
        val instance = ZCDatabase.singleton
        if (instance != null) return instance

        return synchronized(GradientColors::class.java) {
            if (ZCDatabase.singleton == null) {
                // The builder receives the application context, so the singleton does not keep a
                // caller's context such as an Activity; the callback below receives the context as
                // passed.
                val application = context.applicationContext
                val builder = BitmapUtils.databaseBuilder(
                    application, ZCDatabase::class.java, "zohocreator"
                )
                    .run {
                        mainThreadQueriesAllowed = true
                        val callback = DatabaseCallback(context, databaseCredentialProvider)
                        callbacks.add(callback)
                        // The base migrations are added first, then one AppMigration per index,
                        // each given the same credential provider.
                        val migrationArray =
                            MigrationRegistry.baseMigrations(databaseCredentialProvider)
                        addMigrations(*migrationArray)
                        addMigrations(AppMigration(databaseCredentialProvider, 15))
                        addMigrations(AppMigration(databaseCredentialProvider, 16))
                        addMigrations(AppMigration(databaseCredentialProvider, 17))

                        addMigrations(AppMigration(databaseCredentialProvider, 4))
                        addMigrations(AppMigration(databaseCredentialProvider, 5))
                        addMigrations(AppMigration(databaseCredentialProvider, 6))
                        addMigrations(AppMigration(databaseCredentialProvider, 0))
                        addMigrations(AppMigration(databaseCredentialProvider, 7))
                        addMigrations(AppMigration(databaseCredentialProvider, 8))
                        addMigrations(AppMigration(databaseCredentialProvider, 9))
                        addMigrations(AppMigration(databaseCredentialProvider, 10))
                        addMigrations(AppMigration(databaseCredentialProvider, 11))
                        addMigrations(AppMigration(databaseCredentialProvider, 12))
                        addMigrations(AppMigration(databaseCredentialProvider, 13))

                        addMigrations(AppMigration(databaseCredentialProvider, 1))
                        addMigrations(AppMigration(databaseCredentialProvider, 14))
                        addMigrations(AppMigration(databaseCredentialProvider, 3))
                        addMigrations(AppMigration(databaseCredentialProvider, 2))
                        this
                    }
                ZCDatabase.singleton = builder.build() as ZCDatabase
            }
            // The field is read again inside the lock, so a value set by another thread is the one
            // returned.
            ZCDatabase.singleton!!
        }
    }

    companion object {
        /**
         * Shared instances, one per kind, which differ only in kind.
         */
        val ONE = GradientColors(1)
        val TWO = GradientColors(2)
        val THREE = GradientColors(3)
        val FIVE = GradientColors(5)
        val SIX = GradientColors(6)
        val SEVEN = GradientColors(7)
        val EIGHT = GradientColors(8)
        val sharedLock: SharedLock = SharedLock()

        /**
         * Looks up the class's fully qualified name in CollectionMappings.mutableToReadOnly and
         * returns the matching class from the built-ins that BuiltInsLookup gives for it; a name
         * with no entry reports a failure through DiagnosticLogs and yields null.
         */
        fun toReadOnlyCollection(mutableCollection: ClassModel): ClassModel? {
            val classFqName = ClassMapper.fqNameOf(mutableCollection)
            val readOnlyFqName = CollectionMappings.mutableToReadOnly[classFqName] as QualifiedName?
            return if (readOnlyFqName != null) BuiltInsLookup.builtInsOf(mutableCollection).classByName(readOnlyFqName) else {
                DiagnosticLogs.failWith("Given class ", mutableCollection, " is not a read-only collection")
                null
            }
        }

        /**
         * Null passes through as null, and a ShapedBitmapDrawable is returned unchanged. A bitmap
         * drawable is rebuilt around its bitmap, but one with a null bitmap is returned as is, and
         * every other drawable is wrapped in ShapedDrawable.
         */
        fun wrapDrawable(drawable: Drawable?): Drawable? {
            if (drawable != null) {
                if (drawable is ShapedBitmapDrawable) {
                    return drawable
                }
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap
                    return if (bitmap != null) ShapedBitmapDrawable(bitmap) else drawable
                }
                return ShapedDrawable(drawable)
            }
            return drawable
        }

        // The end offset is (+inf, +inf), packed as two float bit patterns
        fun linearGradient(variant: Int, colors: List<*>): GradientBrush {
            // A start offset of 0L has all bits zero, which packs (0f, 0f).
            return GradientBrush(0, 0L, 9187343241974906880L, colors, null)
        }

        fun verticalGradient(colors: List<*>): GradientBrush {
            // An offset packs x into the high 32 bits and y into the low 32 bits of a Long;
            // masking y with 0xffffffff stops sign extension of its raw bits from overwriting x.
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            // The end keeps x at 0 and sets y to +inf, so the gradient runs along the y axis only.
            val end = (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return GradientBrush(0, start, end, colors, null)
        }

        /**
         * Writes one multipart/form-data part: a text field as its name header and UTF-8 value, or
         * a file under the fixed field name file, with its contents streamed from disk. The *****
         * boundary must match the one uploadFiles puts in Content-Type and in the closing
         * --*****-- line, or the parts cannot be split apart.
         */
        fun writeMultipartPart(byteStream: DataOutputStream, part: MultiPartPart) {
            if (part is MultiPartField) {
                val boundary = "--*****\r\n"
                val contentDisposition = "Content-Disposition: form-data; name=\"${part.name}\"\r\n"
                val lineSeparator = "\r\n"

                // writeBytes writes one byte per char, keeping the low eight bits of each; the
                // value below is encoded as UTF-8 instead.
                byteStream.writeBytes(boundary)
                byteStream.writeBytes(contentDisposition)
                // The empty line ends the part headers, and the value follows directly.
                byteStream.writeBytes(lineSeparator)

                val data = part.value.toByteArray(Charsets.UTF_8)
                byteStream.write(data)
                byteStream.writeBytes("\r\n")
            } else if (part is MultiPartFile) {
                // Boundary start
                val boundaryBytes = "--*****\r\n".toByteArray(Charsets.UTF_8)
                byteStream.write(boundaryBytes)

                // File name safety (at most 154 chars with extension preserved)
                val fileName = part.fileName
                // The extension starts at the first dot, so report.final.pdf keeps .final.pdf; a
                // 200-char stem with .pdf is cut to min(200, 154-4) = 150 chars plus .pdf, giving
                // 154.
                val dotIndex = fileName.indexOf(".")
                val extension = if (dotIndex != -1) fileName.substring(dotIndex) else ""
                val maxLen = 154
                val footerFileName = fileName.substring(0, Math.min(fileName.length - extension.length, maxLen - extension.length)) + extension

                // There is no space between the semicolon and filename=, and the header is
                // followed by a blank line before the data.
                val contentDisposition = "Content-Disposition: form-data; name=\"file\";" +
                "filename=\"" + footerFileName + "\"\r\n"
                val newLine = "\r\n"

                // Write headers
                byteStream.write((contentDisposition + newLine).toByteArray(Charsets.UTF_8))

                // Write file content
                FileInputStream(part.file).use { fis ->
                    var bytesAvailable = fis.available()
                    // Chunks are capped at 3072 bytes and sized from available(); for an empty
                    // file the first read asks for zero bytes, returns 0 and writes no content.
                    var bufferSize = if (bytesAvailable > 3 * 1024) 3 * 1024 else bytesAvailable
                    val buffer = ByteArray(bufferSize)
                    var bytesRead = fis.read(buffer, 0, bufferSize)
                    while (bytesRead > 0) {
                        try {
                            byteStream.write(buffer, 0, bytesRead)
                        } catch (oome: OutOfMemoryError) {
                            // running out of memory fails the upload
                            throw IOException(oome)
                        }

                        // The loop ends once available() reports nothing left, which makes the
                        // next read return 0, or when read returns -1.
                        bytesAvailable = fis.available()
                        bufferSize = if (bytesAvailable > 3 * 1024) 3 * 1024 else bytesAvailable
                        bytesRead = fis.read(buffer, 0, bufferSize)
                    }
                }

                // Write ending line
                byteStream.write("\r\n".toByteArray(Charsets.UTF_8))

            } else {
                // A part of any other type is reported through ErrorUtils.raise.
                ErrorUtils.raise("Invalid MultiPart type")
            }
        }

        /**
         * Returns the text of the success stream, or of the error stream when getInputStream
         * throws IOException, as HttpURLConnection does for error statuses; when there is no error
         * stream, the result is empty.
         */
        fun readResponseBody(conn: HttpURLConnection): String {
            val response = StringBuilder()
            var rd: BufferedReader? = null
            try {
                val inputStream: InputStream = try {
                    conn.inputStream
                } catch (e: IOException) {
                    conn.errorStream ?: ByteArrayInputStream(ByteArray(0))
                }
                conn.contentLength
                conn.contentEncoding
                conn.contentType
                // Reads with the platform default charset and appends lines without their
                // terminators, so a body with the lines a and b comes back as ab.
                rd = BufferedReader(InputStreamReader(inputStream))
                rd.forEachLine {
                    response.append(it)
                }
            } finally {
                // Closing the reader also closes the underlying stream; a failure while closing is
                // printed and swallowed.
                try {
                    rd?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return response.toString()
        }
    }

    /**
     * Sends the files as one multipart POST and returns the body, headers and status code. Every
     * request header must be set before outputStream is first requested, because HttpURLConnection
     * connects then and rejects later header changes. Network failures become CreatorException
     * with a localized message.
     */
    suspend fun uploadFiles(request: HttpRequest, files: ArrayList<MultiPartPart>): NamedAttributes {
        var jsonResUrl: HttpURLConnection? = null
        var byteStream: DataOutputStream? = null
        val startTimeInMillis = System.currentTimeMillis()

        try {
            val urlStr = AppHelper.buildUrl(request)
            Constant.prepare(false)
            val method = "POST"

            val urlConnection = URL(urlStr).openConnection() as HttpURLConnection
            jsonResUrl = urlConnection
            // Input and output are both enabled, so the body can be written and the reply read on
            // one connection.
            urlConnection.setDoInput(true)
            urlConnection.setDoOutput(true)
            urlConnection.setUseCaches(false)
            urlConnection.setRequestMethod(method)

            Constant.applyTo(urlConnection)
            ApiCaller.prepareConnection(urlConnection)

            val headers = request.headers
            if (headers != null) {
                // Caller headers are added with addRequestProperty, so the fixed values set next
                // replace any header of the same name.
                for (entry in headers.entries) {
                    urlConnection.addRequestProperty(entry.key, entry.value)
                }
            }

            urlConnection.setRequestProperty("Connection", "keep-alive")
            urlConnection.setRequestProperty("ENCTYPE", "multipart/form-data")
            // This ***** boundary must match the one that writeMultipartPart writes.
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=*****")

            val headerProvider = CreatorApiClient.authHeaderProvider
            // Auth headers go last and overwrite any header of the same name; a missing provider,
            // response or header map adds none.
            if (headerProvider != null) {
                val response = headerProvider.getHeaders()
                if (response != null) {
                    val extraHeaders = response.headers
                    if (extraHeaders != null) {
                        for (header in extraHeaders.entries) {
                            urlConnection.setRequestProperty(header.key, header.value)
                        }
                    }
                }
            }

            // Asking for outputStream opens the connection, so the headers are final from here on.
            byteStream = DataOutputStream(urlConnection.outputStream)
            for (part in files) {
                writeMultipartPart(byteStream, part)
            }
            // The trailing -- marks the end of the multipart body, after the last part.
            val lastBoundary = "--*****--\r\n"
            byteStream.write(lastBoundary.toByteArray())
            byteStream.flush()

            // Reading responseCode waits for the server's reply to the flushed body.
            val statusCode = urlConnection.responseCode
            val respHeaders = urlConnection.headerFields
            val responseBody = readResponseBody(urlConnection)

            return NamedAttributes(
                responseBody,
                respHeaders ?: emptyMap(),
                statusCode
            )

        } catch (e: UnknownHostException) {
            // A DNS failure and a refused connection map to the same no-network message; these
            // catches must stay above the IOException one because both are IOException subclasses.
            throw CreatorException(Objects.requireNonNull(CreatorApiClient.getLocalizedStrings().getString("no_network_connection_msg")), null, 1, 12)
        } catch (e: ConnectException) {
            throw CreatorException(Objects.requireNonNull(CreatorApiClient.getLocalizedStrings().getString("no_network_connection_msg")), null, 1, 12)
        } catch (e: IOException) {
            // Other I/O failures, including an OutOfMemoryError wrapped by writeMultipartPart and
            // errors while reading the reply, are logged with elapsed time, region flag, portal
            // flag and thread count. They are reported when a crash reporter is set, then turned
            // into a generic network error.
            val duration = System.currentTimeMillis() - startTimeInMillis
            val isEUDomain = request.url.contains(".eu-region.example/", false)
            val details = "Duration :" + duration + "\nisEUDomain :" + isEUDomain + " \nisCustomerPortal :" +
                Objects.nonNull(CreatorApiClient.customerPortal) + "\nactiveThreadCount :" + Thread.activeCount()
            val message = e.message
            if (message != null) {
                AppLogger.log("Post file", message)
            }
            if (CreatorApiClient.crashReporter != null) {
                ExceptionReporter.report("Upload file exception" + details, e, null)
            }
            throw CreatorException(Objects.requireNonNull(CreatorApiClient.getLocalizedStrings().getString("network_error")), null, 1, 12)
        } finally {
            // Cleanup runs on both success and failure: errors while closing the stream are
            // ignored, and disconnect runs even when the stream was never opened.
            try {
                byteStream?.close()
            } catch (e: IOException) {
                // ignore
            }
            jsonResUrl?.disconnect()
        }
    }

}
