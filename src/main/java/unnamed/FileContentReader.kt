/*
 * Reads a key-value store from a file unless the reader has been closed. Closing only sets a flag,
 * which each later readFile call checks before it touches the file. A missing file yields a new
 * KeyValueWriter(true) instead of an error.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileContentReader(val file: File) : ClosableScope {
    /**
     * Shared between close and readFile. Once set, it stays set, and readFile returns null.
     */
    val closed = AtomicBoolean(false)

    final override fun close() {
        closed.set(true)
    }

    companion object {
        suspend fun readFile(reader: FileContentReader): KeyValueWriter? {
            if (reader.closed.get()) {
                Logger8.fail("This scope has already been closed.")
                return null
            }
            // A missing file while opening, reading or closing falls back to the existence check below.
            val result = try {
                FileInputStream(reader.file).use { stream ->
                    val map = CreatorAppHelper.readPreferences(stream)
                    map
                }
            } catch (e: FileNotFoundException) {
                null
            }
            // A null result is retried once if the file exists. Otherwise a fresh
            // KeyValueWriter(true) is returned.
            return if (result != null) {
                result
            } else if (reader.file.exists()) {
                FileInputStream(reader.file).use { stream ->
                    val map = CreatorAppHelper.readPreferences(stream)
                    map
                }
            } else {
                KeyValueWriter(true)
            }
        }
    }
}
