/*
 * Hosts the main fragment, sends users without a subscription to the billing screen, and refreshes
 * the mod list whenever the screen returns or stops. `onCreate` builds a no-internet dialog and
 * registers a network callback. That callback receives the activity and is unregistered in
 * `onDestroy`.
 */
package org.draletia.furniture

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.ads.MainFragment
import app.ads.NetworkStateListener
import app.ads.UnitLambda
import com.draletia.furniture.mod.R
import org.draletia.furniture.billing.BillActivity
import timber.log.Timber

class MainActivity : AppCompatActivity(R.layout.activity_fragment) {
    @JvmField var networkDialog: AlertDialog? = null
    private var networkCallback: NetworkStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // The fragment is added only on first creation. After a recreation, the fragment manager
        // restores it, so adding it again would duplicate it.
        if (supportFragmentManager.findFragmentById(R.id.mainFragmentPlace) == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainFragmentPlace, MainFragment()).commit()
        }

        try {
            AlertDialog.Builder(this).apply {
                this.setTitle(this@MainActivity.getString(R.string.no_internet_title))
                this.setMessage(this@MainActivity.getString(R.string.no_internet_message))
                this.setCancelable(false)
                // This call resolves to the activity's own method, not the builder's, so touching
                // outside the activity does not close it.
                setFinishOnTouchOutside(false)

                // The dialog is only created here, not shown. `networkDialog` is a plain public
                // field, so other code can reach it.
                networkDialog = this.create()
                (getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        NetworkStateListener(this@MainActivity).also { networkCallback = it }
                    )
            }
        } catch (e: Exception) {
            Timber.e(e, "Network lost, probably")
        }

        // The "subscription" flag defaults to false, so the billing screen opens on every creation
        // until the flag is stored as true.
        if (!PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getBoolean("subscription", false))
            startActivity(Intent(this@MainActivity, BillActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // The no-op callback means the refresh only updates `mods` and the cache.
        App.ModListLoader.fetchMods(this@MainActivity, UnitLambda.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        App.ModListLoader.fetchMods(this@MainActivity, UnitLambda.INSTANCE)
        // Only the reference is dropped; the dialog is rebuilt the next time the activity is
        // created.
        networkDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is unregistered only when registration got far enough to store it.
        networkCallback?.let { (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
    }
}
