/*
 * Shows how often each word appears in the text file named by the "fname" extra. readSummary
 * lower-cases runs of letters and apostrophes and counts them, so "It's it, IT" gives {it's=1,
 * it=2}. The resulting map feeds a WordListAdapter in a vertical RecyclerView, and without the
 * extra the activity finishes at once.
 */
package com.brabevex.parrotplayer.util

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.SummaryBinding
import com.brabevex.parrotplayer.recyclerview.adapter.WordListAdapter
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import java.io.File

class SummaryActivity : BaseActivity(), ViewHolderClickListener {
    private lateinit var binding: SummaryBinding
    private lateinit var adapter: WordListAdapter

    private fun loadSummaryFile(fname: String) {
        val file = File(fname)
        // Reads the whole file in one go, and File.readText throws if the file cannot be read.
        val summary = readSummary(file)
        // This activity is passed as the click listener, so item taps arrive at onViewHolderClick.
        adapter = WordListAdapter(summary, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fname = intent.getStringExtra("fname")
        if (fname == null) {
            // With no file name there is nothing to show, so the activity closes before loading
            // anything.
            finish()
        } else {
            loadSummaryFile(fname)
        }
    }

    /**
     * Word clicks are received here, and the body is empty.
     */
    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
    }
}

/**
 * How often each word stands in the file, lower-cased; words are runs of letters and apostrophes.
 */
fun readSummary(file: File): Map<String, Int> =
    Regex("[\\p{L}']+").findAll(file.readText()).map { it.value.lowercase() }
        .groupingBy { it }.eachCount()
