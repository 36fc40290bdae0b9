/*
 * Decides whether the device looks rooted by combining independent checks: su or magisk binaries
 * in known and PATH directories, debuggable or insecure properties from getprop, system mounts
 * listed as read-write by mount, test-keys in the build tags, and output from running which su.
 * Shell output is captured by systemReader, which returns null on failure, and the checks that use
 * it then report false.
 */
package com.zoho.accounts.zohoaccounts.utils

import android.os.Build
import com.zoho.accounts.zohoaccounts.constants.DeviceRestrictionConstants
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner

object RootDetectionUtil {

    /**
     * The checks run in this order and stop at the first true, so the file lookups happen before
     * any check that starts a process.
     */
    fun isDeviceRooted(): Boolean {
        return isBinaryFileAvailable("su")
                || isBinaryFileAvailable("magisk")
                || isDangerousPropertiesAvailable()
                || isThereAnyWritablePathOnSystemDirectories()
                || isTestKeysAvailable()
                || isSUExists()
    }

    /**
     * Any line printed by which su counts as found. An exception of any kind, including a command
     * that can't run, yields false, and the process is destroyed either way.
     */
    private fun isSUExists(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("which su")
            val `in` = BufferedReader(InputStreamReader(process.inputStream))
            `in`.readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

   /**
    * Starts from the constant su directories and appends each PATH entry with a trailing slash,
    * skipping entries already present. For example, PATH "/sbin:/system/bin/" adds "/sbin/" and
    * "/system/bin/". When PATH is unset or empty, only the constant list is returned.
    */
   private fun getPaths(): Array<String?> {
        val paths: MutableList<String?> = DeviceRestrictionConstants.getSuPaths()
        val pathEnv = System.getenv("PATH")
        if (null == pathEnv || pathEnv == "") {
            return paths.toTypedArray<String?>()
        } else {
            // Trailing empty segments from a trailing colon are dropped, while an empty segment in
            // the middle becomes "/".
            val pathArr = pathEnv.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (pathDir in pathArr) {
                val path = if (pathDir.endsWith("/")) pathDir else "$pathDir/"
                if (null != path && !paths.contains(path)) {
                    paths.add(path)
                }
            }
        }

        return paths.toTypedArray<String?>()
    }

    private fun isThereAnyWritablePathOnSystemDirectories(): Boolean {
        // mount prints lines like "/dev/block/dm-0 on /system type ext4 (rw,seclabel)". Index 2
        // holds the mount point and index 5 the option list, so an "rw" option on a listed system
        // path returns true.
        val reader = systemReader("mount") ?: return false

        for (line in reader) {
            val args = line.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (args.size >= 6) {
                val mountPoint = args[2]
                var permissions = args[5]
                val readOnlySystemPaths = DeviceRestrictionConstants.getReadOnlySystemPaths()
                for (path in readOnlySystemPaths) {
                    if (mountPoint.equals(path, ignoreCase = true)) {
                        permissions =
                            permissions.replace("(", "").replace(")", "")
                        val permissionArray =
                            permissions.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        for (perm in permissionArray) {
                            if (perm.equals("rw", ignoreCase = true))
                                return true
                        }
                        // Only the first matching system path is checked for each line.
                        break
                    }
                }
            }
        }

        return false
    }

    private fun systemReader(command: String): Array<String>? {
        var ins: InputStream? = null
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
            ins = process.inputStream
            // The \A delimiter makes the whole output a single token, which is then split into
            // lines. Empty output throws NoSuchElementException, which becomes null just like an
            // IOException.
            return Scanner(ins).useDelimiter("\\A").use { it.next() }.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        } catch (e: IOException) {
            return null
        } catch (e: NoSuchElementException) {
            return null
        } finally {
            process?.destroy()
        }
    }

    private fun isTestKeysAvailable(): Boolean {
        val buildTags = Build.TAGS
        return buildTags != null && buildTags.contains("test-keys")
    }

    /**
     * Looks for the file in every path from getPaths without stopping early, and is true if the
     * file exists in any of them.
     */
    private fun isBinaryFileAvailable(filename: String): Boolean {
        var result = false
        for (pathDir in getPaths()) {
            val file = File(pathDir, filename)
            if (file.exists()) {
                result = true
            }
        }
        return result
    }

    private fun isDangerousPropertiesAvailable(): Boolean {
        val dangerousProperties: MutableMap<String, String> = HashMap()
        dangerousProperties.put("ro.debuggable", "1")
        dangerousProperties.put("ro.secure", "0")
        var result = false

        val reader = systemReader("getprop") ?: return false

        for (line in reader) {
            for (key in dangerousProperties.keys) {
                // getprop prints lines like "[ro.secure]: [0]", which hold both the key and "[0]",
                // so result is set. A line matches when it contains the key and the bracketed
                // value anywhere.
                if (line.contains(key) && line.contains("[${dangerousProperties[key]}]")) {
                    result = true
                }
            }
        }

        return result
    }
}
