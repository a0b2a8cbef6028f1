/*
 * Runs the wait shown in the ad dialog. On each tick it writes a seconds count into the timer
 * text, and when the time runs out it shows the next button and hides the counter area.
 */
package app.ads;

import android.os.CountDownTimer;

public final class AdCountdownTimer extends CountDownTimer {

    public final android.widget.Button button;
    public final android.view.View counterPlace;
    public final android.widget.TextView timerTextView;

    public AdCountdownTimer(
            android.widget.Button button,
            android.view.View counterPlace,
            android.widget.TextView timerTextView,
            long millisInFuture,
            long countDownInterval
    ) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.counterPlace = counterPlace;
        this.timerTextView = timerTextView;
    }

    @Override
    public void onFinish() {
        var button = this.button;
        button.setVisibility(android.view.View.VISIBLE);

        var it = this.counterPlace;
        it.setVisibility(android.view.View.GONE);

        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        var textView = timerTextView;
        // Integer division plus one: 3400 ms left shows 4 and 900 ms shows 1, so the count shown
        // never drops below 1 before onFinish runs.
        textView.setText(String.valueOf(millisUntilFinished / 1000L + 1));
    }
}
