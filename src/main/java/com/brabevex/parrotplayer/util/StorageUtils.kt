/*
 * Finds the root paths of external storage volumes other than the primary one, and builds paths to
 * sample files in the public Movies directory.
 */
package com.brabevex.parrotplayer.util

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File

fun getExternalStorageDirs(context: Context): Array<String> {
    val dirs = ArrayList<String>()

    val sdCardState = Environment.getExternalStorageState()
    val sdCardOk = Environment.MEDIA_MOUNTED == sdCardState
    if (sdCardOk) {
        // Gives one app-specific directory per volume, and an entry is null when its volume is
        // unavailable.
        val result = context.getExternalFilesDirs("external")
        for (dir in result) {
            if (dir == null) {
                continue
            }

            // Skips the primary volume, whose app directory is the one getExternalFilesDir
            // returns.
            if (dir == context.getExternalFilesDir("external")) {
                continue
            }

            val index = dir.absolutePath.indexOf("/Android/data")
            if (index < 0) {
                Log.d("parrot.log", "Unexpected external file dir: " + dir.absolutePath)
                continue
            }

            // Cuts off the app-specific suffix to get the volume root, for example
            // /storage/1234-5678/Android/data/... becomes /storage/1234-5678.
            var path = dir.absolutePath.substring(0, index)
            // Resolves symlinks where possible, and on failure keeps the raw path and reports the
            // error.
            runSafely {
                path = File(path).canonicalPath
            }
            dirs.add(path)
        }
    }

    // Falls back to a fixed path, so callers never get an empty array.
    if (dirs.isEmpty()) {
        dirs.add("/storage/sdcard1")
    }
    return dirs.toTypedArray()
}

fun getSampleFile(fileName: String): File {
    val movieDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    return File(movieDir, File.separatorChar.toString() + "ParrotSample" + File.separatorChar + fileName)
}
