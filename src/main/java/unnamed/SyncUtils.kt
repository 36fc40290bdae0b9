/*
 * Gathers small helpers used across the app: a UTF-8 decoder that substitutes U+FFFD for bad
 * input, probes for device, battery, memory, storage, network and debug state, and signing and
 * encryption helpers that take their keys from AppContext2's app config. formatSize turns byte
 * counts from getTotalMemory and getTotalStorage into readable text. createCompressedJwt signs
 * through hmacSha256, while createJwt builds its token with the jjwt library from the same
 * processor key. packInt and packDouble funnel into combineBits, wrapWith goes through toDelegate
 * into wrapInternal, and readPrimitiveField2 maps protobuf scalar field types onto
 * CodedInputStream2 reads.
 */
package unnamed

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class SyncUtils {

    companion object {
        @JvmField
        var paragraphInput: ParagraphInput? = null

        /**
         * Decodes the UTF-8 bytes between [offset] (inclusive) and [length] (exclusive),
         * putting U+FFFD in place of malformed sequences.
         */
        @JvmStatic
        fun decodeUtf8(bytes: ByteArray, offset: Int, length: Int): String? {
            // The parameter named length is used as an exclusive end index, so offset equal to
            // length is allowed and yields an empty string.
            if (offset < 0 || length > bytes.size || offset > length) {
                throw ArrayIndexOutOfBoundsException("size=" + bytes.size + " beginIndex=" + offset + " endIndex=" + length)
            }
            // One char per input byte is always enough: one- to three-byte sequences give one
            // char, and four-byte sequences give two chars. The result uses only the first i3
            // slots.
            val chars = CharArray(length - offset)
            var i2 = offset
            var i3 = 0
            while (i2 < length) {
                // Kotlin bytes are signed, so ASCII values 0 to 127 stay non-negative, while every
                // lead and continuation byte reads as negative.
                val i4 = bytes[i2].toInt()
                if (i4 >= 0) {
                    var index2 = i3 + 1
                    chars[i3] = i4.toChar()
                    i2++
                    while (i2 < length && bytes[i2] >= 0) {
                        chars[index2] = bytes[i2].toInt().toChar()
                        i2++
                        index2++
                    }
                    i3 = index2
                } else if (i4 shr 5 == -2) {
                    // A shift of the signed byte that gives -2 picks out the two-byte lead pattern
                    // 110xxxxx. i counts the bytes consumed and starts at 1, so on error only the
                    // lead is skipped and the next byte is checked again as a new start.
                    var i = 1
                    if (length <= i2 + 1) {
                        chars[i3++] = '\ufffd'
                    } else {
                        val i5 = bytes[i2 + 1].toInt()
                        // Continuation bytes must match 10xxxxxx; the mask keeps the top two bits
                        // and expects them to be 10.
                        if ((i5 and 192) != 128) {
                            chars[i3++] = '\ufffd'
                        } else {
                            // The xor cancels both the sign extension and the marker bits. For
                            // bytes C3 A9: i4 = -61 and i5 = -87, and (-61 shl 6) xor (-87 xor
                            // 3968) gives 233, which is U+00E9.
                            val i6 = (i4 shl 6) xor (i5 xor 3968)
                            // A value under 128 could have been written in one byte, so this
                            // overlong form is replaced rather than decoded.
                            if (i6 < 128) {
                                chars[i3++] = '\ufffd'
                            } else {
                                chars[i3++] = i6.toChar()
                            }
                            i = 2
                        }
                    }
                    i2 += i
                } else if (i4 shr 4 == -2) {
                    var i = 1
                    // The input ends inside a three-byte sequence. One U+FFFD stands for the lead,
                    // and it also absorbs the next byte if that byte is a valid continuation.
                    if (length <= i2 + 2) {
                        chars[i3++] = '\ufffd'
                        if (length > i2 + 1 && (bytes[i2 + 1].toInt() and 192) == 128) {
                            i = 2
                        }
                    } else {
                        val i7 = bytes[i2 + 1].toInt()
                        if ((i7 and 192) != 128) {
                            chars[i3++] = '\ufffd'
                        } else {
                            val i8 = bytes[i2 + 2].toInt()
                            if ((i8 and 192) != 128) {
                                chars[i3++] = '\ufffd'
                                i = 2
                            } else {
                                // The code point is put together in the same way as the two-byte
                                // case. Values under 2048 are overlong, and 55296 to 57343 is the
                                // UTF-16 surrogate range, which may not be encoded directly.
                                val i9 = (i4 shl 12) xor (i8 xor -123008 xor (i7 shl 6))
                                if (i9 < 2048) {
                                    chars[i3++] = '\ufffd'
                                } else if (55296 <= i9 && i9 < 57344) {
                                    chars[i3++] = '\ufffd'
                                } else {
                                    chars[i3++] = i9.toChar()
                                }
                                i = 3
                            }
                        }
                    }
                    i2 += i
                } else if (i4 shr 3 != -2) {
                    chars[i3++] = '\ufffd'
                    i2++
                } else {
                    var i = 1
                    // The input is truncated inside a four-byte sequence. Up to two following
                    // continuation bytes are absorbed into a single U+FFFD.
                    if (length <= i2 + 3) {
                        chars[i3++] = '\ufffd'
                        if (length > i2 + 1 && (bytes[i2 + 1].toInt() and 192) == 128) {
                            i = if (length > i2 + 2 && (bytes[i2 + 2].toInt() and 192) == 128) {
                                3
                            } else {
                                2
                            }
                        }
                    } else {
                        val index = bytes[i2 + 1].toInt()
                        if ((index and 192) != 128) {
                            chars[i3++] = '\ufffd'
                        } else {
                            val i10 = bytes[i2 + 2].toInt()
                            if ((i10 and 192) != 128) {
                                chars[i3++] = '\ufffd'
                                i = 2
                            } else {
                                val last = bytes[i2 + 3].toInt()
                                if ((last and 192) != 128) {
                                    chars[i3++] = '\ufffd'
                                    i = 3
                                } else {
                                    // This builds a 21-bit code point. Values above 1114111
                                    // (U+10FFFF) are outside Unicode, surrogates are rejected, and
                                    // values below 65536 are overlong for four bytes.
                                    val i11 = (i4 shl 18) xor (last xor 3678080 xor (i10 shl 6) xor (index shl 12))
                                    if (i11 > 1114111) {
                                        chars[i3++] = '\ufffd'
                                    } else if (55296 <= i11 && i11 < 57344) {
                                        chars[i3++] = '\ufffd'
                                    } else if (i11 < 65536) {
                                        chars[i3++] = '\ufffd'
                                    } else if (i11 != 65533) {
                                        // Supplementary code point: write a surrogate pair
                                        chars[i3++] = ((i11 ushr 10) + 55232).toChar()
                                        // For example, U+1F600 gives (0x1F600 ushr 10) + 55232 =
                                        // 0xD83D as the high surrogate and (0x1F600 and 1023) +
                                        // 56320 = 0xDE00 as the low surrogate.
                                        chars[i3++] = ((i11 and 1023) + 56320).toChar()
                                    } else {
                                        chars[i3++] = '\ufffd'
                                    }
                                    i = 4
                                }
                            }
                        }
                    }
                    i2 += i
                }
            }
            return StringUtils2.newString(chars, 0, i3)
        }

        /**
         * For an attached node, this looks up the node of kind 8 through CurrencyContent. It
         * returns that node's boundsRect when useIntrinsic is set, and otherwise asks
         * BaseRecordQuery for intrinsic bounds, passing includeHidden on. A detached node always
         * yields AnimationValue.ZERO.
         */
        @JvmStatic
        fun resolveRange(node: ModifierNode, useIntrinsic: Boolean, includeHidden: Boolean): AnimationValue {
            if (node.node.isAttached) {
                if (useIntrinsic) {
                    return CurrencyContent.findNodeOfKind(node, 8).boundsRect()
                }
                val nextCoordinator = CurrencyContent.findNodeOfKind(node, 8)
                return BaseRecordQuery.forNode(nextCoordinator).intrinsicBounds(nextCoordinator, includeHidden)
            }
            return AnimationValue.ZERO
        }

        @JvmStatic
        fun formatSize(size: Double): String {
            // Locale.US fixes the decimal separator as a dot whatever the device locale is. The
            // pattern keeps at most two fraction digits and drops trailing zeros.
            val decimalFormat: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            val kb = size / 1024.0
            val mb = size / Math.pow(1024.0, 2.0)
            val gb = size / Math.pow(1024.0, 3.0)
            val tb = size / Math.pow(1024.0, 4.0)
            // Units are checked from largest to smallest, so the first one that is at least 1
            // wins. For example, 1536 gives 1.5 KB, and 1048576 gives 1 MB rather than 1024 KB.
            if (tb >= 1.0) {
                return ViewAndMathUtils.concat(decimalFormat.format(tb), " TB")
            }
            if (gb >= 1.0) {
                return ViewAndMathUtils.concat(decimalFormat.format(gb), " GB")
            }
            if (mb >= 1.0) {
                return ViewAndMathUtils.concat(decimalFormat.format(mb), " MB")
            }
            if (kb >= 1.0) {
                return ViewAndMathUtils.concat(decimalFormat.format(kb), " KB")
            }
            return ViewAndMathUtils.concat(decimalFormat.format(size), " B")
        }

        @JvmStatic
        fun getAppVersion(context: Context): String {
            // When the package has no versionName, a dash is returned instead of null.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "-"
        }

        @JvmStatic
        fun getBatteryLevel(context: Context): Int {
            // Registering a null receiver does not subscribe to anything. It only returns the last
            // sticky battery broadcast, or null if none exists, which leads to 0.
            val intent: Intent? = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            if (intent != null) {
                // Level is scaled before the division so that integer math still gives a
                // percentage. For example, level 45 with scale 50 gives 4500 / 50 = 90, and level
                // 1 with scale 3 gives 33.
                val intExtra = intent.getIntExtra("level", -1) * 100
                val intExtra2 = intent.getIntExtra("scale", -1)
                return intExtra / intExtra2
            }
            return 0
        }

        @JvmStatic
        val deviceName: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // When the model already begins with the manufacturer name, the model is returned
                // alone, so the name is not doubled. Otherwise the two are joined with a single
                // space.
                if (StringUtils2.startsWith(model, manufacturer, false)) {
                    return model
                }
                return ListUtil.join(manufacturer, " ", model)
            }

        @JvmStatic
        fun getDeviceType(context: Context): DeviceType {
            val packageManager = context.packageManager
            // The checks run in a fixed order and the first match wins. A Chromebook with a large
            // screen is therefore still reported as CHROMEBOOK, not TAB. The hinge-angle feature
            // is consulted only on API 30 and above.
            if (packageManager.hasSystemFeature("org.chromium.arc") || packageManager.hasSystemFeature("org.chromium.arc.device_management")) {
                return DeviceType.CHROMEBOOK
            }
            if (Build.VERSION.SDK_INT >= 30 && context.packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")) {
                return DeviceType.FOLDABLE
            }
            // Mode type 4 is UiModeManager.UI_MODE_TYPE_TELEVISION.
            if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == 4) {
                return DeviceType.TV
            }
            // Masking with 15 extracts Configuration.SCREENLAYOUT_SIZE_MASK. Sizes 4 (XLARGE) and
            // 3 (LARGE) count as a tablet, and every other size, including undefined, counts as a
            // phone.
            val z = (context.resources.configuration.screenLayout and 15) == 4
            val z2 = (context.resources.configuration.screenLayout and 15) == 3
            if (!z && !z2) {
                return DeviceType.PHONE
            }
            return DeviceType.TAB
        }

        @JvmStatic
        fun getNetworkOperator(context: Context): String {
            val networkOperatorName = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            if (networkOperatorName != null) {
                // Surrounding whitespace is trimmed. A null operator name gives the empty string.
                return StringUtils.trim(networkOperatorName).toString()
            }
            return ""
        }

        @JvmStatic
        fun getTotalMemory(context: Context): String {
            // getMemoryInfo fills the passed object in place, so a fresh MemoryInfo is created and
            // then read after the call.
            val obj = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { am ->
                val MemoryInfo = ActivityManager.MemoryInfo()
                am.getMemoryInfo(MemoryInfo)
                MemoryInfo
            }
            return formatSize(obj.totalMem.toDouble())
        }

        @JvmStatic
        fun getTotalStorage(): String {
            // Total size of the partition that holds the app data directory, not the free space.
            val statFs = StatFs(Environment.getDataDirectory().path)
            return formatSize(statFs.totalBytes.toDouble())
        }

        @JvmStatic
        fun isDebugViewEnabled(context: Context): Boolean {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 2)
            // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. A non-debuggable build never reads the
            // property and always returns false.
            if (applicationInfo.flags and 2 != 0) {
                try {
                    // android.os.SystemProperties is a hidden API, so its get method is reached
                    // through reflection. The result is true only when the debug.apptics.app
                    // property equals this package name.
                    val declaredMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    return (declaredMethod.invoke(null, "debug.apptics.app") as String) == context.packageName
                } catch (e: Exception) {
                    // Any reflection or invocation failure counts as disabled. The exception is
                    // logged only when ApiCalls allows logs.
                    if (ApiCalls.shouldShowLogs()) {
                        Log.e("Apptics Debug", "Utils-isDebugViewEnabled", e)
                        return false
                    }
                    return false
                }
            }
            return false
        }

        @JvmStatic
        fun rsaDecrypt(context: Context, str: String?, appGroup: String?): String? {
            try {
                // Decrypts with the RSA public key that the app config holds for appGroup. The key
                // is Base64 text in X.509 form, and mode 2 is Cipher.DECRYPT_MODE.
                val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
                val publicKeyString = AppContext2.getAppConfig().getPublicKey(appGroup)
                val decode = Base64.decode(publicKeyString, 0)
                cipher.init(2, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decode)))
                // API 26 decodes the ciphertext with DEFAULT flags. Every other level uses 10,
                // which is URL_SAFE plus NO_WRAP, the same form that rsaEncrypt produces.
                val encrypted = if (Build.VERSION.SDK_INT == 26) {
                    Base64.decode(str, 0)
                } else {
                    Base64.decode(str, 10)
                }
                val doFinal = cipher.doFinal(encrypted)
                return String(doFinal, Charsets2.UTF_8)
            } catch (e: Exception) {
                // Any failure, from a bad key to bad Base64 or padding, makes the result null. The
                // exception is logged only when ApiCalls allows logs.
                if (ApiCalls.shouldShowLogs()) {
                    Log.e("Apptics Debug", "Utils-rsaDecrypt", e)
                    return null
                }
                return null
            }
        }

        @JvmStatic
        fun rsaEncrypt(context: Context, str: String, str2: String?): String {
            val bytes = str.toByteArray(Charsets2.UTF_8)
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            val publicKeyString = AppContext2.getAppConfig().getPublicKey(str2)
            val decode = Base64.decode(publicKeyString, 0)
            // Mode 1 is Cipher.ENCRYPT_MODE. Unlike rsaDecrypt, exceptions reach the caller. The
            // whole input goes through one doFinal, so it must fit in a single OAEP block for the
            // key size.
            cipher.init(1, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decode)))
            // The output is URL-safe Base64 with no line breaks, so it fits into URLs and headers.
            return Base64.encodeToString(cipher.doFinal(bytes), 10)
        }

        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun hmacSha256(context: Context, str: String, str2: String?): ByteArray {
            // The HMAC key is the UTF-8 bytes of the processor's appticsZak, chosen with the same
            // fallback rule that createJwt uses.
            val mac = Mac.getInstance("HmacSHA256")
            val appConfig = AppContext2.getAppConfig()
            // Falls back to the default processor's key when none is found for the given one
            val appticsZak = str2?.let { appConfig.getProcessor(it) }?.appticsZak
                ?: appConfig.getDefaultProcessor().appticsZak
            mac.init(SecretKeySpec(Objects.requireNonNull(appticsZak.toByteArray(Charsets2.UTF_8)), "HmacSHA256"))
            return mac.doFinal(str.toByteArray(Charsets2.UTF_8))
        }

        @JvmStatic
        @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun createCompressedJwt(context: Context, str: String, str2: String?): String {
            // The payload is gzipped first. The inner use block closes the gzip stream before
            // toByteArray is read, so the compressed bytes and trailer are complete.
            return ByteArrayOutputStream().use { byteArrayOutputStream ->
                GZIPOutputStream(byteArrayOutputStream).use { gZIPOutputStream ->
                    gZIPOutputStream.write(str.toByteArray(Charsets2.UTF_8))
                    gZIPOutputStream.finish()
                }
                // Flag 11 is URL_SAFE plus NO_WRAP plus NO_PADDING, which matches the base64url
                // form used by JWT segments.
                val header = Base64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".toByteArray(Charsets2.UTF_8), 11)
                val payload = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 11)
                val concat = header + "." + payload
                // The signature covers the exact header.payload text and is HMAC-SHA256, matching
                // the HS256 declared in the fixed header.
                concat + "." + Base64.encodeToString(hmacSha256(context, concat, str2), 11)
            }
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            try {
                // Connected means an active network exists and reports isConnected. Any exception
                // while asking, such as a missing permission, gives false.
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    return true
                }
            } catch (e: Exception) {
                // Any failure counts as not connected
            }
            return false
        }

        @JvmStatic
        fun createJwt(context: Context, str: String, str2: String?): String {
            val appConfig = AppContext2.getAppConfig()
            // Falls back to the default processor's key when none is found for the given one
            val appticsZak = str2?.let { appConfig.getProcessor(it) }?.appticsZak
                ?: appConfig.getDefaultProcessor().appticsZak
            // jjwt's hmacShaKeyFor rejects keys shorter than 256 bits, so appticsZak must supply
            // at least 32 UTF-8 bytes. The token carries only the subject and the fixed issuer.
            val encode = Keys.hmacShaKeyFor(appticsZak.toByteArray(Charsets2.UTF_8))
            return Jwts.builder().setSubject(str).setIssuer("apptics").signWith(encode, SignatureAlgorithm.HS256).compact()
        }

        @JvmStatic
        fun packInt(value: Int): Long {
            // The high 32 bits are set to 1 and the low 32 bits hold the float bits of value. For
            // example, packInt(1) gives 0x1_3F800000.
            return combineBits(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun packDouble(value: Double): Long {
            // The value is narrowed to Float before packing, so precision beyond a float is lost.
            return combineBits(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun combineBits(bits: Long, v: Float): Long {
            // The mask keeps only the low 32 bits of the raw float. Without it, a negative float
            // such as -1.0f (0xBF800000) would sign-extend and overwrite the high bits.
            val combined = bits or (v.toRawBits().toLong() and 0xFFFFFFFFL)
            val unitTypes: Array<TextUnitType> = TextUnit.UNIT_TYPES
            return combined
        }

        @JvmStatic
        suspend fun runSuspendBlock(provider: AppticsDbProvider, block: suspend (Any?) -> Any?): Any? {
            return try {
                // readAccount runs on the IO dispatcher. block then runs on the caller's context
                // with that result. A database-open failure or an IllegalStateException thrown by
                // either step returns null.
                val result = withContext(Dispatchers.IO) { provider.readAccount() }
                block.invoke(result)
            } catch (e: SQLiteCantOpenDatabaseException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }

        /**
         * Unwraps content hosts, then wraps [o] with [t] when [t] is set and differs from it.
         */
        @JvmStatic
        fun wrapInternal(o: AbstractBuilder, t: ListenerRequest?): AbstractBuilder? {
            // Content hosts are unwrapped recursively until the source is not a ContentHost, so
            // nested hosts collapse to the innermost content.
            if (o is ContentHost) {
                val l = o.contentSource
                return wrapInternal(l, t)
            }
            // With no listener, or one equal to the builder itself, the builder is returned
            // unwrapped.
            if (t != null && !t.equals(o)) {
                if (o is AbstractSimpleType) {
                    return SimpleTypeWrapper(o, t)
                } else if (o is DelegatingTypeBase) {
                    return DelegatingTypeWrapper(o, t)
                } else {
                    // Only the two known base kinds can be wrapped. For any other kind, null comes
                    // back only if throwUnsupported returns normally.
                    ErrorLogger.throwUnsupported()
                    return null
                }
            }
            return o
        }

        /**
         * Returns the layout config of [t] when it is a [ContentHost], else null.
         */
        @JvmStatic
        fun toDelegate(t: ListenerRequest): ListenerRequest? {
            if (t is ContentHost) {
                return t.layoutConfig
            }
            return null
        }

        @JvmStatic
        fun wrapWith(target: AbstractBuilder, key: ListenerRequest): AbstractBuilder? {
            // A key that is not a ContentHost yields a null delegate, so the target is only
            // unwrapped and never wrapped.
            return wrapInternal(target, toDelegate(key))
        }

        @JvmStatic
        fun flush(target: FlushTarget) {
            // The target is adapted to its flushable form by CurrencyContent, and that form is
            // committed.
            CurrencyContent.asFlushable(target).commit()
        }

        /**
         * Reads a primitive field value of the given type.
         */
        @JvmStatic
        fun readPrimitiveField2(input: CodedInputStream2, fieldType: FieldType, stringFieldReader: StringFieldReader): Any? {
            // Each scalar type reads with its matching wire encoding. INT32 and INT64 are plain
            // varints, SINT types are zigzag varints, and FIXED and SFIXED types are fixed-width
            // little-endian.
            when (fieldType) {
                FieldType.DOUBLE -> return input.readDouble()
                FieldType.FLOAT -> return input.readFloat()
                FieldType.INT64 -> return input.readInt64()
                FieldType.UINT64 -> {
                    return input.readUInt64()
                }
                FieldType.INT32 -> {
                    return input.readInt32()
                }
                FieldType.FIXED64 -> {
                    return input.readFixed64()
                }
                FieldType.FIXED32 -> {
                    return input.readFixed32()
                }
                FieldType.BOOL -> return input.readBool()
                // Strings go through the supplied reader, so the caller decides how the bytes
                // become text.
                FieldType.STRING -> return stringFieldReader.read(input)
                FieldType.GROUP -> {
                    // Groups, embedded messages and enums cannot be read as a single primitive.
                    // They log a warning and return null, so callers must handle these types
                    // elsewhere.
                    Logger8.warn("readPrimitiveField() cannot handle nested groups.")
                    return null
                }
                FieldType.MESSAGE -> {
                    Logger8.warn("readPrimitiveField() cannot handle embedded messages.")
                    return null
                }
                FieldType.BYTES -> return input.readBytes()
                FieldType.UINT32 -> {
                    return input.readUInt32()
                }
                FieldType.ENUM -> {
                    Logger8.warn("readPrimitiveField() cannot handle enums.")
                    return null
                }
                FieldType.SFIXED32 -> return input.readSFixed32()
                FieldType.SFIXED64 -> return input.readSFixed64()
                FieldType.SINT32 -> return input.readSInt32()
                FieldType.SINT64 -> return input.readSInt64()
                else -> Android.unreachable("There is no way to get here, but the compiler thinks otherwise.")
            }
            return null
        }
    }
}
