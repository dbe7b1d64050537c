/*
 * Checks and requests storage permissions through the AndroidX compat helpers.
 */
package com.brabevex.parrotplayer.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * A null context gives false instead of throwing, and the result is true only when the permission
 * is granted.
 */
fun hasReadStoragePermission(context: Context?): Boolean {
    return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}

fun hasWriteStoragePermission(context: Context?): Boolean {
    return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}

/**
 * Requests a single permission, and the result reaches the activity's permission callback with the
 * same requestCode.
 */
fun Activity.requestPermission(perm: String, requestCode: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(perm), requestCode)
}
