/*
 * Holds the fixed list of mods offered by the app, built once when the class loads. Each entry
 * uses ModInfo's four-argument constructor, so each starts with enabled set to false.
 */
package app.ads;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ModCatalog {

    public static final ModCatalog instance = null;

    /**
     * The list keeps the array order, so index 0 is Test Mod 1. Titles compare exactly as written,
     * including the trailing space in the second and third entries.
     */
    public static final List<ModInfo> mods = CollectionsKt.listOf(new ModInfo[]{
            new ModInfo(
                    "Test Mod 1",
                    "Really great addon which includes 20+ features\n\n" +
                    "Some of them changing interaction, some change interface\n",
                    "http://downloads.example/addons/img/f1.jpg",
                    "http://downloads.example/addons/files/furni.mcpack"
            ),
            new ModInfo(
                    "Test Mod 2 ",
                    "This decoration addon changes view and experience\n!",
                    "http://downloads.example/addons/img/f2.jpg",
                    "http://downloads.example/addons/files/furni2.mcpack"
            ),
            new ModInfo(
                    "Test Mod 3 ",
                    "This only for test\n!",
                    "http://downloads.example/addons/img/f2.jpg",
                    "http://downloads.example/addons/files/furni2.mcpack"
            )
    });
}
