/*
 * Loads the list of mods and sets up app-wide services when the process starts. The companion
 * object holds the current `mods` list and the `billingClient`, which any code in the process can
 * read. `fetchMods` downloads the list from the URL in a string resource and stores a JSON copy
 * under the "cache" key in the default shared preferences. When the device is offline or the
 * request fails, the list comes from that cache or, if the cache is empty, from `ModCatalog.mods`.
 * `onCreate` sets up logging, the WebView data directory, ads, billing and metrics.
 */
package org.draletia.furniture

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.preference.PreferenceManager
import app.ads.EmptyPurchasesListener
import app.ads.ModCatalog
import app.ads.ModInfo
import app.ads.SubscriptionChecker
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.draletia.furniture.mod.R
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit

class App : Application() {
    companion object ModListLoader {
        var mods: List<ModInfo> = emptyList()
        var billingClient: BillingClient? = null

        /**
         * A non-empty cached list wins. A missing key reads as "[]", which parses to an empty
         * list, so the built-in catalog is used only when nothing useful was cached.
         */
        fun restoreCachedMods(context: Context) {
            mods = this.readCachedMods(context)
            if (mods.isNotEmpty()) return
            mods = ModCatalog.mods
        }

        /**
         * Returns without doing anything for a null context. When offline, it fills `mods` from
         * the cache synchronously and never calls `onSuccess`. `onSuccess` runs only after a
         * successful download.
         */
        fun fetchMods(context: Context?, onSuccess: () -> Unit) {
            context ?: return

            val app = context.getApplicationContext()
            val connectivityManager = app.getSystemService("connectivity") as ConnectivityManager
            // On API 23 and up, the device counts as connected only if the active network has
            // Wi-Fi, cellular or Ethernet transport. With no active network or no capabilities, it
            // counts as not connected.
            val connected = if (Build.VERSION.SDK_INT >= 23) {
                connectivityManager.run {
                    activeNetwork?.run {
                        getNetworkCapabilities(this).run {
                            this != null && (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        }
                    } ?: false
                }
            } else {
                // Before API 23, the code falls back to the older `activeNetworkInfo` check.
                connectivityManager.activeNetworkInfo.run {
                    this != null && isConnected
                }
            }

            if (!connected) {
                restoreCachedMods(app)
                return
            }
            // Cached responses are accepted for up to 24 hours, stale ones for up to 3 more hours
            val request: Request = Request.Builder()
                .cacheControl(
                    CacheControl.Builder()
                        .maxAge(24, TimeUnit.HOURS)
                        .maxStale(3, TimeUnit.HOURS)
                        .build()
                )
                .url(app.getString(R.string.mod_list_url))
                .build()

            // A new client is built for each call. Reads stall out after 15 seconds, which reaches
            // `onFailure`.
            val client = OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .build()

            // `enqueue` returns at once, and the callback runs on an OkHttp worker thread.
            client.newCall(request).enqueue(ModListCallback(app, onSuccess))
        }

        /**
         * A null stored value is treated as "[]", the same as an absent key.
         */
        fun readCachedMods(ctx: Context): List<ModInfo> =
            ModInfo.listFromJson(
                PreferenceManager.getDefaultSharedPreferences(ctx)
                    .getString("cache", "[]") ?: "[]"
            )

        class ModListCallback(private val context: Context, private val onSuccess: () -> Unit) :
            Callback {
            override fun onResponse(call: Call, response: Response) {
                // Any status outside 200–299 closes the response and returns. `mods` and the cache
                // keep their old values, and `onSuccess` is not called.
                if (200 > response.code || 299 < response.code) return response.close()

                val string = response.body?.string()


                // A null or empty body becomes "[]", so an empty list is cached and assigned. For
                // example, an empty body stores "[]", and the next `restoreCachedMods` then falls
                // back to `ModCatalog.mods`.
                val list = ModInfo.listFromJson(
                    if (string.isNullOrEmpty()) "[]" else string
                )

                ModListLoader.apply {
                    // The parsed list is written back out with `toJson`, not as the raw body, so
                    // the cache holds only what `listFromJson` accepted.
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putString("cache", list.run {
                            JSONArray().apply {
                                this@run.forEach {
                                    put(it.toJson())
                                }
                            }.toString()
                        })
                        .apply()

                    // `mods` is assigned from the worker thread before `onSuccess` is scheduled.
                    mods = list
                    // `onSuccess` is posted to the main thread after 500 ms, so it can safely
                    // touch the UI.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { onSuccess() },
                        500
                    )
                }
            }

            // Connection errors and timeouts leave the last cached list, or the built-in catalog,
            // in place.
            override fun onFailure(call: Call, e: IOException) {
                ModListLoader.restoreCachedMods(context)
            }
        }
    }

    private var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and up, each non-main process gets its own WebView data directory,
                // suffixed with its process name, because processes cannot share one.
                val processName = getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot set webView to curr Process")
        }

        // Only one manager is created per process, and the field keeps it alive for as long as the
        // application lives.
        if (this.appOpenManager == null) {
            appOpenManager = AppOpenManager(this)
        }

        // The billing client is built only after ad initialization finishes, so `billingClient`
        // stays null until then.
        MobileAds.initialize(this.applicationContext, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initializationStatus: InitializationStatus) {
                try {
                    val applicationContext = this@App.applicationContext
                    if (applicationContext != null) {
                        billingClient = BillingClient.newBuilder(applicationContext)
                            .setListener(EmptyPurchasesListener.INSTANCE)
                            .enablePendingPurchases()
                            .build()
                        // `SubscriptionChecker` receives the result of the billing connection.
                        billingClient!!.startConnection(SubscriptionChecker(applicationContext, this@App))
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error while checking status of sub: ${e.message}")
                }
            }
        })


        // A failure to activate metrics is logged and does not stop startup.
        try {
            YandexMetrica.activate(
                this.applicationContext,
                YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_key)).build()
            )
            YandexMetrica.enableActivityAutoTracking(this)
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
        }
    }
}
