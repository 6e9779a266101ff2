/*
 * Hosts one fragment chosen at launch: start puts a fragment class name and a title into the
 * intent, initContent creates that class by reflection and places it in the container, and the
 * title feeds getScreenName.
 */
package com.app.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.config2.BaseDialogActivity
import app.config2.Presenter
import app.loading.binding.AdCompletionMessage
import app.text2.StringLookup

class FragmentHostActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {

    companion object {
        /**
         * fragmentClass must be a Fragment subclass with a public no-argument constructor, since
         * initContent instantiates it reflectively.
         */
        fun start(context: Context, fragmentClass: Class<*>, fragmentName: String) {
            val intent = Intent(context, FragmentHostActivity::class.java)
            intent.putExtra(StringLookup.decode("", ""), fragmentClass.name)
            intent.putExtra(StringLookup.decode("", ""), fragmentName)
            context.startActivity(intent)
        }
    }

    override val presenter: Presenter by viewModels()

    override fun getScreenName(): String {
        // Falls back when no title extra was supplied.
        return this.titleExtra ?: StringLookup.decode("", "")
    }

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdCompletionMessage.inflate(getLayoutInflater())
    }

    // Instantiates the fragment whose class name came with the launch intent.
    override fun initContent() {
        try {
            // A missing class-name extra makes the let yield null, so the cast to Fragment throws
            // and control reaches the catch.
            val fragment = this.fragmentClassName?.let { Class.forName(it).newInstance() } as Fragment
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        } catch (e: Exception) {
            // Failures are only logged, leaving the container empty instead of crashing.
            e.printStackTrace()
        }
    }

    /**
     * Lazy, so the intent is read only on first use.
     */
    private val titleExtra by lazy { getIntent().getStringExtra(StringLookup.decode("", "")) }
    private val fragmentClassName by lazy { getIntent().getStringExtra(StringLookup.decode("", "")) }
}
