/*
 * Opens the system's content picker through a fragment with no view that is added to the factory's
 * activity. The fragment registers its result launcher when it is constructed and launches the
 * intent in onCreate. When the answer comes back, it removes itself and turns the returned URIs
 * into LocalMedia, keeping at most maxSelectNum of them. An empty or cancelled pick goes to
 * onCancel instead of onResult.
 */
package picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import callback.ResultListener
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * One pick of files: [chooseMode] 1 picks images. forResult opens the system's content picker from the factory's
 * activity and hands the picked files (as LocalMedia of their URIs) to the listener.
 */
class SelectionModel(private val factory: PictureSelectorFactory, private val chooseMode: Int) {
    val selectionConfig = PictureSelectionConfig()
    private var maxSelectNum = 1

    fun setMaxSelectNum(maxSelectNum: Int): SelectionModel = apply { this.maxSelectNum = maxSelectNum }

    fun forResult(listener: ResultListener<LocalMedia>) {
        // CATEGORY_OPENABLE limits the pick to files that can be opened as streams; multiple
        // selection is requested only when more than one file is allowed.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (chooseMode == 1) "image/*" else "*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1)
        // commitNowAllowingStateLoss runs the add at once, so the fragment's onCreate and its
        // launch can run before forResult returns; a commit made after the activity has saved its
        // state is not rejected.
        factory.activity.supportFragmentManager.beginTransaction()
            .add(PickFragment(intent, maxSelectNum, listener), null)
            .commitNowAllowingStateLoss()
    }

    /** A view-less fragment that starts the picker and removes itself once it answers. */
    class PickFragment(
        private val intent: Intent,
        private val maxSelectNum: Int,
        private val listener: ResultListener<LocalMedia>,
    ) : Fragment() {
        /**
         * The launcher is registered in a property initializer, so registration happens before the
         * fragment is created, which registerForActivityResult requires.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val data = result.data
            val uris = when {
                // A cancelled pick or a missing result gives an empty list, which is reported
                // through onCancel.
                result.resultCode != Activity.RESULT_OK || data == null -> emptyList()
                // When several files are picked, their URIs come in clipData; for example, three
                // picked with maxSelectNum 2 give three URIs, of which only the first two reach
                // onResult.
                data.clipData != null -> (0 until data.clipData!!.itemCount).map { data.clipData!!.getItemAt(it).uri }
                else -> listOfNotNull(data.data)
            }
            if (uris.isEmpty()) listener.onCancel()
            else listener.onResult(ArrayList(uris.take(maxSelectNum).map { LocalMedia(it.toString()) }))
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(intent)
        }
    }
}
