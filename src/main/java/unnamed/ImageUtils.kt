/*
 * Holds unrelated static helpers, plus an abstract pair of methods for reading and writing a float
 * progress value on a target. One group detects an image format by comparing a stream's first two
 * bytes with a fixed signature table and then picks a reader. Another group keeps a compact hash
 * index in byte, short or int arrays, where each bucket points to a chain of entries. Chunk
 * helpers write a length and four-byte type header in front of ByteBuffer payloads. The remaining
 * groups cover Compose painter caching through the composer's slot table, coroutine state machines
 * that save their locals in a continuation and resume by label, and a backtracking parser.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.ExtractedText
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.Callable
import java.util.stream.Stream
import org.maplibre.android.log.Logger

/**
 * Subclasses implement only the two progress accessors below; every other member lives in the
 * companion and is called statically.
 */
abstract class ImageUtils {

    abstract fun setProgress(target: Any?, value: Float)

    abstract fun getProgress(target: Any?): Float

    companion object {

        /**
         * Stays null until getCameraAltIcon first builds the icon, then holds that instance for
         * later calls.
         */
        @JvmField
        var cameraAltCache: x58? = null

        @JvmField
        val emptyValue: n63

        @JvmField
        val hashSeedLow: lh3

        @JvmField
        val hashSeedHigh: lh3

        /**
         * Each signature array holds two unsigned byte values (0..255), which createImageDecoder
         * compares with the first two bytes it reads from a stream.
         */
        @JvmField
        val gifMagic: IntArray

        @JvmField
        val pngMagic: IntArray

        @JvmField
        val jpegMagic: IntArray

        @JvmField
        val bmpMagic: IntArray

        @JvmField
        val tiffMotorolaMagic: IntArray

        @JvmField
        val tiffIntelMagic: IntArray

        @JvmField
        val pamMagic: IntArray

        @JvmField
        val psdMagic: IntArray

        @JvmField
        val pbmAsciiMagic: IntArray

        @JvmField
        val pbmBinaryMagic: IntArray

        @JvmField
        val pgmAsciiMagic: IntArray

        @JvmField
        val pgmBinaryMagic: IntArray

        @JvmField
        val ppmAsciiMagic: IntArray

        @JvmField
        val ppmBinaryMagic: IntArray

        /**
         * This pair matches bytes 0 and 1 only; bytes 2 and 3 must then match jbig2Magic before
         * the stream counts as JBIG2.
         */
        @JvmField
        val jbig2PrefixMagic: IntArray

        @JvmField
        val jbig2Magic: IntArray

        @JvmField
        val icnsMagic: IntArray

        @JvmField
        val dcxMagic: IntArray

        @JvmField
        val rgbeMagic: IntArray

        @JvmField
        val requestCodeFirst: h70

        @JvmField
        val requestCodeSecond: h70

        @JvmField
        val requestCodeThird: h70

        /**
         * Runs once when the companion is initialised, so every val below is assigned before any
         * static method reads it.
         */
        init {
            emptyValue = n63(null)

            hashSeedLow = lh3(
                -1229527701,
                false,
                ci3(26)
            )

            hashSeedHigh = lh3(
                2099156386,
                false,
                ci3(27)
            )

            gifMagic = intArrayOf(71, 73)

            pngMagic = intArrayOf(137, 80)

            jpegMagic = intArrayOf(255, 216)

            bmpMagic = intArrayOf(66, 77)

            tiffMotorolaMagic = intArrayOf(77, 77)

            tiffIntelMagic = intArrayOf(73, 73)

            pamMagic = intArrayOf(80, 55)

            psdMagic = intArrayOf(56, 66)

            pbmAsciiMagic = intArrayOf(80, 49)

            pbmBinaryMagic = intArrayOf(80, 52)

            pgmAsciiMagic = intArrayOf(80, 50)

            pgmBinaryMagic = intArrayOf(80, 53)

            ppmAsciiMagic = intArrayOf(80, 51)

            ppmBinaryMagic = intArrayOf(80, 54)

            jbig2PrefixMagic = intArrayOf(151, 74)

            jbig2Magic = intArrayOf(66, 50)

            icnsMagic = intArrayOf(105, 99)

            dcxMagic = intArrayOf(177, 104)

            rgbeMagic = intArrayOf(35, 63)

            requestCodeFirst = h70(1000)
            h70(1007)
            requestCodeSecond = h70(1008)
            requestCodeThird = h70(1002)
        }

        /**
         * Pushes an error that has no subscriber left straight to the current thread's
         * uncaught-exception handler.
         */
        @JvmStatic
        fun deliverError(error: Throwable?) {
            // A null argument is replaced by a NullPointerException, so the handler always
            // receives a non-null throwable.
            var e: Throwable = error ?: NullPointerException(
                "onError called with null. Null values are generally not allowed " +
                        "in 2.x operators and sources."
            )

            // errors of other types are wrapped before they reach the handler
            if (!(e is emb
                        || e is kea
                        || e is IllegalStateException
                        || e is NullPointerException
                        || e is IllegalArgumentException
                        || e is rk3)
            ) {
                // The original error's text is appended to the message, and the error itself is
                // passed to x43 as well.
                e = x43(
                    "The exception could not be delivered to the consumer because " +
                            "it has already canceled/disposed the flow or the exception has nowhere to go to begin with. " +
                            "Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $e",
                    12,
                    e
                )
            }

            // The trace is printed before the handler runs, so it reaches the log even if the
            // handler swallows the error.
            e.printStackTrace()

            val thread: Thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }

        /**
         * Builds or reuses one u01 painter per composition slot, then refreshes its settings on
         * every call. The three composer groups opened by Z are closed by the three p(false) calls
         * in reverse order, and the last one runs after the trace section ends.
         */
        @JvmStatic
        fun rememberAsyncImagePainter(data: Any?, loader: z28, composer: gk3, changed: Int): u01 {
            val defaultScale: k44 = au3.b
            val defaultTransform: sy = u01.u
            val composerImpl = composer as a67
            composerImpl.Z(1645646697)
            composerImpl.Z(952940650)
            Trace.beginSection("rememberAsyncImagePainter")
            val painter: u01 = try {
                // Building and validating the request before the slot is read means unsupported
                // data throws before any painter is stored.
                val request: q48 = rtg.a(data, composerImpl)
                checkRequestTarget(request)
                composerImpl.Z(1094691773)
                var cached: Any? = composerImpl.M()
                // fk3.a marks an empty slot, so a new painter is created only on first
                // composition, and i0 stores it for later recompositions.
                if (cached === fk3.a) {
                    cached = u01(request, loader)
                    composerImpl.i0(cached)
                }
                // The same painter object persists across recompositions, which is why its
                // transform, scale, flag, loader and request are reassigned below on every call.
                val remembered = cached as u01
                composerImpl.p(false)
                remembered.m = defaultTransform
                remembered.n = null
                remembered.o = defaultScale
                remembered.p = 1
                remembered.q = composerImpl.j(rc8.a) as Boolean?
                remembered.t.setValue(loader)
                remembered.s.setValue(request)
                // Runs only after the loader and request state are updated, so it sees the values
                // from this composition.
                remembered.a()
                composerImpl.p(false)
                remembered
            } finally {
                Trace.endSection()
            }
            composerImpl.p(false)
            return painter
        }

        /**
         * Caches a painter in the composer slot and rebuilds it when the drawable or list differs
         * from the stored values (checked by f) or when the slot is empty.
         */
        @JvmStatic
        fun rememberDrawablePainter(drawable: Drawable, list: List<*>, composer: gk3): gyb {
            val composerImpl = composer as a67
            composerImpl.Z(1910293252)
            composerImpl.Z(511388516)
            val changed: Boolean = composerImpl.f(drawable) or composerImpl.f(list)
            var painter: Any? = composerImpl.M()
            if (changed || painter === fk3.a) {
                // A BitmapDrawable is wrapped as a bitmap image, a ColorDrawable becomes a solid
                // colour painter, and any other drawable is wrapped as is.
                painter = if (drawable is BitmapDrawable) {
                    val bitmap: Bitmap = drawable.bitmap
                    jm1(w50(bitmap))
                } else if (drawable is ColorDrawable) {
                    n93(am7.c(drawable.color))
                } else {
                    // mutate() gives this drawable its own state, so changes made through the
                    // painter do not reach other drawables that share the same constant state.
                    wa5(drawable.mutate())
                }
                composerImpl.i0(painter)
            }
            composerImpl.p(false)
            val result = painter as gyb
            tqi.g0(drawable)
            composerImpl.Z(1134167668)
            val extras = ArrayList<Any?>()
            for (item in list) {
            }
            val iterator = extras.iterator()
            if (iterator.hasNext()) {
                xw3.B(iterator.next())
                throw NullPointerException()
            }
            composerImpl.p(false)
            composerImpl.p(false)
            return result
        }

        /**
         * The array's runtime type sets the element width, and the value is narrowed by
         * truncation, so storing 300 in a ByteArray keeps 44; getArrayElement reads the value back
         * as unsigned.
         */
        @JvmStatic
        fun setArrayElement(i: Int, i5: Int, obj: Any?) {
            when (obj) {
                is ByteArray -> obj[i] = i5.toByte()
                is ShortArray -> obj[i] = i5.toShort()
                else -> (obj as IntArray)[i] = i5
            }
        }

        /**
         * Picks the narrowest array whose unsigned range covers indices below the capacity: 256
         * gives a ByteArray, 512 a ShortArray, and 131072 an IntArray.
         */
        @JvmStatic
        fun createHashArray(i: Int): Any? {
            // highestOneBit returns i only for powers of two, so 128 passes and 96 (which maps to
            // 64) is rejected; after wg1.r the method returns null.
            if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
                wg1.r(tda.i(i, "must be power of 2 between 2^1 and 2^30: "))
                return null
            }
            return if (i <= 256) {
                ByteArray(i)
            } else if (i <= 65536) {
                ShortArray(i)
            } else {
                IntArray(i)
            }
        }

        /**
         * Masking undoes sign extension, so a stored byte -1 reads as 255 and a short -1 as 65535;
         * any array that is not a byte or short array is cast to IntArray.
         */
        @JvmStatic
        fun getArrayElement(i: Int, obj: Any?): Int {
            val it: Int = when (obj) {
                is ByteArray -> obj[i].toInt() and 0xff
                is ShortArray -> obj[i].toInt() and 0xffff
                else -> (obj as IntArray)[i]
            }
            return it
        }

        @JvmStatic
        fun logHttpRequest(i: Int, str: String) {
            Logger.log(i, "Mbgl-HttpRequest", str)
        }

        /**
         * Returns the empty context ol5.a when zw's key matches ax according to ug8.p; otherwise
         * zw is returned unchanged.
         */
        @JvmStatic
        fun minusKeyContext(zw: zw3, ax: ax3): bx3 =
            if (ug8.p(zw.key, ax)) ol5.a else zw

        /**
         * Adding to the empty context ol5.a gives zw itself; otherwise zw is folded into bx
         * through w with a uj3(4) operation.
         */
        @JvmStatic
        fun plusContext(zw: zw3, bx: bx3): bx3 =
            if (bx === ol5.a) zw else bx.w(uj3(4), zw) as bx3

        /**
         * Returns zw only when its key matches ax; otherwise returns null.
         */
        @JvmStatic
        fun getElementOrNull(zw: zw3, ax: ax3): zw3? =
            if (ug8.p(zw.key, ax)) zw else null

        /**
         * Wraps the source in a dy6 together with iua.b() and the default cy6.c.a, then wraps that
         * in a cy6.
         */
        @JvmStatic
        fun wrapSource(iua: iua): cy6 {
            return cy6(dy6(iua.b(), cy6.c.a, iua))
        }

        /**
         * The total is measured before any copy, so the allocation is exact; put advances each
         * source to its limit, so the inputs are left drained.
         */
        @JvmStatic
        fun concatBuffers(vararg buffers: ByteBuffer): ByteBuffer {
            var totalSize = 0
            for (buffer in buffers) {
                totalSize += buffer.remaining()
            }
            val bigBuffer = ByteBuffer.allocate(totalSize)
            for (smallBuffer in buffers) {
                bigBuffer.put(smallBuffer)
            }
            // flip resets position to 0 and limit to the bytes written, so callers read the whole
            // result; with no buffers the result is empty.
            bigBuffer.flip()
            return bigBuffer
        }

        /**
         * Encodes the type name as UTF-8; only its first four bytes are used, and a name shorter
         * than four bytes makes the put throw IndexOutOfBoundsException.
         */
        @JvmStatic
        fun prependChunkType(buffer: ByteBuffer, str: String): ByteBuffer {
            return prependChunkTypeBytes(str.toByteArray(StandardCharsets.UTF_8), buffer)
        }

        /**
         * Layout is a big-endian int length that counts the 8-byte header too, then four type
         * bytes, then the payload; a 10-byte payload produces 18 bytes whose first int is 18.
         */
        @JvmStatic
        fun prependChunkTypeBytes(bArr: ByteArray, buffer: ByteBuffer): ByteBuffer {
            val allocate = ByteBuffer.allocate(buffer.remaining() + 8)
            // remaining() is read here, before put consumes the payload, so the header records the
            // payload size.
            allocate.putInt(buffer.remaining() + 8)
            allocate.put(bArr, 0, 4)
            allocate.put(buffer)
            allocate.flip()
            return allocate
        }

        /**
         * Writes the same header as prependChunkTypeBytes around several payloads; buffers of 3
         * and 5 bytes give a length of 16, and the list buffers are drained in order.
         */
        @JvmStatic
        fun buildChunk(str: String, list: List<ByteBuffer>): ByteBuffer {
            var remaining = 8
            for (index in list.indices) {
                remaining += list[index].remaining()
            }
            val allocate = ByteBuffer.allocate(remaining)
            allocate.putInt(remaining)
            allocate.put(str.toByteArray(StandardCharsets.UTF_8), 0, 4)
            val it: Iterator<ByteBuffer> = list.iterator()
            while (it.hasNext()) {
                allocate.put(it.next())
            }
            allocate.flip()
            return allocate
        }

        /**
         * Builds a flat JSON object whose keys and values are written between quotes exactly as
         * they are. Entry order follows HashMap iteration, and an empty map gives "{}".
         */
        @JvmStatic
        fun appendJsonObject(sb: StringBuilder, hashMap: HashMap<String, String?>) {
            sb.append("{")
            var isZero = true
            for (key in hashMap.keys) {
                if (isZero) {
                    isZero = false
                } else {
                    sb.append(",")
                }
                val it: String? = hashMap[key]
                sb.append("\"")
                sb.append(key)
                sb.append("\":")
                // A null value becomes the bare literal null, so {a=1, b=null} is written as
                // {"a":"1","b":null}.
                if (it == null) {
                    sb.append("null")
                } else {
                    sb.append("\"")
                    sb.append(it)
                    sb.append("\"")
                }
            }
            sb.append("}")
        }

        /**
         * Calls the factory, requires a non-null result through chg.R, and throws whatever xu5.a
         * returns for any throwable from either step.
         */
        @JvmStatic
        fun createScheduler(callable: Callable<w0e>): w0e {
            return try {
                val w0e: w0e? = callable.call()
                chg.R(w0e, "Scheduler Callable result can't be null")
                w0e as w0e
            } catch (th: Throwable) {
                throw xu5.a(th)
            }
        }

        /**
         * Builds a 24×24 outlined camera vector once and caches it, so every later call returns
         * the same x58 instance.
         */
        @JvmStatic
        fun getCameraAltIcon(): x58 {
            val x58Var = cameraAltCache
            if (x58Var != null) {
                return x58Var
            }
            // The 24-unit viewport matches the 24-unit default size, so path coordinates map one
            // to one onto icon units.
            val builder = w58(
                "Outlined.CameraAlt",
                24.0f,
                24.0f,
                24.0f,
                24.0f,
                0L,
                0,
                false,
                96
            )
            zvg.a
            val fill = zve(b93.b)
            val path = c39(1)
            path.l(20.0f, 4.0f)
            path.h(-3.17f)
            path.j(15.0f, 2.0f)
            path.j(9.0f, 2.0f)
            path.j(7.17f, 4.0f)
            path.j(4.0f, 4.0f)
            path.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.p(12.0f)
            path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.h(16.0f)
            path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.j(22.0f, 6.0f)
            path.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.d()
            path.l(20.0f, 18.0f)
            path.j(4.0f, 18.0f)
            path.j(4.0f, 6.0f)
            path.h(4.05f)
            path.k(1.83f, -2.0f)
            path.h(4.24f)
            path.k(1.83f, 2.0f)
            zm0.x(path, 20.0f, 6.0f, 12.0f)
            path.l(12.0f, 7.0f)
            path.f(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
            path.n(2.24f, 5.0f, 5.0f, 5.0f)
            path.n(5.0f, -2.24f, 5.0f, -5.0f)
            path.n(-2.24f, -5.0f, -5.0f, -5.0f)
            path.d()
            path.l(12.0f, 15.0f)
            path.f(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f)
            path.n(1.35f, -3.0f, 3.0f, -3.0f)
            path.n(3.0f, 1.35f, 3.0f, 3.0f)
            path.n(-1.35f, 3.0f, -3.0f, 3.0f)
            path.d()
            // Adds the finished path to the builder with the zve fill and alpha 1, so the icon is
            // one filled shape made of several closed subpaths.
            w58.d(
                builder,
                path.a,
                0,
                fill,
                1.0f,
                2,
                1.0f
            )
            // The cache is written only after the vector is complete, so a partly built icon is
            // never cached.
            val x58 = builder.e()
            cameraAltCache = x58
            return x58
        }

        /**
         * Reports the whole text to an input method, with the selection bounds unpacked from the
         * packed Long by jvf.f and jvf.e.
         */
        @JvmStatic
        fun toExtractedText(ktf1: ktf): ExtractedText {
            return ExtractedText().apply {
                text = ktf1.a.b
                startOffset = 0
                partialEndOffset = ktf1.a.b.length
                // A partialStartOffset of -1 marks the text as a full replacement rather than a
                // changed range.
                partialStartOffset = -1
                val selection: Long = ktf1.b
                selectionStart = jvf.f(selection)
                selectionEnd = jvf.e(selection)
                // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE; it is set when a7f.O returns
                // false for '\n'.
                flags = if (!a7f.O(ktf1.a.b, '\n')) 1 else 0
            }
        }

        /**
         * Wraps the four optional parts in one brf and returns whatever uga1.d produces with it.
         */
        @JvmStatic
        fun applyTransform(uga1: uga, tmf: tmf?, od: od2?, xsf: xsf?, zv: zv3?): uga {
            return uga1.d(brf(tmf, od, xsf, zv))
        }

        /**
         * Converts the 3×3 row-major values from Matrix.getValues into a column-major 4×4 with an
         * identity z axis; fArr must hold at least 16 floats.
         */
        @JvmStatic
        fun matrixToFloat4x4(matrix: Matrix, fArr: FloatArray) {
            matrix.getValues(fArr)
            val f = fArr[0]
            val f2 = fArr[1]
            val f3 = fArr[2]
            val f4 = fArr[3]
            val f5 = fArr[4]
            val f6 = fArr[5]
            val f7 = fArr[6]
            val f8 = fArr[7]
            val f9 = fArr[8]
            // A translation of (5, 7) reads [1,0,5,0,1,7,0,0,1] and is written as [1,0,0,0,
            // 0,1,0,0, 0,0,1,0, 5,7,0,1], with the translation in slots 12 and 13.
            fArr[0] = f
            fArr[1] = f4
            fArr[2] = 0.0f
            fArr[3] = f7
            fArr[4] = f2
            fArr[5] = f5
            fArr[6] = 0.0f
            fArr[7] = f8
            fArr[8] = 0.0f
            fArr[9] = 0.0f
            fArr[10] = 1.0f
            fArr[11] = 0.0f
            fArr[12] = f3
            fArr[13] = f6
            fArr[14] = 0.0f
            fArr[15] = f9
        }

        /**
         * Reverses matrixToFloat4x4: it reads a column-major 4×4 from fArr, writes the row-major
         * 3×3 into the first nine slots, and applies them to the matrix. The z row and z column
         * are ignored.
         */
        @JvmStatic
        fun transposeMatrixInPlace(matrix: Matrix, fArr: FloatArray) {
            val f = fArr[0]
            val f2 = fArr[1]
            val f3 = fArr[2]
            val f4 = fArr[3]
            val f5 = fArr[4]
            val f6 = fArr[5]
            val f7 = fArr[6]
            val f8 = fArr[7]
            val f9 = fArr[8]
            val f10 = fArr[12]
            val f11 = fArr[13]
            val f12 = fArr[15]
            // Column 0 supplies scale-x, skew-y and perspective-0; slots 12, 13 and 15 supply
            // translation x, translation y and perspective-2.
            fArr[0] = f
            fArr[1] = f5
            fArr[2] = f10
            fArr[3] = f2
            fArr[4] = f6
            fArr[5] = f11
            fArr[6] = f4
            fArr[7] = f8
            fArr[8] = f12
            // setValues reads only the first nine floats, which now hold the 3×3 layout.
            matrix.setValues(fArr)
            // Restores the original first nine entries, so fArr still holds the caller's 4×4
            // afterwards.
            fArr[0] = f
            fArr[1] = f2
            fArr[2] = f3
            fArr[3] = f4
            fArr[4] = f5
            fArr[5] = f6
            fArr[6] = f7
            fArr[7] = f8
            fArr[8] = f9
        }

        /**
         * Puts f's raw bits in the high 32 bits and f2's in the low 32 bits; the mask stops a
         * negative f2 from sign-extending ones into f's half.
         */
        @JvmStatic
        fun packFloatPair(f: Float, f2: Float): Long {
            return (java.lang.Float.floatToRawIntBits(f).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(f2).toLong() and 4294967295L)
        }

        /**
         * Takes bits from i5 where mask i6 is set and from i elsewhere; i=1100, i5=0011, i6=0110
         * gives 1010.
         */
        @JvmStatic
        fun mergeBits(i: Int, i5: Int, i6: Int): Int {
            return (i6.inv() and i) or (i5 and i6)
        }

        // Unlinks the matching entry from its bucket chain and returns its index, or -1.
        @JvmStatic
        fun removeHashEntry(
            obj: Any?, j: Any?, i: Int, obj2: Any?,
            iArr: IntArray, objArr: Array<Any?>, objArr2: Array<Any?>?
        ): Int {
            // Each entry word in iArr holds the hash bits outside the mask, plus the 1-based index
            // of the next entry in its low masked bits.
            val hash: Int = zt5.I(obj)

            // i is the capacity minus one, so with i=7 a hash of 43 lands in bucket 3.
            val bucket: Int = hash and i

            // Bucket slots store 1-based entry indices, so 0 means the bucket is empty.
            val arrayElement: Int = getArrayElement(bucket, obj2)

            if (arrayElement == 0) {
                return -1
            }

            // With mask 7 and hash 43, i6 is 40; only entries whose stored high bits equal 40 are
            // compared by key.
            val inv: Int = i.inv()

            val i6: Int = hash and inv

            var arrayElement3: Int = -1

            var arrayElement2: Int = arrayElement

            while (true) {
                val i7: Int = arrayElement2 - 1

                val removeAt: Int = iArr[i7]

                // The cheap hash-bit check runs first; keys are then compared with equals, and
                // values are compared only when a value array is supplied.
                if ((removeAt and inv) == i6
                    && obj == objArr[i7]
                    && (objArr2 == null || j == objArr2[i7])
                ) {
                    val arrayElement4: Int = removeAt and i

                    // If the match heads the chain, the bucket takes over its successor; otherwise
                    // the predecessor's next bits are replaced.
                    if (arrayElement3 == -1) {
                        setArrayElement(bucket, arrayElement4, obj2)
                    } else {
                        // A predecessor word of 42 (hash bits 40, next 2) with the removed entry's
                        // successor 5 becomes 45, so the hash bits are kept.
                        iArr[arrayElement3] = mergeBits(iArr[arrayElement3], arrayElement4, i)
                    }

                    // Returns the 0-based slot; the entry arrays themselves are not cleared here,
                    // so the caller must clear them.
                    return i7
                }

                // A next value of 0 ends the chain, so reaching it without a match means the key
                // is absent.
                val arrayElement5: Int = removeAt and i

                if (arrayElement5 == 0) {
                    return -1
                }

                arrayElement2 = arrayElement5
                arrayElement3 = i7
            }
        }

        @JvmStatic
        fun createEnumSet(es: Array<Enum<*>>): kr5 = kr5(es)

        /**
         * Suspending state machine that writes or resolves a data source into a sink. Labels: 0 is
         * the start, 1 follows the byte write, 2 and 4 follow a flush, and 3 follows the recursive
         * resolve.
         */
        @JvmStatic
        fun resolveDataSource(
            source: hrb,
            sink: n02,
            cv: cv3
        ): Any? {
            var p: hrb = source
            var q: n02 = sink

            val continuation: dgb
            // A dgb whose t has the sign bit set is this same call resuming, so the flag is
            // cleared and the saved state reused; any other continuation gets a new dgb that wraps
            // the caller.
            if (cv is dgb && (cv.t and Int.MIN_VALUE) != 0) {
                cv.t -= Int.MIN_VALUE
                continuation = cv
            } else {
                continuation = dgb(cv)
            }

            // Holds the result delivered on resumption; h14.K is applied to it before any branch
            // continues.
            var cont: Any? = continuation.s

            val coroutineResult = mx3.COROUTINE_SUSPENDED

            when (continuation.t) {
                0 -> {
                    h14.K(cont)

                    // erb sources fall through to the byte write below, and every other type is
                    // handled inside this block.
                    if (p !is erb) {
                        if (p is frb) {
                            val emptySource = py1(false)
                            es1.E(p.e(), q, emptySource)
                            return xo9(p, emptySource)
                        }

                        if (p is grb) {
                            val emptySource = py1(false)
                            val concurrency = u35.a
                            val contentUri = lda(p, null, 13)
                            val value =
                                bqd.P(yb7.a, concurrency, contentUri, 2).b as py1
                            es1.E(value, q, emptySource)
                            return xo9(p, emptySource)
                        }

                        // For a wrapper, only the inner source is resolved; fields b to g are
                        // copied unchanged into the new vsd.
                        if (p is vsd) {
                            val wrapper: vsd = p

                            continuation.p = null
                            continuation.q = null
                            continuation.r = wrapper
                            continuation.t = 3

                            // The wrapper is saved in r and the label set to 3 first, so a
                            // suspended resume can rebuild the same wrapper.
                            cont = resolveDataSource(wrapper.a, q, continuation)

                            if (cont === coroutineResult) {
                                return coroutineResult
                            }

                            return vsd(
                                wrapper.b,
                                wrapper.c,
                                wrapper.d,
                                wrapper.e,
                                wrapper.f,
                                wrapper.g,
                                cont as hrb
                            )
                        }

                        // An nl5 has no bytes to write, so only the sink is flushed and the source
                        // is returned as is.
                        if (p is nl5) {
                            continuation.p = p
                            continuation.q = null
                            continuation.t = 4

                            if (q.f(continuation) === coroutineResult) {
                                return coroutineResult
                            }

                            return p
                        }

                        // Unrecognised source types end here with null after fh4.h().
                        fh4.h()
                        return null
                    }

                    // p and q are saved before the write so label 1 can restore both after
                    // suspension.
                    val image: ByteArray = p.e()
                    continuation.p = p
                    continuation.q = q
                    continuation.t = 1

                    if (bqd.N(q, image, image.size, continuation) === coroutineResult) {
                        return coroutineResult
                    }
                }

                // Restores the source and sink, then continues to the flush below, just as the
                // non-suspended path does.
                1 -> {
                    q = continuation.q
                    p = continuation.p
                    h14.K(cont)
                }

                // Both flush labels return the source saved in p.
                2, 4 -> {
                    val written: hrb = continuation.p
                    h14.K(cont)
                    return written
                }

                // Rebuilds the wrapper around the inner source that the recursive call returned.
                3 -> {
                    val wrapper: vsd = continuation.r
                    h14.K(cont)

                    return vsd(
                        wrapper.b,
                        wrapper.c,
                        wrapper.d,
                        wrapper.e,
                        wrapper.f,
                        wrapper.g,
                        cont as hrb
                    )
                }

                else -> {
                    wg1.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // the bytes are written, flush the sink
            continuation.p = p
            // q is not needed after the flush, so it is cleared; label 2 returns p on resume.
            continuation.q = null
            continuation.t = 2

            if (q.f(continuation) === coroutineResult) {
                return coroutineResult
            }

            return p
        }

        @JvmStatic
        fun throwUnsupportedType(type: String): Nothing {
            throw IllegalArgumentException(
                "Unsupported type: $type. If you wish to display this $type, use androidx.compose.foundation.Image."
            )
        }

        @JvmStatic
        fun checkRequestTarget(q: q48) {
            val b: Any? = q.b

            if (b is k48) {
                wg1.r("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
                return
            }

            if (b is w50) {
                throwUnsupportedType("ImageBitmap")
            }

            if (b is x58) {
                throwUnsupportedType("ImageVector")
            }

            if (b is gyb) {
                throwUnsupportedType("Painter")
            }

            if (q.c != null) {
                wg1.r("request.target must be null.")
            }
        }

        /**
         * Builds a request for a conversation's messages with URL, query parameters and optional
         * headers. For prefix p, product x and endpoint e the path is
         * /aiapi/v2/p/x/chat/e/messages under the server URL.
         */
        @JvmStatic
        fun buildChatMessagesRequest(
            config: mnh,
            deviceInfo: cqh,
            chatId: String,
            messageId: String?
        ): kkg {
            val environment: wrh = config.H

            val tenantId: qrh? = config.I

            var headers: HashMap<String, String>? = null

            // In production headers stays null and is passed to kkg as null; in any other
            // environment a map is created and given an environment entry.
            if (environment != wrh.PRODUCTION) {
                headers = HashMap()

                xw3.v(pb.Companion, environment, headers, "environment")

                if (tenantId != null) {
                    val currentChatSession: String = tenantId.a

                    // A tenant id of "-1" adds no header; any other value is sent as demo_user_id.
                    when (currentChatSession) {
                        "-1" -> {}
                        else -> headers["demo_user_id"] = currentChatSession
                    }
                }
            }

            val parameters: MutableList<Any> = ArrayList()

            yp2.C("conversation_id", chatId, parameters)

            // last_message_id is added only when messageId is non-null and a7f.a0 returns false
            // for it; conversation_id is always added.
            if (messageId != null && !a7f.a0(messageId)) {
                yp2.C("last_message_id", messageId, parameters)
            }

            val serverUrl: String = d54.q()
            val prefix: String = config.c
            val productId: String = config.e
            val endpoint: String = deviceInfo.g

            val url: String =
                tda.t(serverUrl, "/aiapi/v2/", prefix, "/", productId)
                    .append("/chat/").append(endpoint).toString()
                    .plus("/messages")

            return kkg(url, parameters, null, headers)
        }

        /**
         * Frame 0 of a new Throwable is this method, so frame 1 is its caller; the result looks
         * like ".(Foo.kt:42) bar()".
         */
        @JvmStatic
        fun getCallerLocation(): String {
            val ste = Throwable().stackTrace[1]
            return ".(" + ste.fileName + ":" + ste.lineNumber + ") " + ste.methodName + "()"
        }

        @JvmStatic
        fun getCallerFileLine(): String {
            val ste = Throwable().stackTrace[1]
            return ".(" + ste.fileName + ":" + ste.lineNumber + ")"
        }

        /**
         * Compares both positions of the two pairs.
         */
        @JvmStatic
        fun isMagicMatch(iArr: IntArray, iArr2: IntArray): Boolean {
            if (iArr.size != 2 && iArr2.size != 2) {
                wg1.r("Invalid Byte Pair.")
                return false
            }
            return iArr[0] == iArr2[0] && iArr[1] == iArr2[1]
        }

        /**
         * Guesses the image format from the first two bytes, or four for JBIG2. It falls back to
         * the i68 filter over the registry, then to the str argument, and returns the decoder that
         * the chosen reader creates.
         */
        @JvmStatic
        fun createImageDecoder(inputStream: InputStream, str: String?): f38? {
            val extensionsRegistry = tz1(inputStream, str)

            // use closes the sz1 stream after the signature is read, even when the require check
            // throws.
            val imageType: i28 = sz1(extensionsRegistry).use { commonsImageInputStream ->

                val read = commonsImageInputStream.read()
                val read2 = commonsImageInputStream.read()

                // Fewer than two readable bytes throws IllegalArgumentException rather than
                // guessing.
                require(read >= 0 && read2 >= 0) { "Couldn't read magic numbers to guess format." }

                // Masking keeps the bytes in 0..255 so they can match the unsigned signature
                // values.
                val two = intArrayOf(read and 255, read2 and 255)

                when {
                    isMagicMatch(gifMagic, two) -> i28.GIF
                    isMagicMatch(pngMagic, two) -> i28.PNG
                    isMagicMatch(jpegMagic, two) -> i28.JPEG
                    isMagicMatch(bmpMagic, two) -> i28.BMP
                    isMagicMatch(tiffMotorolaMagic, two) -> i28.TIFF
                    isMagicMatch(tiffIntelMagic, two) -> i28.TIFF
                    isMagicMatch(psdMagic, two) -> i28.PSD
                    isMagicMatch(pamMagic, two) -> i28.PAM
                    isMagicMatch(pbmAsciiMagic, two) -> i28.PBM
                    isMagicMatch(pbmBinaryMagic, two) -> i28.PBM
                    isMagicMatch(pgmAsciiMagic, two) -> i28.PGM
                    isMagicMatch(pgmBinaryMagic, two) -> i28.PGM
                    isMagicMatch(ppmAsciiMagic, two) -> i28.PPM
                    isMagicMatch(ppmBinaryMagic, two) -> i28.PPM
                    // Two more bytes are read only after the first pair matches, so a stream
                    // shorter than four bytes fails only in this branch.
                    isMagicMatch(jbig2PrefixMagic, two) -> {
                        val read3 = commonsImageInputStream.read()
                        val read4 = commonsImageInputStream.read()

                        require(read3 >= 0 && read4 >= 0) { "Couldn't read magic numbers to guess format." }

                        val three = intArrayOf(read3 and 255, read4 and 255)

                        if (isMagicMatch(jbig2Magic, three)) {
                            i28.JBIG2
                        } else {
                            // fall back to matching the file name
                            Stream.of(*i28.values())
                                .filter(i68(extensionsRegistry, 0))
                                .findFirst()
                                .orElse(i28.UNKNOWN)
                        }
                    }

                    isMagicMatch(icnsMagic, two) -> i28.ICNS
                    isMagicMatch(dcxMagic, two) -> i28.DCX
                    isMagicMatch(rgbeMagic, two) -> i28.RGBE
                    else -> Stream.of(*i28.values())
                        .filter(i68(extensionsRegistry, 0))
                        .findFirst()
                        .orElse(i28.UNKNOWN)
                }
            }

            val imageReaderSpi: n38

            // A detected type picks the reader from the type; otherwise the reader is chosen from
            // str, and without str the method returns null after wg1.r.
            if (imageType != i28.UNKNOWN) {
                imageReaderSpi = a5e.f(
                    yt5(imageType, 2),
                    n6f(imageType, 2)
                )
            } else {
                if (str == null) {
                    wg1.r("Can't parse this format.")
                    return null
                }

                imageReaderSpi = a5e.f(
                    yt5(str, 3),
                    n6f(str, 1)
                )
            }

            return imageReaderSpi.e(
                extensionsRegistry,
                null
            )
        }

        /**
         * -1 gives "UNKNOWN"; an id that cannot be looked up makes getResourceEntryName throw, and
         * tda.i then formats the number with "?".
         */
        @JvmStatic
        fun getResourceName(context: Context, i: Int): String {
            return try {
                if (i != -1) {
                    context.resources.getResourceEntryName(i)
                } else {
                    "UNKNOWN"
                }
            } catch (e: Exception) {
                tda.i(i, "?")
            }
        }

        /**
         * Any lookup failure, including a view without an id, gives "UNKNOWN".
         */
        @JvmStatic
        fun getViewResourceName(view: View): String {
            return try {
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }
        }

        /**
         * Requires every bit of i to be present, so i=0b0110 against a source of 0b0010 is false.
         */
        @JvmStatic
        fun isFromSource(motionEvent: MotionEvent, i: Int): Boolean {
            return (motionEvent.source and i) == i
        }

        /**
         * Finds the first position of l's first byteCount bytes in [fromIndex, toIndex), reading
         * more from the source into the buffer until the match is found or ruled out.
         */
        @JvmStatic
        fun indexOfBytes(q0d1: q0d, l: l02, byteCount: Int, fromIndex: Long, toIndex: Long): Long {
            val buffer: fu1 = q0d1.b_2
            val count: Long = byteCount.toLong()
            // Checks through gii.q that byteCount fits within l's size before any search.
            gii.q(l.d(), 0L, count)
            if (q0d1.c) {
                wg1.p("closed")
                return 0L
            }

            var start: Long = fromIndex

            while (true) {
                val indexOfFirst: Long = b.a(buffer, l, start, toIndex, byteCount)
                if (indexOfFirst != -1L) {
                    return indexOfFirst
                }

                val size: Long = buffer.b_2
                // The earliest start the current buffer cannot fully test: with count 4 and 10
                // buffered bytes, matches starting at 7 to 9 may run into unread data.
                val nextStart: Long = (size - count) + 1L

                // If no unchecked start lies below toIndex, no match can exist.
                if (nextStart >= toIndex) {
                    return -1L
                }

                // Once the buffer reaches toIndex, more data is read only if some tail of it could
                // still begin a match.
                if (size >= toIndex) {
                    // A tail match must start before toIndex; with 22 buffered bytes and toIndex
                    // 20 it needs at least 3 bytes.
                    val lowest: Int = Math.max(1L, (size - toIndex) + 1L).toInt()

                    // The longest candidate tail is one byte shorter than the pattern and may not
                    // start before start.
                    var prefix: Int = Math.min(count, (buffer.b_2 - start) + 1L).toInt() - 1

                    if (lowest > prefix) {
                        return -1L
                    }

                    // a partial match at the end of the buffer means more data is needed
                    while (!buffer.y(prefix, l, buffer.b_2 - prefix)) {
                        if (prefix == lowest) {
                            return -1L
                        }

                        prefix--
                    }
                }

                // Reads up to 8192 more bytes; end of input with no match gives -1.
                if (q0d1.a.read(buffer, 8192L) == -1L) {
                    return -1L
                }

                // Moves the start forward so bytes already ruled out are not scanned again.
                start = Math.max(start, nextStart)
            }
        }

        /**
         * Suspends until the producer wlc1 is closed, then runs block. block also runs before any
         * exception from setup or resumption is rethrown, so cleanup always happens.
         */
        @JvmStatic
        fun awaitCloseBlock(wlc1: wlc, block: a27, cv: cv3): Any? {
            val continuation: ulc

            // Same resume convention as the other state machines: the sign bit in r marks a
            // continuation reused by this call.
            if (cv is ulc && (cv.r and Int.MIN_VALUE) != 0) {
                cv.r -= Int.MIN_VALUE
                continuation = cv
            } else {
                continuation = ulc(cv)
            }

            val coroutineResult: Any? = continuation.q

            var onClose: a27 = block

            when (continuation.r) {
                0 -> {
                    h14.K(coroutineResult)

                    // Only the producer that owns this context element may wait, so a call from
                    // any other context ends with wg1.p.
                    if (continuation.getContext().z0(z44.e) !== wlc1) {
                        wg1.p("awaitClose() can only be invoked from the producer context")
                        return null
                    }

                    try {
                        // block is stored before suspension because the label-1 path reads it back
                        // from p.
                        continuation.p = onClose
                        continuation.r = 1

                        val km = km2(
                            1,
                            c8c.H(continuation)
                        )
                        km.s()

                        // The g5 wrapper around the waiting continuation is registered through
                        // wlc1.f.D, which lets closing the producer resume it.
                        val g: g5 = g5(km, 27)

                        wlc1.f.D(g)
                        if (km.p() === mx3.COROUTINE_SUSPENDED) {
                            return mx3.COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        onClose.invoke()
                        throw e
                    }
                }

                // On resume, the stored block still runs if the resumed result is an exception.
                1 -> {
                    onClose = continuation.p as a27
                    try {
                        h14.K(coroutineResult)
                    } catch (e: Throwable) {
                        onClose.invoke()
                        throw e
                    }
                }

                else -> {
                    wg1.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // Reached on normal completion from either label, so the block runs exactly once on
            // this path.
            onClose.invoke()

            return vlg.a
        }

        /**
         * Depth-first backtracking over a parser graph. Each state holds an output, a node and an
         * input position. The first path that consumes all input returns its output; if every path
         * fails, all collected errors are thrown together as one e0c.
         */
        @JvmStatic
        fun parse(parser: o0c, input: CharSequence, initial: uv3): uv3? {
            val errors = ArrayList<d0c>()
            // The stack starts with the initial output at position 0; w83.f0 gives null once no
            // states remain.
            val stack = tg8.D(arrayOf(h0c(initial, parser, 0)))
            outer@ while (true) {
                val state = w83.f0(stack) as h0c?
                if (state == null) {
                    // With several errors they are sorted by hp6(28) before being joined into one
                    // message.
                    if (errors.size > 1) {
                        v83.X(errors, hp6(28))
                    }
                    val message: String
                    if (errors.size == 1) {
                        message = "Position " + errors[0].a + ": " + (errors[0].b.invoke() as String)
                    } else {
                        // errors.size * 33 is only the builder's starting capacity; the text is
                        // joined with ", " after an "Errors: " prefix.
                        val builder = StringBuilder(errors.size * 33)
                        r83.x0(errors, builder, ", ", "Errors: ", null, agb(16), 56)
                        message = builder.toString()
                    }
                    throw e0c(message)
                }
                // Each branch works on its own copy, so commands in one alternative do not change
                // the outputs of others.
                val output = (state.a as uv3).copy() as uv3
                var position: Int = state.c
                val node: o0c = state.b
                val commands: List<*> = node.a
                val followups: List<*> = node.b
                val size = commands.size
                var i = 0
                while (i < size) {
                    // An Int result is the new position; a d0c abandons only this branch; any
                    // other result ends parsing with null after do4.o.
                    val result: Any? = (node.a.get(i) as n0c).a(output, input, position)
                    if (result is Int) {
                        position = result
                        i++
                        continue
                    }
                    if (result is d0c) {
                        errors.add(result)
                        continue@outer
                    }
                    do4.o(result, "Unexpected parse result: ")
                    return null
                }
                // A node without follow-ups is a leaf; it succeeds only at the end of input,
                // otherwise it records an error at the current position.
                if (followups.isEmpty()) {
                    if (position == input.length) {
                        return output
                    }
                    errors.add(d0c(position, vb1.l))
                    continue
                }
                // push in reverse so the first alternative is tried first
                for (j in followups.size - 1 downTo 0) {
                    stack.add(h0c(output, followups[j] as o0c, position))
                }
            }
        }

        /**
         * Compares the pair (c, d) with (i, i2) in order: with z true the result is true when the
         * pair is strictly greater, and with z false when it is strictly less. For example c=3,
         * d=10 against 3, 5 gives true when z is true.
         */
        @JvmStatic
        fun isBeforePosition(z: Boolean, ba: ba9, i: Int, i2: Int): Boolean {
            val c = ba.c()
            return if (z) {
                c > i || (c == i && ba.d() > i2)
            } else {
                c < i || (c == i && ba.d() < i2)
            }
        }

        /**
         * True when i lies in the inclusive range from ba.c() to ba.e().
         */
        @JvmStatic
        fun isIndexVisible(ba: ba9, i: Int): Boolean {
            val c = ba.c()
            return i <= ba.e() && c <= i
        }

        /**
         * Suspending scroll to item index plus offset. Label 0 sets up, label 1 repeats animated
         * steps while the item is off screen, and label 2 animates the final distance. A qi8
         * carrying the item's offset and animation state moves control from stepping to the final
         * phase.
         */
        @JvmStatic
        fun animateScrollToItem(
            ba: ba9,
            index: Int,
            offset: Int,
            itemCount: Int,
            iu: iu4,
            cv: cv3
        ): Any? {
            var t = index
            var u = offset
            var v = itemCount

            val k: k99
            // The sign bit in B marks a k99 that is resuming this call; any other continuation is
            // wrapped in a new k99.
            if (cv is k99 && (cv.B and Int.MIN_VALUE) != 0) {
                cv.B -= Int.MIN_VALUE
                k = cv
            } else {
                k = k99(cv)
            }

            val result: Any? = k.A
            val suspended = mx3.COROUTINE_SUSPENDED

            var target: ba9 = ba
            var forward = 0
            var maxDistance = 0.0f
            var boundDistance = 0.0f
            var minDistance = 0.0f
            lateinit var keepGoing: l6d
            lateinit var animation: p6d
            lateinit var attempts: n6d
            var failure: qi8? = null

            when (k.B) {
                0 -> {
                    h14.K(result)
                    // A negative index is reported through qa8.a before any distances are
                    // computed.
                    if (t < 0) {
                        qa8.a("Index should be non-negative")
                    }
                    try {
                        // The three limits are converted through iu.r0: the largest step, the
                        // bound given to each step block, and the smallest step.
                        maxDistance = iu.r0(2500.0f)
                        boundDistance = iu.r0(1500.0f)
                        minDistance = iu.r0(50.0f)
                        keepGoing = l6d(0)
                        keepGoing.a = true
                        animation = p6d(0)
                        animation.a = dz0.a(30, 0.0f, 0.0f)
                        // An item that is already visible skips stepping: the qi8 holds its
                        // current offset, and control goes straight to the final animation.
                        if (isIndexVisible(ba, t)) {
                            throw qi8(ba.b(t), animation.a as rc0)
                        }
                        // Scrolls forward when the index lies past ea9.h(), otherwise backward;
                        // the value is kept as 1 or 0 so it can be saved in k.w.
                        forward = if (t > (ba.c as ea9).h()) 1 else 0
                        attempts = n6d(0)
                        attempts.a = 1
                    } catch (e: qi8) {
                        failure = e
                    }
                }

                // Restores every local saved before the step animation, then counts the step just
                // finished.
                1 -> {
                    forward = k.w
                    minDistance = k.z
                    boundDistance = k.y
                    maxDistance = k.x
                    v = k.v
                    u = k.u
                    t = k.t
                    attempts = k.s
                    animation = k.r
                    keepGoing = k.q
                    target = k.p
                    try {
                        h14.K(result)
                        attempts.a++
                    } catch (e: qi8) {
                        failure = e
                    }
                }

                // Resuming after the final animation snaps to the exact index and offset, the same
                // as the end of the method.
                2 -> {
                    u = k.u
                    t = k.t
                    target = k.p
                    h14.K(result)
                    target.f(t, u)
                    return vlg.a
                }

                else -> {
                    wg1.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // scroll in steps until the target item becomes visible
            if (failure == null) {
                try {
                    while (true) {
                        // The step block can clear keepGoing, which ends the scroll without a
                        // final animation.
                        if (!keepGoing.a) {
                            return vlg.a
                        }
                        // The item count comes from ea9 or zxb depending on target.a; with no
                        // items nothing can be scrolled.
                        val count: Int = when (target.a) {
                            0 -> (target.c as ea9).j().o
                            else -> (target.c as zxb).n()
                        }
                        if (count <= 0) {
                            return vlg.a
                        }
                        // Steps are capped at ±maxDistance and raised to at least minDistance;
                        // with maxDistance 2500, a distance of 400 steps 400 and a distance of 20
                        // steps 50, both negated when moving backward.
                        val distance: Int = target.b(t) + u
                        var step: Float
                        if (!(Math.abs(distance) < maxDistance)) {
                            step = if (forward != 0) maxDistance else -maxDistance
                        } else {
                            step = Math.max(Math.abs(distance.toFloat()), minDistance)
                            if (forward == 0) {
                                step = -step
                            }
                        }
                        val rc: rc0 = dz0.D(animation.a as rc0, 0.0f, 0.0f, 30)
                        animation.a = rc
                        val m6d1 = m6d()
                        val stepValue: Float = step
                        val moving: Boolean = ((animation.a as rc0).b() as Number).toFloat() != 0.0f
                        val stepBlock = j99(
                            target, t, step, m6d1, keepGoing, forward != 0,
                            boundDistance, attempts, v, u, animation
                        )
                        // All locals are saved in k with label 1 before hce.h can suspend, because
                        // resumption rebuilds state only from these fields.
                        k.p = target
                        k.q = keepGoing
                        k.r = animation
                        k.s = attempts
                        k.t = t
                        k.u = u
                        k.v = v
                        k.x = maxDistance
                        k.y = boundDistance
                        k.z = minDistance
                        k.w = forward
                        k.B = 1
                        if (hce.h(rc, stepValue, null, moving, stepBlock, k, 2) === suspended) {
                            return suspended
                        }
                        attempts.a++
                    }
                } catch (e: qi8) {
                    failure = e
                }
            }

            // the target is visible: animate to its exact offset
            val visible: qi8 = failure!!
            // A new animation state starts from the state the qi8 carried, so motion from the last
            // step carries on into the final animation.
            val rc: rc0 = dz0.D(visible.b, 0.0f, 0.0f, 30)
            // The final distance is the item's offset from the qi8 plus the requested offset; an
            // item at 120 with offset 10 animates 130.
            val finalDistance: Float = (visible.a + u).toFloat()
            val m6d1 = m6d()
            val atRest: Boolean = (rc.b() as Number).toFloat() == 0.0f
            val settle = q40(finalDistance, m6d1, target, 1)
            k.p = target
            k.q = null
            k.r = null
            k.s = null
            k.t = t
            k.u = u
            k.B = 2
            // Only target, index and offset are kept for label 2, which is all the closing snap
            // needs.
            if (hce.h(rc, finalDistance, null, !atRest, settle, k, 2) === suspended) {
                return suspended
            }
            // The exact jump corrects any rounding left by the animation.
            target.f(t, u)
            return vlg.a
        }
    }
}
