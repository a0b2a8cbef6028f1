/*
 * Robolectric tests of loading and showing the mod list. A MockWebServer on port 8089 answers
 * every request with the current code and body, so each test picks the fetch result by setting
 * those fields; the tests then check the rows shown, how many are ad rows, the cache in
 * preferences and the progress views.
 */
package org.draletia.furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.draletia.furniture.TestHost.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.MainFragment;
import app.ads.ModCatalog;
import app.ads.ModInfo;

import com.draletia.furniture.mod.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ModListTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Volatile because the server's dispatcher reads these on its own thread while the test thread
     * sets them.
     */
    private volatile int code = 200;
    private volatile String body = "[]";

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(code).setBody(body);
            }
        });
        // takeRequest only sees the app's fetches when they are sent to this port.
        server.start(8089);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a JSON array of count mods numbered from 1; count 2 gives Mod 1 and Mod 2, with links
     * ending in /1 and /2.
     */
    private static String mods(int count) {
        JSONArray array = new JSONArray();
        for (int i = 1; i <= count; i++)
            array.put(new ModInfo("Mod " + i, "Text " + i, "", "http://localhost/" + i).toJson());
        return array.toString();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<ModInfo> shown(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter's list holds ad rows alongside the mods.
        return ((MainFragment.ModAdapter) list.getAdapter()).mods;
    }

    private static long ads(List<ModInfo> mods) {
        // Counts rows with enabled set, which these tests treat as ad rows.
        return mods.stream().filter(mod -> mod.enabled).count();
    }

    @Test
    public void cachedModsShowWithAdsAndRefreshOnResumeAndStop() throws Exception {
        prefs().edit().putString("cache", mods(5)).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<ModInfo> mods = shown(controller.get());
        // Five cached mods show as seven rows, two of them ads, the first ad at index 1, without
        // waiting on the network.
        assertEquals(7, mods.size());
        assertEquals(2, ads(mods));
        assertTrue(mods.get(1).enabled);
        assertEquals(View.GONE, controller.get().findViewById(R.id.progress).getVisibility());
        // Start-up still fetches from the server, and stopping the activity fetches again.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        controller.pause().stop();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
    }

    @Test
    public void emptyCacheFetchesTheListCachesItAndFillsTheScreen() throws Exception {
        body = mods(4);
        MainActivity activity = start();
        // Four fetched mods become five rows, with one ad at index 1; the cache keeps just the
        // four mods.
        waitUntil(() -> shown(activity).size() == 5);
        assertTrue(shown(activity).get(1).enabled);
        assertEquals(4, ModInfo.listFromJson(prefs().getString("cache", "[]")).size());
        assertEquals(View.GONE, activity.findViewById(R.id.progressText).getVisibility());
    }

    @Test
    public void nothingFetchedKeepsTheProgressViews() throws Exception {
        MainActivity activity = start();
        // An empty list from the server is still written to the cache, but the rows stay empty and
        // both progress views remain visible.
        waitUntil(() -> prefs().contains("cache"));
        idleFor(600);
        assertTrue(shown(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressText).getVisibility());
    }

    @Test
    public void adRowsFollowTheCountAndTheSubscription() throws Exception {
        prefs().edit().putString("cache", mods(3)).commit();
        // Three cached mods give one ad row and none once subscribed; three fetched mods give no
        // ad row even after idling.
        assertEquals(1, ads(shown(start())));
        subscribed(true);
        assertEquals(0, ads(shown(start())));

        prefs().edit().remove("cache").commit();
        subscribed(false);
        body = mods(3);
        MainActivity fetched = start();
        waitUntil(() -> shown(fetched).size() == 3);
        idleFor(600);
        assertEquals(0, ads(shown(fetched)));
    }

    @Test
    public void failedOrOfflineFetchLeavesOrRestoresTheCache() throws Exception {
        Context context = app();
        boolean[] succeeded = {false};
        String cache = mods(2);
        prefs().edit().putString("cache", cache).commit();
        // Clearing the loaded mods shows whether a failed fetch fills them from anywhere.
        App.ModListLoader.setMods(List.of());
        code = 500;
        App.ModListLoader.fetchMods(context, () -> {
            succeeded[0] = true;
            return Unit.INSTANCE;
        });
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // The sleep lets the response reach the app's background work before the main looper is
        // idled.
        Thread.sleep(300);
        idleFor(600);
        assertFalse(succeeded[0]);
        // A 500 answer leaves the cache as it was, the loaded mods empty and the success callback
        // unrun.
        assertEquals(cache, prefs().getString("cache", null));
        assertTrue(App.ModListLoader.getMods().isEmpty());

        var manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With only a Bluetooth transport, the loader fills the mods from the cache instead of
        // requesting.
        NetworkCapabilities bluetooth = ShadowNetworkCapabilities.newInstance();
        shadowOf(bluetooth).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), bluetooth);
        App.ModListLoader.fetchMods(context, () -> Unit.INSTANCE);
        assertEquals(ModInfo.listFromJson(cache), App.ModListLoader.getMods());

        // Offline with no cache, the loader falls back to ModCatalog.mods; a request count of 1
        // shows that neither of the last two calls reached the server.
        offline();
        prefs().edit().remove("cache").commit();
        App.ModListLoader.fetchMods(context, () -> Unit.INSTANCE);
        assertEquals(ModCatalog.mods, App.ModListLoader.getMods());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void modJsonRoundTripsAndAMissingTitleGivesThePlaceholder() throws Exception {
        ModInfo mod = new ModInfo("Table", "A table", "http://localhost/t.png", "http://localhost/t.mcpack");
        assertEquals(List.of(mod), ModInfo.listFromJson("[" + mod.toJson() + "]"));
        // An object with text but no title parses to "test" for both title and text, with empty
        // links.
        assertEquals(new ModInfo("test", "test", "", ""), ModInfo.fromJson("{\"text\": \"no title\"}"));
    }
}
