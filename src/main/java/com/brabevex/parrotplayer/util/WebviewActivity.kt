/*
 * Shows a web page in a WebView, taking the page address and the toolbar title from the "url" and
 * "title" intent extras.
 */
package com.brabevex.parrotplayer.util

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.WebviewBinding

class WebviewActivity : BaseActivity() {
    private lateinit var binding: WebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        binding.webview.loadUrl(url)

        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true

        binding.webview.webViewClient = UrlLoadingClient()

        setSupportActionBar(binding.toolbar)
        // Shows the up arrow, and the toolbar title is null when the "title" extra is absent.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
    }

    /**
     * Keeps navigation inside this WebView: each requested URL is loaded in place, and returning
     * true tells the WebView the app has handled it.
     */
    class UrlLoadingClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
