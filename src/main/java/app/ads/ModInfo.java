/*
 * Describes one downloadable mod and converts it to and from JSON objects with the keys title,
 * text, image and download. listFromJson parses a JSON array by turning each element back into
 * text and passing it to fromJson. toString prints the toJson form. JSON errors from parsing or
 * building are rethrown unchecked through sneakyThrow, so callers handle no checked exception.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModInfo {

    public ModInfo(String title, String text, String imageUrl, String downloadUrl) {
        this(title, text, imageUrl, downloadUrl, false);
    }

    public ModInfo(String title, String text, String imageUrl, String downloadUrl, boolean enabled) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.downloadUrl = downloadUrl;
        this.enabled = enabled;
    }

    public final String title;
    public final String text;
    public final String imageUrl;
    public final String downloadUrl;

    public boolean enabled;

    /**
     * Any object without a title key yields a placeholder mod with title and text "test" and empty
     * URLs. An object that has a title but lacks text, image or download throws JSONException from
     * getString, and so does input that is not a JSON object.
     */
    public static final ModInfo fromJson(String jsonString) throws JSONException {
        var json = new JSONObject(jsonString);

        if (!json.has("title")) return new ModInfo("test", "test", "", "");

        var title = json.getString("title");
        var text = json.getString("text");
        var imageUrl = json.getString("image");
        var downloadUrl = json.getString("download");

        return new ModInfo(title, text, imageUrl, downloadUrl);
    }

    public static final List<ModInfo> listFromJson(String jsonString) {
        try {
            var list = new ArrayList<ModInfo>();
            var json = new JSONArray(jsonString);
            // An element that is not an object, such as a bare number, fails inside fromJson; the
            // exception leaves the loop and no partial list is returned.
            for (int i = 0, len = json.length(); i < len; i++)
                list.add(ModInfo.fromJson(json.get(i).toString()));
            return CollectionsKt.toList(list);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The enabled flag is not written, so two mods that differ only in enabled print the same JSON
     * yet are not equal.
     */
    public final JSONObject toJson() {
        try {
            var json = new JSONObject();
            json.put("title", title);
            json.put("text", text);
            json.put("image", imageUrl);
            json.put("download", downloadUrl);
            return json;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof ModInfo) {
            var object = ((ModInfo) other);
            return Intrinsics.areEqual(title, object.title)
                    && Intrinsics.areEqual(text, object.text)
                    && Intrinsics.areEqual(imageUrl, object.imageUrl)
                    && Intrinsics.areEqual(downloadUrl, object.downloadUrl)
                    && enabled == object.enabled;
        }
        return false;
    }

    @Override
    public int hashCode() {
        var result = title != null ? title.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
