/*
 * Bundles the main list screen's root frame with its progress bar, progress text and recycler
 * view, each stored once by the constructor and exposed as a final field; tests reach the list and
 * progress views through this layout's ids.
 */
package app.ads.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_main, as view binding generates it.
 */
public final class FragmentMainBinding {
    private final FrameLayout rootView;
    public final ProgressBar progress;
    public final TextView progressText;
    public final RecyclerView recyclerView;

    public FragmentMainBinding(FrameLayout rootView, ProgressBar progress, TextView progressText,
                               RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progress = progress;
        this.progressText = progressText;
        this.recyclerView = recyclerView;
    }
}
