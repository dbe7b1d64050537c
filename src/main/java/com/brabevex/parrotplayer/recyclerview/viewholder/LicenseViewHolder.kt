package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.settings.opensourcelicense.OpensourceLicense

class LicenseViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val opensourceNameView = itemView.findViewById<TextView>(R.id.opensourceName)
    private val copyrightView = itemView.findViewById<TextView>(R.id.copyright)
    private val licenseView = itemView.findViewById<TextView>(R.id.license)

    init {
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    /**
     * All three texts are overwritten on each bind, so recycled rows never show a previous entry's
     * text.
     */
    fun bindLicense(opensourceLicense: OpensourceLicense) {
        opensourceNameView.text = opensourceLicense.opensourceName
        copyrightView.text = opensourceLicense.copyright
        licenseView.text = opensourceLicense.license
    }
}
