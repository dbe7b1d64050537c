/*
 * Splits a subtitle into tappable word chips, searches an in-page dictionary for the selected
 * words, and saves selections to word history. showSubtitle loads the dictionary landing page and
 * asks the view model to process the text. The processedSubtitle observer then replaces the chip
 * list. Each tap toggles a chip and pushes the joined selection into a subject, and a debounced
 * subscriber loads the search URL into the WebView. The view must exist before showSubtitle is
 * called, since it uses the binding and adapter that are set up in onCreateView and onViewCreated.
 */
package com.brabevex.parrotplayer.dictionary

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.FeatureFlags
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.binding.DictionaryFragmentBinding
import com.brabevex.parrotplayer.player.SubtitleLanguageProvider
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.getLanguageCode
import com.brabevex.parrotplayer.util2.toast
import com.brabevex.parrotplayer.words.WordViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class DictionaryFragment : BaseFragment(), ViewHolderClickListener, FeatureFlags {
    private lateinit var binding: DictionaryFragmentBinding
    private lateinit var adapter: DictionaryAdapter

    private val tag = "DictionaryFragment"
    /**
     * Shared with the adapter by reference, so every change here is followed by a notify call on
     * the adapter.
     */
    private val words = ArrayList<WordModel>()
    private val viewModel : WordViewModel by viewModels {
        SavedStateViewModelFactory(requireActivity().application, this)
    }
    /**
     * Receives the whole current selection phrase on every tap, not just the word that was tapped.
     */
    private val searchSubject = PublishSubject.create<String>()


    override val screenName: String get() = tag
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the last phrase after 600 ms without a new tap is searched, so tapping "good" then
        // "morning" quickly gives one search for "good morning". Blank phrases, such as after
        // deselecting everything, are dropped and the page stays as it is. Results are observed on
        // the main thread because searchWord touches the WebView.
        val searchDisposable = searchSubject.debounce(600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { s -> if (s.isNotBlank()) searchWord(s) }, ErrorLogger)
        searchDisposable.autoDispose()

        binding = DictionaryFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = DictionaryAdapter(words, this)
        // ROW direction with WRAP lays the chips out left to right and wraps them onto new lines
        // like running text.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        val dividerItemDecoration = FlexboxItemDecoration(context).apply {
            setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.shape_flexlayout_divider, null))
        }
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = flexboxLayoutManager
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter

        binding.addToWordHistory.setOnClickListener {
            // Joins the selected words in list order with spaces and trims the trailing space, so
            // the selected chips "good" and "morning" become "good morning".
            val word = buildString {
                words.forEach { if (it.selected) append(it.word + " ")}
            }.trim()

            viewModel.insert(word, subtitleLanguage())
            activity?.toast("$word has been added")
        }

        // Each new result replaces the whole list with unselected models, which clears any earlier
        // selection.
        viewModel.processedSubtitle.observe(requireActivity()) {
            words.clear()
            it.forEach { word -> words.add(WordModel(word, false)) }
            adapter.notifyDataSetChanged()
        }

        // The progress indicator shows from the start of each page load until it finishes.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progress.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progress.visibility = View.VISIBLE
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        loadDictionaryPage()
    }

    /**
     * A null item is ignored.
     */
    fun onSubtitleItemSelected(subtitleItem: SubtitleItem?) {
        subtitleItem?.let { showSubtitle(it.subtitle) }
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, o: Any?) {
        // -1 is RecyclerView.NO_POSITION, which a holder reports when it is not bound to a
        // position; such clicks are ignored.
        if(holder.adapterPosition == -1)
            return

        val clickedIndex = holder.adapterPosition
        // Flips the selection and redraws only that row.
        words[clickedIndex].selected = !words[clickedIndex].selected
        adapter.notifyItemChanged(clickedIndex)

        // Uses the same joining as the add button, so the search follows list order rather than
        // tap order.
        searchSubject.onNext(buildString {
            words.forEach { if (it.selected) append(it.word + " ")
            }
        }.trim())
    }

    fun showSubtitle(subtitle: String) {
        // Loading the landing page first replaces any earlier search result; the new words arrive
        // later through the processedSubtitle observer.
        loadDictionaryPage()
        viewModel.processSubtitle(subtitle)
    }

    /** Goes back in the dictionary page's own history first. */
    fun handleBackPressed(): Boolean {
        // Returning false tells the caller to handle the back press itself.
        if (!binding.webView.canGoBack()) return false
        binding.webView.goBack()
        return true
    }

    fun clearWords() {
        words.clear()
        adapter.notifyDataSetChanged()
    }

    fun isSearchEnabled() = false

    private fun loadDictionaryPage() {
        // Reloads only when the WebView is not already on the landing page, so repeated calls do
        // not reload it, but a page showing a search result is replaced.
        val dictionaryUrl = getDictionaryBaseUrl(getLanguageCode(context), subtitleLanguage())
        if (binding.webView.url != dictionaryUrl)
            binding.webView.loadUrl(dictionaryUrl)
    }

    /**
     * Empty when the activity is not a SubtitleLanguageProvider. The result is passed on as the
     * target language code.
     */
    private fun subtitleLanguage() = (activity as? SubtitleLanguageProvider)?.subtitleLanguage ?: ""

    private fun searchWord(keyword: String) {
        // Trims, then URL-encodes in UTF-8, so "good morning" becomes "good+morning", which then
        // fills the template's single %s.
        val encodedKeyword = URLEncoder.encode(keyword.trim(), "UTF-8")
        binding.webView.loadUrl(String.format(getDictionaryUrl(getLanguageCode(context), subtitleLanguage()), encodedKeyword))
        AnalyticsLogger.run {
            logClick("dictionary_search")
            logClickDictionaryWord(keyword)
        }
    }

    /**
     * Errors from the search stream are recorded to Crashlytics instead of reaching RxJava's
     * default error handling.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) =
                FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
