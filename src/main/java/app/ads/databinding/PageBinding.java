/*
 * Holds the views of the mod page, each stored once by the constructor: a scroll view root with
 * title, text, steps and timer texts, an image, a counter frame, a next button and a native ad
 * template.
 */
package app.ads.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * View binding of fragment_page, as view binding generates it.
 */
public final class PageBinding {
    private final ScrollView rootView;
    /**
     * ModPageTest expects this button to stay hidden while the timer counts down, then to show,
     * and later to carry the download label.
     */
    public final Button buttonNext;
    public final FrameLayout counterPlace;
    public final AppCompatImageView imageView;
    public final TemplateView myTemplate;
    public final TextView stepsTextView;
    public final TextView textView;
    public final TextView timerTextView;
    public final TextView titleTextView;

    public PageBinding(ScrollView rootView, Button buttonNext, FrameLayout counterPlace,
                       AppCompatImageView imageView, TemplateView myTemplate, TextView stepsTextView,
                       TextView textView, TextView timerTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.counterPlace = counterPlace;
        this.imageView = imageView;
        this.myTemplate = myTemplate;
        this.stepsTextView = stepsTextView;
        this.textView = textView;
        this.timerTextView = timerTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the root scroll view, the one view not exposed as a field.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
