/*
 * Runs on the UI thread after a mod fetch and refreshes the list shared through the fetch
 * callback. It appends the cached mods, notifies the adapter, then branches on the list size. If
 * the list is still empty, it shows the progress views. Otherwise it hides them and mixes in an ad
 * placeholder. It does not read the subscription preference.
 */
package app.ads;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.databinding.FragmentMainBinding;

import java.util.Collections;
import java.util.List;

import org.draletia.furniture.App;

public final class ModsUpdateRunnable implements Runnable {
	@Override
	public final void run() {
		List mods = this.callback.mods;
		// addAll appends, so entries already in the adapter's list stay in place.
		mods.addAll(App.ModListLoader.readCachedMods(this.callback.activity));
		FragmentMainBinding viewBinding = this.callback.fragment.binding;
		if (viewBinding != null) {
			RecyclerView recycler = viewBinding.recyclerView;
			if (recycler != null) {
				RecyclerView.Adapter adapter = recycler.getAdapter();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}
		// Showing the progress views again covers a fetch that still left the cache empty.
		if (mods.isEmpty()) {
			MainFragment fragment = this.callback.fragment;
			FragmentMainBinding progressBinding = fragment.binding;
			if (progressBinding != null) {
				ProgressBar progressBar = progressBinding.progress;
				if (progressBar != null)
					progressBar.setVisibility(View.VISIBLE);
			}
			FragmentMainBinding textBinding = fragment.binding;
			if (textBinding != null) {
				TextView progressText = textBinding.progressText;
				if (progressText != null)
					progressText.setVisibility(View.VISIBLE);
			}
		} else {
			this.callback.fragment.hideProgress();
			// A placeholder is added only above three entries. For example, 4 fetched mods become
			// 5, while 3 stay at 3 with no placeholder.
			if (mods.size() > 3)
				mods.add(new ModInfo("", "", "", "", true));
			// The search guards the shuffle loop below, which could not end without an enabled
			// entry. A list with none is left unshuffled.
			boolean hasAd = false;
			for (Object item : mods) {
				if (((ModInfo) item).enabled) {
					hasAd = true;
					break;
				}
			}
			// Shuffle until an ad placeholder sits in the second slot
			if (mods.size() >= 2 && hasAd) {
				while (!((ModInfo) mods.get(1)).enabled) {
					Collections.shuffle(mods);
				}
			}
		}
	}

	public final MainFragment.ModsLoadedLambda callback;

	public ModsUpdateRunnable(MainFragment.ModsLoadedLambda callback) {
		this.callback = callback;
	}
}
