/*
 * Shows one mod page built from a JSON string in the fragment arguments, which onCreate parses
 * into a ModInfo before any view exists. onCreateView finds every required view and wraps them in
 * a PageBinding, and onViewCreated then fills the text and image, requests a native ad and sets up
 * the button. In the normal form, a countdown of about 3.4 seconds hides the button, and a tap
 * then passes the mod's string form to the ModListener taken from onAttach. In the final form, the
 * button opens the download URL and restarts MainActivity in a cleared task after 4.5 seconds. The
 * loaded ad is kept in a field so that onDestroyView can release it.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.draletia.furniture.mod.R

import app.ads.databinding.PageBinding

import org.json.JSONObject
import org.draletia.furniture.MainActivity

/**
 * A simple [Fragment] subclass.
 */
class PageFragment : Fragment(R.layout.fragment_page) {
    /**
     * Set only when onCreateView has found every required view; the later code reads it through
     * safe calls.
     */
    private var binding: PageBinding? = null
    /**
     * Chooses between the countdown mode and the download mode in onViewCreated; it is false when
     * the "final form" argument is missing.
     */
    private var finalForm = false
    private lateinit var mod : ModInfo
    /**
     * Set from the context in onAttach and cleared in onDetach, so a tap after detach reaches no
     * listener.
     */
    private var listener: ModListener? = null
    /**
     * Filled by NativeAdListener once an ad arrives and destroyed in onDestroyView.
     */
    private var nativeAd: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the string falls back to "{}", which has no "title", so the
        // placeholder ModInfo("test", "test", "", "") is used.
        val json = JSONObject(arguments?.getString("mod json") ?: "{}")
        // When "title" exists, "text", "image" and "download" must also exist, or getString throws
        // a JSONException; the positions map to title, text, imageUrl and downloadUrl.
        mod = if (!json.has("title")) ModInfo("test", "test", "", "") else ModInfo(json.getString("title"), json.getString("text"), json.getString("image"), json.getString("download"))
        finalForm = arguments?.getBoolean("final form") ?: false
        // Keeps this instance across configuration changes, so the parsed mod and finalForm
        // survive them.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_page, container, false)
        // every view of the page must be present; the id of the first missing one is reported
        var missingId = R.id.buttonNext
        val buttonNext = view.findViewById<Button>(R.id.buttonNext)
        if (buttonNext != null) {
            missingId = R.id.counterPlace
            val counterPlace = view.findViewById<FrameLayout>(R.id.counterPlace)
            if (counterPlace != null) {
                missingId = R.id.imageView
                val imageView = view.findViewById<AppCompatImageView>(R.id.imageView)
                if (imageView != null) {
                    missingId = R.id.my_template
                    val template = view.findViewById<TemplateView>(R.id.my_template)
                    if (template != null) {
                        missingId = R.id.stepsTextView
                        val stepsTextView = view.findViewById<TextView>(R.id.stepsTextView)
                        if (stepsTextView != null) {
                            missingId = R.id.textView
                            val textView = view.findViewById<TextView>(R.id.textView)
                            if (textView != null) {
                                missingId = R.id.timerTextView
                                val timerTextView = view.findViewById<TextView>(R.id.timerTextView)
                                if (timerTextView != null) {
                                    missingId = R.id.titleTextView
                                    val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
                                    if (titleTextView != null) {
                                        // The layout root must be a ScrollView, or this cast
                                        // throws a ClassCastException.
                                        val root = view as ScrollView
                                        binding = PageBinding(root, buttonNext, counterPlace, imageView, template, stepsTextView, textView, timerTextView, titleTextView)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so if imageView is absent, the name
        // reported is that of R.id.imageView.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // the loaded native ad goes with the view that shows it
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleTextView?.text = mod.title
        binding?.textView?.text = mod.text
        // Disk caching is off, so the image is fetched on every view creation, and a failed load
        // shows the system error icon.
        binding?.imageView?.let { Glide.with(it.context).load(mod.imageUrl).error(android.R.drawable.stat_notify_error).diskCacheStrategy(
            DiskCacheStrategy.NONE).into(
            it
        ) }

        // native ad, loaded only without a subscription
        binding?.root?.let {
            val ctx = it.context
            // A missing "subscription" preference counts as no subscription, so the ad is
            // requested.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx.applicationContext)
            if (!sharedPreferences.getBoolean("subscription",false)) {
                // NativeAdListener gets the root and this fragment so it can fill the template and
                // hand the ad back for cleanup.
                val adLoader = ctx.let { it1 ->
                    AdLoader.Builder(
                        it1,
                        it1.getString(R.string.ad_mob_native)
                    ).forNativeAd(NativeAdListener(it, this)).withAdListener(object :
                        AdListener() {
                        // A failed load leaves the template without an ad, and nothing else is
                        // shown.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                        }
                    }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                }!!

                if(!adLoader.isLoading) {

                    // The "npa" extra with value "1" asks AdMob for non-personalized ads and is
                    // attached only in the else branch.
                    val extras = Bundle()
                    extras.putString("npa", "1")

                    // Personalized ads need both a consent status other than NON_PERSONALIZED and
                    // the stored preference set to true; for example, PERSONALIZED status with the
                    // preference unset still gives the non-personalized request.
                    val adReq: AdRequest? =
                        if (ConsentInformation.getInstance(ctx).consentStatus != ConsentStatus.NON_PERSONALIZED && sharedPreferences.getBoolean("Consent to get personalized ad",false)) {
                            AdRequest.Builder().build()
                        } else {
                            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                        }

                    adLoader.loadAd(adReq!!)
                }
            }

        }

        // This is the default action for the normal form; the final form replaces it below.
        binding?.buttonNext?.setOnClickListener {
            listener?.onModSelected(mod.toString())
        }

        if(finalForm) {
            //configuring view for final form

            binding?.buttonNext?.text = getString(R.string.button_download)

            binding?.stepsTextView?.visibility = View.VISIBLE

            // Replaces the listener set above, so in the final form the button only downloads.
            binding?.buttonNext?.setOnClickListener {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(mod.downloadUrl))

                    val handler = Handler(Looper.getMainLooper())
                    // Posted before startActivity, so the restart stays scheduled even when the
                    // catch branch below runs.
                    handler.postDelayed({
                        activity?.let {
                            val intent = Intent(it, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK makes MainActivity start in a fresh task,
                            // and the current activity is finished first.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            it.finish()
                            it.startActivity(intent)
                        }

                    }, 4500)

                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    // With no app able to handle the link, the URL is copied to the clipboard so
                    // the user can paste it elsewhere.
                    activity?.let {
                        Toast.makeText(it, "No app to open http. Link copied to clipboard", Toast.LENGTH_SHORT).show()

                        val clipboard = (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        val clip = ClipData.newPlainText("Link", mod.downloadUrl)
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
        } else {
            binding?.counterPlace?.visibility = View.VISIBLE
            binding?.buttonNext?.visibility = View.GONE
            // Ticks every 100 ms for 3400 ms in total, with the button hidden until onFinish.
            object : CountDownTimer(3400, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds rounded up: 3400 ms shows 4, 2500 ms shows 3 and 50 ms
                    // shows 1.
                    binding?.timerTextView?.text = (millisUntilFinished / 1000 + 1).toString()
                }

                override fun onFinish() {
                    binding?.counterPlace?.visibility = View.GONE
                    binding?.buttonNext?.visibility = View.VISIBLE
                }
            }.start()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement ModListener, or this cast throws a ClassCastException.
        listener = context as ModListener
    }

    /**
     * Implemented by the host, which receives the selected mod as the string form of ModInfo.
     */
    interface ModListener {
        fun onModSelected(json: String)
    }

    private class NativeAdListener(val root: ScrollView, val fragment: PageFragment) : NativeAd.OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(ad: NativeAd) {
            val styles: NativeTemplateStyle = NativeTemplateStyle.Builder().build()
            // The template is looked up in the stored root rather than through the binding.
            val template: TemplateView? = root.findViewById(R.id.my_template)
            template?.setStyles(styles)
            template?.setNativeAd(ad)
            // Stored on the fragment so that onDestroyView destroys it together with the view.
            fragment.nativeAd = ad

            // the activity is already gone, so the ad is released at once
            if(fragment.activity?.isDestroyed == true) {
                ad.destroy()
            }

        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PageFragment.
         */
        @JvmStatic
        fun newInstance(modJSON: String, finalForm: Boolean): Fragment =
            PageFragment().apply {
                // These keys must match the ones onCreate reads: "mod json" and "final form".
                arguments = Bundle().apply {
                    putString("mod json", modJSON)
                    putBoolean("final form", finalForm)
                }
            }
    }
}
