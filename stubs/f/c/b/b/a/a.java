// Stand-in for the Google native ad templates, published as source only: the native template style under its shrunk name.
package f.c.b.b.a;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public class a extends NativeTemplateStyle {
}
