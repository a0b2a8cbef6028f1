/*
 * Shows the mod list in a RecyclerView with native-ad entries mixed in, plus progress views while
 * the list is empty. onCreateView builds the view binding, which onViewCreated and hideProgress
 * read and onDestroyView clears, so every later access checks it for null. onViewCreated fills a
 * list from App.ModListLoader's cache, and the adapter holds that same list. When the cache is
 * empty, the fetch callback (ModsLoadedLambda, then ModsUpdateRunnable on the UI thread) adds to
 * the list in place. Entries with enabled set get their own view type, whose holder lazily builds
 * a native ad loader and requests ads on bind.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.databinding.FragmentMainBinding;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.draletia.furniture.mod.R;

import f.c.b.d.e.a.am2;
import f.c.b.d.e.a.el2;
import f.c.b.d.e.a.em2;
import f.c.b.d.e.a.gb;
import f.c.b.d.e.a.no2;
import f.c.b.d.e.a.qm2;
import f.c.b.d.e.a.rl2;
import f.c.b.d.e.a.s5;
import f.c.b.d.e.a.w;
import f.c.b.d.e.a.xk2;
import f.c.b.d.e.a.y2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.draletia.furniture.App;

public final class MainFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		// id tracks the view being looked up so the exception below can name the first missing
		// one. For example, if only recyclerView is absent, id is R.id.recyclerView when the
		// checks fall through.
		int id = R.id.progress;
		ProgressBar progressBar = view.findViewById(R.id.progress);
		if (progressBar != null) {
			id = R.id.progressText;
			TextView progressText = view.findViewById(R.id.progressText);
			if (progressText != null) {
				id = R.id.recyclerView;
				RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
				if (recyclerView != null) {
					// The cast requires the root of fragment_main to be a FrameLayout; any other
					// root throws ClassCastException.
					view = (FrameLayout) view;
					binding = new FragmentMainBinding((FrameLayout) view, progressBar, progressText, recyclerView);
					return view == null ? null : view;
				}
			}
		}

		// Reached only when one of the three views is missing, so no view is returned in that
		// case.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the binding cleared, later callbacks such as ModsUpdateRunnable or hideProgress
		// find null and skip their view updates.
		binding = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// This list instance is shared with the adapter and the fetch callback. It is changed
			// in place, never replaced, which is why notifyDataSetChanged is enough to refresh the
			// screen.
			List mods = new ArrayList();
			mods.addAll(App.ModListLoader.readCachedMods(activity));
			FragmentMainBinding viewBinding = binding;
			if (viewBinding != null) {
				RecyclerView recycler = viewBinding.recyclerView;
				if (recycler != null)
					recycler.setAdapter(new ModAdapter(mods));
			}
			// An empty cache starts a fetch; the progress views stay as laid out until the
			// callback runs.
			if (mods.isEmpty()) {
				App.ModListLoader.fetchMods(activity, new ModsLoadedLambda(activity, mods, this));
			} else {
				this.hideProgress();
				Intrinsics.checkNotNullParameter(activity, "ctx");
				// Only non-subscribers get placeholder entries. Subscribers see the cached list as
				// set on the adapter above, with no further notify.
				if (!PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("subscription", false)) {
					// One placeholder is always added, and a second when the list then holds more
					// than five entries. For example, 5 cached mods become 6 and then 7 entries.
					mods.add(new ModInfo("", "", "", "", true));
					if (mods.size() > 5)
						mods.add(new ModInfo("", "", "", "", true));
					// Shuffle until an ad placeholder sits in the second slot
					if (mods.size() >= 2) {
						// The loop ends because at least one enabled entry was just added. Each
						// pass reshuffles the whole list, so the number of passes is random.
						while (!((ModInfo) mods.get(1)).enabled) {
							Collections.shuffle(mods);
						}
					}
					FragmentMainBinding currentBinding = this.binding;
					if (currentBinding != null) {
						RecyclerView recycler2 = currentBinding.recyclerView;
						if (recycler2 != null) {
							RecyclerView.Adapter adapter = recycler2.getAdapter();
							if (adapter != null)
								adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	/**
	 * Each view is skipped when the binding or the view is null, so calling this after
	 * onDestroyView changes nothing.
	 */
	public final void hideProgress() {
		FragmentMainBinding viewBinding = this.binding;
		if (viewBinding != null) {
			ProgressBar progressBar = viewBinding.progress;
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		}
		FragmentMainBinding currentBinding = this.binding;
		if (currentBinding != null) {
			TextView progressText = currentBinding.progressText;
			if (progressText != null)
				progressText.setVisibility(View.GONE);
		}
	}

	public FragmentMainBinding binding;
	/**
	 * Set by ModAdapter to the latest view inflated for modViewType, and read by ModClickListener
	 * to choose between the dialog and the page. It is null until such a view exists.
	 */
	public View modView;

	/**
	 * Holder for entries with enabled set. Its adLoader is built on the first getValue call from
	 * onBindViewHolder, not when the holder is constructed.
	 */
	public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
		public NativeAdViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			// Builds the native AdLoader lazily on first use
			final class AdLoaderLambda extends Lambda<f.c.b.d.a.e_2> implements Function0<f.c.b.d.a.e_2> {
				@Override
				public f.c.b.d.a.e_2 invoke() {
					// The holder, not the fragment, goes to NativeAdListener, which reaches the
					// fragment through holder.fragment.
					NativeAdViewHolder fragment = NativeAdViewHolder.this;
					Context context = view.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "view.context");
					Objects.requireNonNull(fragment);
					Intrinsics.checkNotNullParameter(context, "ctx");
					String adUnitId = context.getString(R.string.ad_mob_native);
					f.c.b.b.a.b.e(context, "context cannot be null");
					rl2 builder = em2.j.b;
					gb mediaOptions = new gb();
					Objects.requireNonNull(builder);
					// The loader is wired in turn to NativeAdListener, AdFailureListener and
					// default NativeAdOptions. A RemoteException in any step goes to e_2.g1, and
					// the next step still runs.
					qm2 nativeLoader = (qm2) new am2(builder, context, adUnitId, mediaOptions).b(context, false);
					NativeAdListener nativeAdListener = new NativeAdListener(fragment);
					try {
						nativeLoader.K6(new s5(nativeAdListener));
					} catch (RemoteException e) {
						f.c.b.d.b.k.e_2.g1("Failed to add google native ad listener", e);
					}
					AdFailureListener adListener = new AdFailureListener();
					try {
						nativeLoader.p6(new xk2(adListener));
					} catch (RemoteException e) {
						f.c.b.d.b.k.e_2.g1("Failed to set AdListener.", e);
					}
					NativeAdOptions options = new NativeAdOptions.Builder().build();
					try {
						nativeLoader.Z1(new y2(4, options.a, -1, options.c, options.d, options.e != null ? new w(options.e) : null, options.f, options.b));
					} catch (RemoteException e) {
						f.c.b.d.b.k.e_2.g1("Failed to specify native ad options", e);
					}
					// If K1 throws, adLoader stays null and the not-null check below throws. The
					// lazy value is then never set, so the next getValue retries the whole build.
					f.c.b.d.a.e_2 adLoader = null;
					try {
						adLoader = new f.c.b.d.a.e_2(context, nativeLoader.K1());
					} catch (RemoteException e) {
						f.c.b.d.b.k.e_2.c1("Failed to build AdLoader.", e);
					}
					Intrinsics.checkNotNullExpressionValue(adLoader, "AdLoader.Builder(ctx,\n  …\n                .build()");
					return adLoader;
				}

				public AdLoaderLambda() {
					super(0);
				}
			}
			adLoader = LazyKt.lazy(new AdLoaderLambda());
		}

		/**
		 * Captures the enclosing fragment so NativeAdListener can read its view and activity.
		 */
		public final MainFragment fragment = MainFragment.this;
		public final Lazy adLoader;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy. Callers change what it shows by
	 * mutating that list and calling notifyDataSetChanged.
	 */
	public final class ModAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemViewType(int position) {
			// Entries with enabled set map to modViewType (1) and the rest to adViewType (2). For
			// example, the list [mod, placeholder] yields types [2, 1].
			return this.mods.get(position).enabled ? this.modViewType : this.adViewType;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Intrinsics.checkNotNullParameter(parent, "parent");
			LayoutInflater inflater;
			int layoutId;

			// adViewType inflates minecraft_item and gets a ModViewHolder; modViewType inflates
			// native_ad_item and gets a NativeAdViewHolder.
			if (viewType == this.adViewType) {
				inflater = LayoutInflater.from(MainFragment.this.getContext());
				layoutId = R.layout.minecraft_item;
			} else {
				inflater = LayoutInflater.from(MainFragment.this.getContext());
				layoutId = R.layout.native_ad_item;
			}

			View view = inflater.inflate(layoutId, parent, false);
			// Each new modViewType view overwrites modView, so it refers to the last
			// native_ad_item inflated.
			if (viewType == this.modViewType) {
				MainFragment.this.modView = view;
			}

			if (viewType == this.adViewType) {
				Intrinsics.checkNotNullExpressionValue(view, "view");
				return new ModViewHolder(view);
			}

			Intrinsics.checkNotNullExpressionValue(view, "view");
			return new NativeAdViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Intrinsics.checkNotNullParameter(holder, "holder");
			// Dispatch is by holder class, so it follows the layout-to-holder pairing chosen in
			// onCreateViewHolder.
			if (holder instanceof ModViewHolder) {
				ModViewHolder modHolder = (ModViewHolder) holder;
				ModInfo mod = this.mods.get(position);
				Intrinsics.checkNotNullParameter(mod, "mod");
				FragmentActivity activity = modHolder.fragment.getActivity();
				if (activity != null) {
					modHolder.titleView.setText(mod.title);
					// A new listener with the current mod replaces the previous bind's listener,
					// so a recycled holder opens the entry it now shows.
					modHolder.imageView.setOnClickListener(new ModClickListener(activity, modHolder, mod));
					RequestManager requestManager = Glide.with(activity);
					String imageUrl = mod.imageUrl;
					Objects.requireNonNull(requestManager);
					RequestBuilder<Drawable> requestBuilder = requestManager.load(imageUrl);
					requestBuilder = requestBuilder.error(android.R.drawable.stat_notify_error);
					// With disk caching off, each bind downloads the image again unless Glide's
					// memory cache holds it. A failed load shows the platform error icon.
					requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
					requestBuilder.into(modHolder.imageView);
				}
			} else {
				NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
				f.c.b.d.a.e_2 adLoader = (f.c.b.d.a.e_2) adHolder.adLoader.getValue();
				Objects.requireNonNull(adLoader);
				// If the loading check throws, loading stays false and a new request is still
				// made.
				boolean loading = false;
				try {
					loading = adLoader.b.u();
				} catch (RemoteException e) {
					f.c.b.d.b.k.e_2.g1("Failed to check if ad is loading.", e);
				}
				// A new request is made only while adLoader.b.u() returns false, so rebinding a
				// holder during a load sends nothing.
				if (!loading) {
					f.c.b.d.a.e_2 loader = (f.c.b.d.a.e_2) adHolder.adLoader.getValue();
					Context context = adHolder.fragment.getContext();
					Bundle bundle = new Bundle();
					bundle.putString("npa", "1");
					ConsentInformation information = ConsentInformation.getInstance(context);
					Intrinsics.checkNotNullExpressionValue(information, "ConsentInformation.getInstance(c)");
					ConsentStatus status;
					// The status is read through f().b() while holding the ConsentInformation
					// instance's monitor.
					synchronized (information) {
						status = information.f().b();
					}

					// Personalized ads only with consent; otherwise request non-personalized ads
					f.c.b.d.a.f_2 request;
					String message;
					// The plain request needs both a status other than NON_PERSONALIZED and a true
					// "Consent to get personalized ad" preference, which defaults to false.
					// Otherwise the bundle is attached for AdMobAdapter.
					if (status != com.google.ads.consent.ConsentStatus.NON_PERSONALIZED && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Consent to get personalized ad", false)) {
						f.c.b.d.a.f_2.a requestBuilder = new f.c.b.d.a.f_2.a();
						request = new f.c.b.d.a.f_2(requestBuilder);
						message = "AdRequest.Builder().build()";
					} else {
						f.c.b.d.a.f_2.a requestBuilder = new f.c.b.d.a.f_2.a();
						requestBuilder
								.a(AdMobAdapter.class, bundle);
						request = new f.c.b.d.a.f_2(requestBuilder);
						message = "AdRequest.Builder().addN…ass.java, extras).build()";
					}
					Intrinsics.checkNotNullExpressionValue(request, message);

					Objects.requireNonNull(loader);
					no2 adRequest = request.a;
					try {
						loader.b.k6(el2.a(loader.a, adRequest), 3);
					} catch (RemoteException e) {
						// A RemoteException goes to e_2.c1, and the bind still completes without
						// an ad request.
						f.c.b.d.b.k.e_2.c1("Failed to load ads.", e);
					}
				}
			}
		}

		@Override
		public int getItemCount() {
			return this.mods.size();
		}

		/**
		 * The two view-type constants only need to differ for getItemViewType to separate the two
		 * kinds of entry.
		 */
		public ModAdapter(List<ModInfo> mods) {
			super();
			Intrinsics.checkNotNullParameter(mods, "mods");
			this.mods = mods;
			this.modViewType = 1;
			this.adViewType = 2;
		}

		public final int modViewType;
		public final int adViewType;
		public final List<ModInfo> mods;
	}

	/**
	 * Looks up the title and image views once, at construction. If minecraft_item lacks either id,
	 * the not-null check throws.
	 */
	public final class ModViewHolder extends RecyclerView.ViewHolder {
		public final MainFragment fragment = MainFragment.this;
		public final TextView titleView;
		public final AppCompatImageView imageView;

		public ModViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			View viewById = view.findViewById(R.id.modTitleView);
			Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.modTitleView)");
			this.titleView = (TextView) viewById;
			viewById = view.findViewById(R.id.modImageView);
			Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.modImageView)");
			this.imageView = (AppCompatImageView) viewById;
		}
	}

	/**
	 * Passed to App.ModListLoader.fetchMods. It does no view work itself and posts
	 * ModsUpdateRunnable through runOnUiThread, which runs at once when already on the UI thread.
	 */
	public static final class ModsLoadedLambda extends Lambda<Unit> implements Function0<Unit> {
		@Override
		public final Unit invoke() {
			this.activity.runOnUiThread(new ModsUpdateRunnable(this));
			return Unit.INSTANCE;
		}

		/**
		 * mods is the same list the adapter shows, so the runnable can fill it in place.
		 */
		public ModsLoadedLambda(FragmentActivity activity, List mods, MainFragment fragment) {
			super(0);
			this.activity = activity;
			this.mods = mods;
			this.fragment = fragment;
		}

		public final FragmentActivity activity;
		public final List mods;
		public final MainFragment fragment;
	}
}
