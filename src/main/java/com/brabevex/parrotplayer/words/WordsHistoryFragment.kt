/*
 * Shows the looked-up word history as a list sorted newest first, with a guide view in its place
 * when the history is empty. The view is inflated in onCreateView and the list is wired in
 * onViewCreated. The WordViewModel is only created in onActivityCreated, where its LiveData starts
 * feeding showWords; the clear button's lambda reads the view model only when tapped. A row's
 * right button deletes the word behind a premium check, and any other click opens a dictionary
 * page in a web view.
 */
package com.brabevex.parrotplayer.words

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.binding.FragmentWordHistoryBinding
import com.brabevex.parrotplayer.database.entity.WordEntry
import com.brabevex.parrotplayer.dictionary.getDictionaryUrl
import com.brabevex.parrotplayer.items.ToolbarTitle
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.WordHistoryUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.MenuViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.getLanguageCode
import com.brabevex.parrotplayer.util.goToWebview
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import java.net.URLEncoder
import kotlin.comparisons.compareValues

class WordsHistoryFragment : BaseFragment(), ToolbarTitle, ViewHolderClickListener {

    override val screenName: String = "WordsHistoryFragment"

    companion object {
        /**
         * Lets only reselection events of the words menu item reach the scroll-to-top handler.
         */
        private val MENU_WORDS_FILTER = Predicate<MenuItem> { it.itemId == R.id.menu_words }
    }

    private lateinit var wordViewModel: WordViewModel
    private lateinit var binding: FragmentWordHistoryBinding
    /**
     * A no-op listener, since every LiveData emission already replaces the whole list.
     */
    private val loadMoreListener = EmptyLoadMoreListener()
    private val items = ArrayList<ParrotViewHolderItemType>()
    /**
     * The adapter shares this same list, so showWords changes items in place and then notifies the
     * adapter.
     */
    private val adapter = ParrotItemAdapter(items, this)

    override fun toolbarTitle(): Int = R.string.tab_toolbar_title_words

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWordHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clear.setOnClickListener { wordViewModel.deleteAll() }

        binding.recyclerView.setLoadMoreListener(loadMoreListener)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        wordViewModel = ViewModelProvider(this).get(WordViewModel::class.java)
        wordViewModel.words.observe(this, { words ->
            showWords(words)
        })
        bindMenuScrollToTop()
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, viewId: Int, data: Any?) {
        if (holder !is MenuViewHolder) {
            return
        }

        // The clicked adapter position indexes into items, and the safe cast drops clicks on rows
        // that are not word history entries.
        val item = items[holder.adapterPosition] as? WordHistoryUiModel ?: return
        if (viewId == R.id.rightButton) {
            // Deletion is keyed by the word text alone and runs only through the premium gate.
            SessionStore.requirePremium(activity) { wordViewModel.delete(item.word.word) }
        } else {
            openDictionary(item.word.word, item.word.languageCode)
        }
    }

    private fun showWords(words: List<WordEntry>) {
        if (words.isNotEmpty()) {
            binding.guide.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // Cleared and refilled so the list mirrors each non-empty emission exactly. On an
            // empty emission the old items stay in the adapter but the list is hidden.
            items.clear()
            val uiModels = words.sortedWith(DateDescComparator()).map { WordHistoryUiModel(it) }
            items.addAll(uiModels)
            adapter.notifyDataSetChanged()
        } else {
            binding.guide.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    private fun bindMenuScrollToTop() {
        (activity as? MainActivity)?.let {
            // Reselecting the words tab scrolls the list to the top; the subscription is handed to
            // autoDispose.
            it.reselectSubject
                    .filter(MENU_WORDS_FILTER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { binding.recyclerView.scrollToPosition(0) }
                    .autoDispose()
        }
    }

    private fun openDictionary(word: String, languageCode: String) {
        // The word is trimmed and form-encoded before substitution, so "ice cream " becomes
        // "ice+cream".
        val search = URLEncoder.encode(word.trim(), "UTF-8")
        val langCode = getLanguageCode(context)
        // The app's language code and the word's own language code together select the URL
        // template, whose single format argument is the encoded search term.
        val urlFormat = getDictionaryUrl(langCode, languageCode)
        val urlString = String.format(urlFormat, search)
        goToWebview(activity, "Dictionary", urlString)
    }

    class DateDescComparator : Comparator<WordEntry> {
        override fun compare(o1: WordEntry, o2: WordEntry): Int {
            // Arguments are swapped so the later updatedAt sorts first; entries with updatedAt 5
            // and 9 come out as 9, then 5.
            return compareValues(o2.updatedAt, o1.updatedAt)
        }
    }

    class EmptyLoadMoreListener : ParrotRecyclerView.LoadMoreListener {
        override fun onLoadMore() {
        }
    }
}
