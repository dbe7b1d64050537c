/*
 * Shows a list of strings in an alert dialog with an optional title, and publishes the tapped
 * string on the subject given to the constructor. The dialog dismisses itself before it emits, so
 * each opening sends at most one value. A PublishSubject delivers only to current subscribers, so
 * the caller must subscribe before the user taps.
 */
package com.brabevex.parrotplayer.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import io.reactivex.subjects.PublishSubject

class ChoiceDialogFragment(private val title: String? = null,
                           val items: List<String> = emptyList(),
                           private val clickedItemSubject: PublishSubject<String> = PublishSubject.create()) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager, it has lost its items and listener: it stays closed.
        if (savedInstanceState != null) showsDialog = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let { activity ->
            return AlertDialog.Builder(activity).run {
                // A null or empty title leaves the dialog untitled instead of showing an empty
                // title bar.
                if (!title.isNullOrEmpty()) {
                    setTitle(title)
                }
                // which is the tapped row's index into items, so tapping the second row emits
                // items[1].
                setItems(items.toTypedArray()) { _, which ->
                    dismiss()
                    clickedItemSubject.onNext(items[which])
                }
                create()
            }
        }
        // Reached only when activity is null.
        throw IllegalStateException("Activity cannot be null")
    }
}
