/*
 * Binds each OpensourceLicense in the list it is given to a row inflated from
 * listitem_opensource_license. There is only one view type, and every holder shares the supplied
 * click listener. The row count follows the list's size each time it is queried.
 */
package com.brabevex.parrotplayer.settings.opensourcelicense

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.viewholder.LicenseViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

class OpensourceLicenseAdapter(
    private val licenseList: ArrayList<OpensourceLicense>,
    private val listener: ViewHolderClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = licenseList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_opensource_license, parent, false)
        return LicenseViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only LicenseViewHolder instances.
        val vh = holder as LicenseViewHolder
        val data = licenseList[position]
        vh.bindLicense(data)
    }
}
