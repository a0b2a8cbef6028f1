package app.ads;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draletia.furniture.mod.R;

/**
 * Dialog that hosts an ad view and reveals its next button once a countdown ends
 */
final public class AdDialogFragment extends DialogFragment {

    public static android.os.CountDownTimer countDownTimer;

    public final android.view.View adView;
    public final ModInfo mod;

    @Override
    public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Restored by the framework without its ad view and mod: closed at once
        if (adView == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        var view = android.view.LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_page, null, false);

        var adPlace = (android.view.ViewGroup)
                view.findViewById(R.id.adPlace);

        var adViewParent = (android.view.ViewGroup) adView.getParent();

        if (adViewParent != null) adViewParent.removeView(adView);
        adPlace.addView(adView);

        var button = (android.widget.Button) view.findViewById(R.id.buttonNext);
        var counterPlace = view.findViewById(R.id.counterPlace);
        var timerTextView = (android.widget.TextView) view.findViewById(R.id.timerTextView);

        button.setOnClickListener(new AdClickListener(this));

        // 3.5 s countdown, ticking every 100 ms
        countDownTimer = new AdCountdownTimer(button, counterPlace, timerTextView, 3500L, 100L);
        countDownTimer.start();

        var builder = new AlertDialog.Builder(requireContext());
        // dialog content view, not cancelable
        builder.setView(view);
        builder.setCancelable(false);
        var alert = builder.create();

        return alert;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the countdown ends with the dialog's views
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    public AdDialogFragment() {
        this(null, null);
    }

    public AdDialogFragment(android.view.View adView, ModInfo mod) {
        super();
        this.adView = adView;
        this.mod = mod;
    }
}
