package com.brabevex.parrotplayer.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import f.b.i0.b

class ChoiceDialogFragment(private val title: String?,
                           val items: List<String>,
                           private val clickedItemSubject: b<String>) : DialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        l()?.let { activity ->
            return AlertDialog.Builder(activity).run {
                // A null or empty title leaves the dialog without a title row.
                if (!title.isNullOrEmpty()) {
                    o(title)
                }
                f(items.toTypedArray()) { _, which ->
                    V1()
                    // Emits the tapped item's text, not its index.
                    clickedItemSubject.e(items[which])
                }
                a()
            } ?: throw IllegalStateException("Activity cannot be null")
        }
        // Reached only when l() returns null.
        throw IllegalStateException("Activity cannot be null")
    }
}
