/*
 * Shows internal values as a key-value list for debugging. The items list starts with every
 * Firebase Remote Config entry and is the same ArrayList the adapter reads. Later rows are
 * appended to it and announced with notifyItemInserted. onCreate adds a row about the last Remote
 * Config fetch, and each app-version emission adds an InAppUpdate row on the main thread.
 */
package com.brabevex.parrotplayer.debug

import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.DebugDataBinding
import com.brabevex.parrotplayer.update.AppUpdateRepository
import com.brabevex.parrotplayer.util2.toast
import com.brabevex.parrotplayer.binding.KeyValueItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import remoteconfig.RemoteConfigManager

/**
 * 앱 내부 values를 디버깅하기 위한 액티비티
 */
class DebugDataActivity : BaseActivity() {

    private lateinit var binding: DebugDataBinding

    /**
     * Filled in a field initializer, so these rows come first, in the map's iteration order, ahead
     * of anything added in onCreate.
     */
    private val items = ArrayList(buildRemoteConfigItems())
    /**
     * The click callback ignores the item and only shows a toast.
     */
    private val adapter = ListDelegationAdapter(createAdapter { item ->
        toast("click")
    }).apply { this.items = this@DebugDataActivity.items }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        bindRecyclerView()

        loadAppVersionInfo()

        val dateFormat = SimpleDateFormat("yyyy. MMM. d일. HH:mm:ss")
        val lastFetchStatus = describeFetchStatus(RemoteConfigManager.getConfigInfo().lastFetchStatus)
        val fetchTimeMillis = dateFormat.format(Date(RemoteConfigManager.getConfigInfo().fetchTimeMillis))
        val configSettings = RemoteConfigManager.getConfigInfo().configSettings
        // trimMargin drops the blank first and last lines and everything up to each '|', leaving
        // three left-aligned lines.
        val content = """
                   |lastFetchStatus: $lastFetchStatus
                   |fetchTimeMillis: $fetchTimeMillis
                   |minimumFetchIntervalInSeconds: ${configSettings.minimumFetchIntervalInSeconds}s
                   """.trimMargin()
        items.add(DebugItem("RemoteConfig.info", content))
        // items.size - 1 is the index of the row just appended; with five Remote Config rows it is
        // 5.
        adapter.notifyItemInserted(items.size - 1)
    }

    private fun loadAppVersionInfo() {
        // Every emission appends another InAppUpdate row rather than replacing an earlier one.
        // Errors go to AppVersionErrorLogger instead of RxJava's default error handling.
        val disposable = AppUpdateRepository.appVersionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ appVersionInfo ->
                val currentVersionCode = 5009L
                val configInAppUpdate = RemoteConfigManager.getAppUpdateConfig()
                val content = """
                               |currentVersionCode: $currentVersionCode
                               |currentVersionName: ${appVersionInfo.currentVersionName}
                               |appUpdateInfo: ${appVersionInfo.appUpdateInfo}
                               |isEnabled: ${configInAppUpdate.isEnabled(currentVersionCode)}, configInAppUpdate.isEnabled($currentVersionCode): $configInAppUpdate
                               """.trimMargin()
                items.add(DebugItem("InAppUpdate", content))
                adapter.notifyItemInserted(items.size - 1)
            }, AppVersionErrorLogger)
        addDisposable(disposable)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun bindRecyclerView() {
        binding.recyclerView.run {
            setAdapter(this@DebugDataActivity.adapter)
        }
    }

    class DebugItem(
        val key: String,
        val value: String
    ) {
        /**
         * Equality uses key and value only, so two rows with the same text compare equal. The
         * hash, 31 times the key hash plus the value hash, keeps equal rows on equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            return (this === other
                    || (other is DebugItem
                    && this.key == other.key
                    && this.value == other.value))
        }

        override fun hashCode(): Int {
            return 31 * key.hashCode() + value.hashCode()
        }

        override fun toString(): String {
            return "Data(key=$key, value=$value)"
        }
    }

    /**
     * Maps the stored fetch status code to a readable name; any other code, such as 3, is shown as
     * Unknown(3).
     */
    private fun describeFetchStatus(status: Int): String {
        return when (status) {
            1 -> "LAST_FETCH_STATUS_FAILURE"
            0 -> "LAST_FETCH_STATUS_NO_FETCH_YET"
            -1 -> "LAST_FETCH_STATUS_SUCCESS"
            2 -> "LAST_FETCH_STATUS_THROTTLED"
            else -> "Unknown($status)"
        }
    }

    private fun buildRemoteConfigItems(): List<DebugItem> {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Each entry becomes a row labelled RemoteConfig[key]. The admin key is read as a boolean,
        // so it shows true or false, and every other value shows as its raw string.
        return firebaseRemoteConfig.all.map { (key, value) ->
            val valueString = when (key) {
                "admin" -> value.asBoolean().toString()
                else -> value.asString()
            }
            DebugItem("RemoteConfig[$key]", valueString)
        }
    }

    /**
     * The delegate inflates rows with KeyValueViewHolderFactory, claims items via
     * DataItemPredicate, gets its inflater from LayoutInflaterProvider and sets up holders with
     * KeyValueBinder.
     */
    private fun createAdapter(onClick: (DebugItem) -> Unit): AdapterDelegate<List<DebugItem>> =
        adapterDelegateViewBinding<DebugItem, DebugItem, KeyValueItemBinding>(
            KeyValueViewHolderFactory,
            DataItemPredicate,
            LayoutInflaterProvider,
            KeyValueBinder(onClick)
        )
}
