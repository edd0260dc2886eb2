/*
 * Runs the app in Robolectric against a local backend process started once for the whole class, so
 * groups added by one test remain for later tests. Before each test the api.url property is set to
 * that backend and Picasso's provider is registered. Tests build screens, drive them through their
 * views, and then wait with await while background answers arrive and main-looper callbacks run.
 * Helpers post forms straight to the backend, both to seed groups before a screen loads and to
 * check afterwards what the app sent.
 */
package mycalc.newactivegrouplinks.joingroups;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import k9.activegrouplinks.R;

import mycalc.newactivegrouplinks.joingroups.Whatsapp.Click_On_Categories;
import mycalc.newactivegrouplinks.joingroups.Whatsapp.WhatsappActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app against the backend stand-in on a free port; the test does the host's part. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static Process backend;
    static String url;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Runs the same JDK's java launcher on the backend source file, giving it a port that was
        // free a moment before.
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/Backend.java", "" + freePort()).start();
        url = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine().replaceAll(".* ", "");
    }

    @AfterClass
    public static void stopBackend() {
        backend.destroy();
    }

    @Before
    public void pointAppAtBackend() {
        // Set before every test, because some tests point the property elsewhere and the next test
        // must start from the working backend.
        System.setProperty("api.url", url);
        Robolectric.setupContentProvider(PicassoProvider.class, "k9.activegrouplinks.com.squareup.picasso");
    }

    static int freePort() throws IOException {
        // Port 0 lets the system choose a free port; closing the socket releases it for the caller
        // to reuse.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Idles the main looper for up to five seconds until the condition holds; says whether it does. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 25 ms so background network threads can progress, then runs
        // main-looper work due within 25 ms, such as Retrofit callbacks. At most 100 rounds are
        // made.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checked once more, so a condition that became true during the last round still counts.
        return condition.getAsBoolean();
    }

    /**
     * setDoOutput makes the request a POST carrying the form as its body. A non-2xx answer makes
     * getInputStream throw an IOException instead of returning text.
     */
    static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(UTF_8));
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }

    static String addGroup(String name, String category) throws IOException {
        return post("add_groupplus", "group_name=" + name + "&group_link=https://chat.whatsapp.com/" + name + "&group_category=" + category);
    }

    static String row(RecyclerView list, int index) {
        // The index counts laid-out child views, not adapter positions, so it only reaches rows
        // currently on screen.
        return ((TextView) list.getChildAt(index).findViewById(R.id.textview)).getText().toString();
    }

    static WhatsappActivity home() throws Exception {
        WhatsappActivity home = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        RecyclerView groups = home.findViewById(R.id.groups);
        // Waits until the first group row is drawn, so the backend must hold at least one group;
        // that is why every test using this helper adds one first.
        assertTrue(await(() -> groups.getChildCount() > 0));
        return home;
    }

    // The application and the splash, online.
    @Test
    public void splashStoresPlacementIdsWelcomesAndOpensHome() throws Exception {
        assertTrue(getApplication() instanceof MyApp);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash finishes itself once its ad request has been answered.
        assertTrue(await(splash::isFinishing));

        Properties ads = new Properties();
        ads.load(new FileReader("stubs/backend/ads.properties"));
        SharedPreferences preferences = splash.getSharedPreferences("k9.activegrouplinks", Context.MODE_PRIVATE);
        // Five int ids are stored as i1 to i5, but banners exist only for 1 to 3, stored as b1 to
        // b3.
        for (int i = 1; i <= 5; i++) {
            assertEquals(ads.getProperty("int" + i), preferences.getString("i" + i, null));
            if (i <= 3) {
                assertEquals(ads.getProperty("banner" + i), preferences.getString("b" + i, null));
            }
        }
        assertEquals("  Welcome  ", ShadowToast.getTextOfLatestToast());
        assertEquals(WhatsappActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // The splash's failing paths.
    @Test
    public void offlineSplashWarnsAndSendsNoRequest() throws Exception {
        // A listening socket that never answers takes the place of the backend. If the app
        // connected, accept would return, so a timeout after one second shows that no request was
        // made.
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + server.getLocalPort() + "/Api/");
            // No active network means the connectivity check is false before any request.
            shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            Robolectric.buildActivity(MainActivity.class).setup();

            assertEquals("  Turn On Your Internet ", ShadowToast.getTextOfLatestToast());
            server.setSoTimeout(1000);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }

    @Test
    public void unreachableBackendWarnsAndSplashStays() throws Exception {
        // freePort closes its socket, so nothing listens there, the connection is refused, and
        // onFailure runs.
        System.setProperty("api.url", "http://127.0.0.1:" + freePort() + "/Api/");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("  Turn On Your Internet ", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void non2xxAnswerWarnsAndSplashStays() throws Exception {
        // The backend serves every path under /Api/, so for example /Api/missing/adsplus reaches
        // its default case and gets 404. That tests the answered-but-unsuccessful path, which
        // shows a different toast.
        System.setProperty("api.url", url + "missing/");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("  Try Again Later ", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    // The home screen, and joining from it.
    @Test
    public void homeShowsCategoriesAndNewestGroupsFirstAndJoinsOne() throws Exception {
        // Added oldest first, so the newest-first list must show Newer above Older.
        addGroup("Older", "Funny");
        addGroup("Newer", "Jobs");
        WhatsappActivity home = home();
        RecyclerView categories = home.findViewById(R.id.categories);
        String[] names = home.getResources().getStringArray(R.array.categories_name);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], row(categories, i));
        }
        ImageView image = categories.getChildAt(0).findViewById(R.id.categories_image);
        // Picasso loads category images in the background, so the drawable appears later.
        assertTrue(await(() -> image.getDrawable() != null));

        RecyclerView groups = home.findViewById(R.id.groups);
        assertEquals("Newer", row(groups, 0));
        assertEquals("Older", row(groups, 1));
        // Join must open the row's own link in the WhatsApp package.
        groups.getChildAt(0).findViewById(R.id.join).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("https://chat.whatsapp.com/Newer", intent.getDataString());
        assertEquals("com.whatsapp", intent.getPackage());
    }

    // Adding a group.
    @Test
    public void addedGroupShowsInNewestAndUnderItsCategory() throws Exception {
        // Gives home() a row to wait for before the form is used.
        addGroup("Before", "Funny");
        WhatsappActivity home = home();
        ((EditText) home.findViewById(R.id.group_name)).setText("Chess Club");
        ((EditText) home.findViewById(R.id.group_link)).setText("https://chat.whatsapp.com/chess");
        ((Spinner) home.findViewById(R.id.group_category)).setSelection(2);
        home.findViewById(R.id.add).performClick();

        RecyclerView groups = home.findViewById(R.id.groups);
        // Waits for the reload after the add, which puts the new group first.
        assertTrue(await(() -> row(groups, 0).equals("Chess Club")));
        assertEquals("Group Chess Club added", ShadowToast.getTextOfLatestToast());
        // Asks the backend directly, filtered by category, to confirm that the spinner's choice
        // was sent as the category.
        assertTrue(post("get_groupsplus", "limit=9&group_category=Sports").contains("{\"name\":\"Chess Club\",\"link\":\"https://chat.whatsapp.com/chess\"}"));
    }

    @Test
    public void emptyNameWarnsAndPostsNothing() throws Exception {
        addGroup("Before", "Funny");
        WhatsappActivity home = home();
        ((EditText) home.findViewById(R.id.group_link)).setText("https://chat.whatsapp.com/nameless");
        home.findViewById(R.id.add).performClick();

        assertEquals("  Enter The Group's Name And Link ", ShadowToast.getTextOfLatestToast());
        // Gives any request that was wrongly sent time to reach the backend before the list is
        // checked.
        Thread.sleep(1000);
        assertFalse(post("get_groupsplus", "limit=99").contains("nameless"));
    }

    // A category's screen.
    @Test
    public void tappedCategoryListsOnlyItsGroups() throws Exception {
        addGroup("Runners", "Sports");
        addGroup("Jokes", "Funny");
        RecyclerView categories = home().findViewById(R.id.categories);
        // The third category is Sports, whose name the adapter passes in the position extra.
        categories.getChildAt(2).performClick();

        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals("Sports", intent.getStringExtra("position"));
        Click_On_Categories screen = Robolectric.buildActivity(Click_On_Categories.class, intent).setup().get();
        assertEquals("Sports", screen.getTitle());
        RecyclerView groups = screen.findViewById(R.id.groups);
        assertTrue(await(() -> groups.getAdapter() != null));
        // Only Runners matches Sports, so the filtered answer holds exactly one row.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("Runners", row(groups, 0));
    }

    // Joining from a category's screen.
    @Test
    public void rowAndJoinOpenTheLinkInWhatsAppOrWarn() throws Exception {
        addGroup("Hiring", "Jobs");
        Intent jobs = new Intent(getApplication(), Click_On_Categories.class).putExtra("position", "Jobs");
        Click_On_Categories screen = Robolectric.buildActivity(Click_On_Categories.class, jobs).setup().get();
        RecyclerView groups = screen.findViewById(R.id.groups);
        assertTrue(await(() -> groups.getChildCount() > 0));
        View row = groups.getChildAt(0);

        // Tapping the row and tapping its join button must each start the same view intent.
        for (View tapped : new View[]{row, row.findViewById(R.id.join)}) {
            tapped.performClick();
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://chat.whatsapp.com/Hiring", view.getDataString());
            assertEquals("com.whatsapp", view.getPackage());
        }
        // With strict checking, an intent that no installed activity resolves fails to start, and
        // because no WhatsApp is installed here the row must then warn.
        shadowOf(getApplication()).checkActivities(true);
        row.performClick();
        assertEquals("  WhatsApp Not Installed ", ShadowToast.getTextOfLatestToast());
    }
}
