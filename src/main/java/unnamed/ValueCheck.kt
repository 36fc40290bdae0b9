/*
 * ValueCheck chains validation conditions over one value: the three-argument constructor starts in
 * checking mode (kind 1), and the first failing check returns a new instance in failed mode (kind
 * 0) whose error is a ValueError naming the field and value. After that, every further check
 * returns the failed instance unchanged, so the first failure is the one kept. The companion
 * object gathers standalone helpers: it buffers timed samples into two upload requests, reads DOM
 * text and names, fits a polynomial by least squares, parses a session from JSON, reads a request
 * body into bytes, converts timestamps, formats unsigned longs and escapes bytes.
 */
package unnamed

import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import kotlin.math.sqrt
import org.json.JSONObject
import org.w3c.dom.CharacterData
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * check never mutates an instance; it returns either this or a new failed one, so callers must
 * keep the returned object.
 */
class ValueCheck
{
    val value: Any
    val scope: LogMode
    // Holds the handler passed in while checking, and the ValueError once failed.
    val error: Any?

    // 0: already failed, further checks are ignored; 1: checks each condition
    val kind: Int

    constructor(value: Any, fieldName: String, errorHandler: ApiCaller?, scope: LogMode) {
        kind = 0
        this.value = value
        this.scope = scope

        // The message names the field and the value, e.g. field "age" with value -3 gives "age
        // value: -3".
        val err = ValueError("$fieldName value: $value", 0)
        // Drop the two innermost stack frames
        val trace = err.stackTrace
        // A trace with fewer than two frames becomes empty.
        err.stackTrace = trace.drop(2).toTypedArray()
        error = err
    }

    constructor(value: Any, scope: LogMode, errorHandler: ApiCaller?) {
        kind = 1
        this.value = value
        this.scope = scope
        error = errorHandler
    }

    // The condition's result must be a Boolean or the cast throws. On false, the new failed
    // instance gets the same scope and is passed the stored handler.
    fun check(condition: UnaryFunction, fieldName: String): ValueCheck {
        if (kind == 0) {
            return this
        }
        if (condition.invoke(value) as Boolean) {
            return this
        }
        return ValueCheck(value, fieldName, error as ApiCaller?, scope)
    }
    companion object {
        var instance: ParagraphInput? = null
        /**
         * A down event clears both requests and resets lastTime. Every event that is not up
         * appends its historical samples and then its latest value at the event time. An up event
         * only decides whether to clear, and lastTime is always set to this event's time at the
         * end.
         */
        fun updateBuffer(holder: ServiceHolder, event: CallbackItem) {
            val buffers = holder.delegate as UploadBuffers
            val second = buffers.second as UploadRequest
            val first = buffers.first as UploadRequest
            val down = AccountMapper.isDown(event)
            val time = event.timestampMillis
            if (down) {
                (first.points as Array<DataPointAtTime?>).fill(null)
                first.size = 0
                (second.points as Array<DataPointAtTime?>).fill(null)
                second.size = 0
                buffers.lastTime = 0L
            }
            if (!AccountMapper.isUp(event)) {
                // Historical samples are added first, so the event's own latest value is always
                // the last point added.
                val samples = event.samples()
                val count = samples.size
                var i = 0

                while (i < count) {
                    val sample = samples[i] as TimedValue
                    buffers.add(sample.timeMillis, ColorScheme.translate(sample.value, 0L))
                    ++i
                }

                buffers.add(time, ColorScheme.translate(event.latest, 0L))
            }

            // A long pause before the release starts over
            if (AccountMapper.isUp(event)) {
                // E.g. lastTime 1000 and an up event at 1050 gives gap 50 > 40, so both requests
                // are cleared; an up event at 1030 keeps them.
                val gap = time - buffers.lastTime
                if (gap > 40L) {
                    (first.points as Array<DataPointAtTime?>).fill(null)
                    first.size = 0
                    (second.points as Array<DataPointAtTime?>).fill(null)
                    second.size = 0
                    buffers.lastTime = 0L
                }
            }

            buffers.lastTime = time
        }

        /**
         * Returns the first direct CharacterData child (text, CDATA or comment) whose data is not
         * all whitespace, untrimmed, or an empty string if there is none. A node that is not an
         * Element makes the cast throw.
         */
        fun firstNonBlankText(node: Node): String {
            val childNodes = (node as Element).childNodes
            val length = childNodes.length
            var i = 0

            while (i < length) {
                val child = childNodes.item(i)
                if (child is CharacterData) {
                    val data = child.data
                    if (data != null && !data.trim().isEmpty()) {
                        return data
                    }
                }
                ++i
            }
            return ""
        }

        /**
         * Iterates over a's indices, so b must be at least as long as a; an empty a gives 0.
         */
        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            var sum = 0.0f
            for (i in a.indices) {
                sum += a[i] * b[i]
            }
            return sum
        }

        /**
         * Only starttime and batteryin are required: if either is missing or not numeric, getLong
         * or getInt throws and the method returns null. Every other field falls back to the
         * default given.
         */
        fun parseSession(json: JSONObject): AppSession3? {
            return try {
                val session = AppSession3(
                    json.getLong("starttime"),
                    json.getInt("batteryin")
                )
                session.endTime = json.optLong("endtime", 0L)
                session.firstSession = json.optBoolean("firstsession", false)
                session.networkStatus = json.optInt("networkstatus", -1)
                session.batteryOut = json.optInt("batteryout", -1)
                session.networkBandwidth = json.optInt("networkbandwidth", 0)
                session.serviceProvider = json.optString("serviceprovider", "")
                session.orientation = json.optInt("orientation", -1)
                session.edge = json.optString("edge", "")
                session.ram = json.optString("ram", "")
                session.rom = json.optString("rom", "")
                session
            } catch (e: Exception) {
                null
            }
        }

        fun nodeName(node: Node): String {
            val element = node as Element
            return element.nodeName
        }

        /**
         * Least-squares polynomial fit by QR: matrix holds the powers of x, Gram-Schmidt turns
         * them into the orthonormal rows of vandermonde, coefficients collects the
         * upper-triangular R, and back substitution writes the coefficients into out, lowest power
         * first. out needs degree+1 slots, and x and y need at least sampleCount values.
         */
        fun solvePolynomialFit(x: FloatArray, y: FloatArray, sampleCount: Int, out: FloatArray) {
            if (sampleCount == 0) {
                Preconditions3.throwIllegalArgument("At least one point must be provided")
            }
            // Degree follows the point count: 1 point gives 0 (constant), 2 give 1 (line), and 3
            // or more give 2 (quadratic).
            val constant = if (2 >= sampleCount) sampleCount - 1 else 2
            val dim = constant + 1
            val matrix = Array(dim) { FloatArray(sampleCount) }
            for (i in 0 until sampleCount) {
                matrix[0][i] = 1.0f
                for (j in 1 until dim) {
                    // Row j holds x to the power j, e.g. x = 3 fills rows 0 to 2 with 1, 3, 9.
                    matrix[j][i] = matrix[j - 1][i] * x[i]
                }
            }
            val vandermonde = Array(dim) { FloatArray(sampleCount) }
            val coefficients = Array(dim) { FloatArray(dim) }
            for (i in 0 until dim) {
                val row = vandermonde[i]
                System.arraycopy(matrix[i], 0, row, 0, sampleCount)
                // Removes from row its component along each earlier orthonormal row before
                // normalizing.
                for (j in 0 until i) {
                    val prev = vandermonde[j]
                    val dot = dotProduct(row, prev)
                    for (k in 0 until sampleCount) {
                        row[k] -= prev[k] * dot
                    }
                }
                val norm = sqrt(dotProduct(row, row))
                // The norm is floored at 1e-6, so a dependent row (e.g. repeated x values) is not
                // divided by zero.
                val scale = if (norm < 1.0E-6f) 1.0E-6f else norm
                val multiplier = 1.0f / scale
                for (k in 0 until sampleCount) {
                    row[k] *= multiplier
                }
                for (k in 0 until dim) {
                    // Entries below the diagonal are zero, and each other entry is this
                    // orthonormal row dotted with power row k.
                    coefficients[i][k] = if (k < i) 0.0f else dotProduct(row, matrix[k])
                }
            }
            // Back substitution
            for (i in constant downTo 0) {
                // Solves out[i] = (Q_i·y − sum over j > i of R[i][j]·out[j]) / R[i][i], going
                // downward so every out[j] it uses is already set.
                var value = dotProduct(vandermonde[i], y)
                val row = coefficients[i]
                var j = constant
                while (j >= i + 1) {
                    value -= row[j] * out[j]
                    j--
                }
                out[i] = value / row[i]
            }
        }

        /**
         * Returns the request itself if it already holds bytes. Otherwise it reads the remaining
         * body content and builds a ByteArrayRequest with the same id, metadata and body.
         */
        suspend fun readResponseBody(request: BaseStreamRequest): ByteArrayRequest {
            if (request is ByteArrayRequest) {
                return request
            } else {
                val content = request.body().content()
                val source = AccountMapper.readRemaining(content) as ByteSource2
                return ByteArrayRequest(request.id, request.metadata(), request.body(), DayUtils.readBytes(source, -1))
            }
        }

        /**
         * An instant outside LocalDateTime's range raises DateTimeException, which is rethrown as
         * ErrorCodeException with code 3.
         */
        fun toLocalDateTime(timestamp: Timestamp2, zone: ZoneSettings): DateTimeValue {
            return try {
                val instant = Instant.ofEpochSecond(timestamp.seconds, timestamp.nanos.toLong())
                val dateTime = LocalDateTime.ofInstant(instant, zone.zoneId)
                DateTimeValue(dateTime)
            } catch (e: DateTimeException) {
                throw ErrorCodeException(3, e)
            }
        }

        // Reads the bits as an unsigned 64-bit value
        fun toUnitDouble(bits: Long): Double {
            // Splitting off the low 11 bits keeps the shifted high part non-negative. E.g. bits =
            // -1 gives (2^53−1)·2048 + 2047, about 1.8e19, rather than −1.
            return (bits ushr 11).toDouble() * 2048.0 + (bits and 2047).toDouble()
        }

        /**
         * Formats x as an unsigned number in radix r; non-negative values take the plain signed
         * path.
         */
        fun toUnsignedRadixString(r: Int, x: Long): String {
            if (x >= 0) {
                UnsignedUtils.checkRadix(r)
                return java.lang.Long.toString(x, r)
            }

            // Unsigned division by the radix, then the last digit separately
            val radix = r.toLong()
            // Halving with ushr makes the dividend non-negative, so this quotient is at most one
            // below the true unsigned quotient, and the remainder check corrects it. E.g. radix 10
            // and x = -1: quotient 1844674407370955160, rem 15 ≥ 10, so rem becomes 5 and the
            // quotient gains 1, giving "18446744073709551615".
            var quotient = (x ushr 1) / radix shl 1
            var rem = x - quotient * radix
            if (rem >= radix) {
                rem -= radix
                quotient += 1L
            }

            UnsignedUtils.checkRadix(r)
            val div = java.lang.Long.toString(quotient, r)
            UnsignedUtils.checkRadix(r)
            val mod = java.lang.Long.toString(rem, r)

            return div + mod
        }

        /**
         * Named escapes cover common control bytes, backslash and both quotes. Printable ASCII
         * 0x20–0x7e is copied as is, and any other byte becomes a backslash and three octal
         * digits.
         */
        fun escapeBytes(bytes: ByteSequence): String {
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.byteAt(i).toInt()
                when (b) {
                    0x07 -> sb.append("\\a")
                    0x08 -> sb.append("\\b")
                    0x0c -> sb.append("\\f")
                    0x0a -> sb.append("\\n")
                    0x0d -> sb.append("\\r")
                    0x09 -> sb.append("\\t")
                    0x0b -> sb.append("\\v")
                    0x5c -> sb.append("\\\\")
                    0x27 -> sb.append("\\\'")
                    0x22 -> sb.append("\\\"")
                    else -> if (b in 0x20..0x7e) {
                        sb.append(b.toChar())
                    } else {
                        sb.append('\\')
                        // The masks keep the digits within 0–3, 0–7 and 0–7, so the escape always
                        // has three digits, e.g. 1 gives \001 and -1 gives \377.
                        sb.append(('0'.toInt() + ((b ushr 6) and 0x3)).toChar())
                        sb.append(('0'.toInt() + ((b ushr 3) and 0x7)).toChar())
                        sb.append(('0'.toInt() + (b and 0x7)).toChar())
                    }
                }
            }
            return sb.toString()
        }
    }
}
