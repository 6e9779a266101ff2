/*
 * Shows a list of strings as WordItemBinding rows, putting each string in wordText and passing it
 * to itemClickListener when that row's wordButton is clicked.
 */
package app.crossword

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.crossword.databinding.WordItemBinding

class WordListAdapter(context: Context) : BindingListAdapter<String, WordItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): WordItemBinding {
        return WordItemBinding.inflate(LayoutInflater.from(context),parent,false)
    }

    override fun bindItem(viewBinding: WordItemBinding, data: String) {
        viewBinding.wordText.text = data
        // Each bind sets a new listener that captures this row's string. If no itemClickListener
        // is set, the safe call does nothing.
        viewBinding.wordButton.setOnClickListener {
            itemClickListener?.accept(data)
        }
    }

}
