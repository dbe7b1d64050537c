/*
 * Hosts the post-writing screen. It inflates its layout with an up-enabled toolbar and a post menu
 * action. That action is forwarded to the WritePostFragment found under the tag writePostFragment,
 * which performs the actual submission.
 */
package com.brabevex.parrotplayer.post

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.WritePostBinding

class WritePostActivity : BaseActivity() {

    private lateinit var binding: WritePostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WritePostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_write_post, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_post -> {
                // The lookup depends on the fragment having been added with exactly this tag. If
                // no fragment is found or it has another type, the action is reported as unhandled
                // by returning false.
                val f = supportFragmentManager.findFragmentByTag("writePostFragment") as? WritePostFragment
                f?.run {
                    submitPost()
                    return true
                }
                return false
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
