/*
 * Handles the ad dialog's next button: it opens a page for the dialog's mod, passing the mod's
 * JSON text, and then closes the dialog.
 */
package app.ads;

import org.draletia.furniture.PageActivity;

public final class AdClickListener implements android.view.View.OnClickListener {

    public final AdDialogFragment dialog;

    public AdClickListener(AdDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        var it = dialog.getActivity();
        if (it != null) {
            PageActivity.launchPage(it, dialog.mod.toString());
            dialog.dismiss();
        }
    }
}
