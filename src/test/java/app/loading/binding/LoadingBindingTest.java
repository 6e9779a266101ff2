/*
 * Inflates the loading overlay with no parent and checks that its overlay view is the detached
 * root and that its progress bar keeps a value set on it.
 */
package app.loading.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingBindingTest {
    @Test
    public void inflatedOverlayIsTheUnattachedRootAndItsBarTakesProgress() {
        // Inflating without a parent ViewGroup leaves the root unattached, which the null-parent
        // check below depends on.
        LoadingBinding binding =
                LoadingBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

        // The splash adds overlayView to the window's decor, so it must be the root, not yet attached.
        assertSame(binding.getRoot(), binding.overlayView);
        assertNull(binding.overlayView.getParent());

        binding.progressBar.setProgress(40);
        assertEquals(40, binding.progressBar.getProgress());
    }
}
