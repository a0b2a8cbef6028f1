// Stand-in for the Google native ad templates, published as source only: the template's style, none set.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static final class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
