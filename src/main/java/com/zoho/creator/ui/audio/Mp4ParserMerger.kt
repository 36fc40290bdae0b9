/*
 * Appends one MP4 audio file onto another with mp4parser and then deletes the appended file. If
 * the main file is missing or empty, the other file is copied over it. Otherwise both files are
 * parsed, their tracks are joined pairwise and written to a temporary file, and that file is
 * copied back onto the main file. Any failure is printed and reported as false.
 */
package com.zoho.creator.ui.audio

import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.Channels

object Mp4ParserMerger {

    @JvmStatic
    fun appendAudioFiles(mainAudioFileName: String, anotherAudioFileName: String): Boolean {
        try {
            val mainFile = File(mainAudioFileName)
            val anotherFile = File(anotherAudioFileName)
            // Nothing to append to: the other file simply becomes the main file
            if (!mainFile.exists() || (mainFile.exists() && mainFile.length() <= 0)) {
                copyAudioFile(anotherAudioFileName, mainAudioFileName)
                return anotherFile.delete()
            } else {
                // For a main file "a.m4a", the result is built in "a.m4a.tmp", so the main file is
                // not overwritten while it is still being read.
                val tempResultFileName = "$mainAudioFileName.tmp"
                val anotherDataSource = FileDataSourceImpl(anotherAudioFileName)
                val mainAudioDataSource = FileDataSourceImpl(mainAudioFileName)

                try {
                    val anotherMovie = MovieCreator.build(anotherDataSource)
                    val mainAudioMovie = MovieCreator.build(mainAudioDataSource)
                    val resultMovie = Movie()

                    val anotherTracks = anotherMovie.tracks
                    val mainAudioTracks = mainAudioMovie.tracks
                    // Tracks are paired by index, with the main track first; if one file has more
                    // tracks than the other, its extra tracks are left out.
                    for (i in anotherTracks.indices) {
                        if (i >= mainAudioTracks.size) {
                            break
                        }
                        val appendTrack = AppendTrack(mainAudioTracks[i], anotherTracks[i])
                        resultMovie.addTrack(appendTrack)
                    }

                    val out = DefaultMp4Builder().build(resultMovie)

                    val fos = FileOutputStream(File(tempResultFileName))
                    val wbc = Channels.newChannel(fos)
                    try {
                        out.writeContainer(wbc)
                    } finally {
                        fos.close()
                    }
                } finally {
                    anotherDataSource.close()
                    mainAudioDataSource.close()
                }

                copyAudioFile(tempResultFileName, mainAudioFileName)

                // Returns true only when both the appended file and the temporary file are
                // deleted; the merged audio is already in the main file either way.
                return anotherFile.delete() && File(tempResultFileName).delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun copyAudioFile(from: String, destination: String) {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        // Copy errors are printed and passed on to the caller.
        try {
            fis = FileInputStream(from)
            fos = FileOutputStream(destination)

            val buffer = ByteArray(1024)
            var len: Int
            // Reading stops when read returns 0 or less, which is -1 at end of file; the
            // destination is overwritten from the start.
            while ((fis.read(buffer).also { len = it }) > 0) {
                fos.write(buffer, 0, len)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // Close errors are printed but not thrown, so they do not hide an earlier copy error.
            try {
                fis?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
