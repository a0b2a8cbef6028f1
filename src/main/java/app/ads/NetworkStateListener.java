/*
 * Network callback that hides the activity's networkDialog when a network becomes available and
 * shows it when one is lost. It does nothing while that field is null. The field is read at each
 * callback, so the dialog may be assigned after registration.
 */
package app.ads;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Network;
import kotlin.jvm.internal.Intrinsics;

import org.draletia.furniture.MainActivity;

public final class NetworkStateListener extends ConnectivityManager.NetworkCallback {
	@Override
	public void onAvailable(Network network) {
		Intrinsics.checkNotNullParameter(network, "network");
		super.onAvailable(network);
		Dialog dialog = activity.networkDialog;
		if (dialog == null)
			return;
		// hide keeps the dialog instance, so a later loss can show it again.
		dialog.hide();
	}

	@Override
	public void onLost(Network network) {
		Intrinsics.checkNotNullParameter(network, "network");
		super.onLost(network);
		Dialog dialog = activity.networkDialog;
		if (dialog == null)
			return;
		dialog.show();
	}

	public final MainActivity activity;

	public NetworkStateListener(MainActivity activity) {
		this.activity = activity;
	}
}
