package mycalc.newactivegrouplinks.joingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.io.FileReader;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Properties;

import mycalc.newactivegrouplinks.joingroups.Whatsapp.WhatsappActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTestBase {

    @Test
    public void onlineStoresPlacementIdsWelcomesAndOpensHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(splash::isFinishing));

        Properties ads = new Properties();
        ads.load(new FileReader("stubs/backend/ads.properties"));
        SharedPreferences preferences = splash.getSharedPreferences("k9.activegrouplinks", 0);
        for (int i = 1; i <= 5; i++) {
            assertEquals(ads.getProperty("int" + i), preferences.getString("i" + i, null));
            if (i <= 3) {
                assertEquals(ads.getProperty("banner" + i), preferences.getString("b" + i, null));
            }
        }
        assertEquals("  Welcome  ", ShadowToast.getTextOfLatestToast());
        assertEquals(WhatsappActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineWarnsAndSendsNoRequest() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + server.getLocalPort() + "/Api/");
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            Robolectric.buildActivity(MainActivity.class).setup();

            assertEquals("  Turn On Your Internet ", ShadowToast.getTextOfLatestToast());
            server.setSoTimeout(1000);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }

    @Test
    public void unreachableBackendWarnsAndSplashStays() throws Exception {
        System.setProperty("api.url", "http://127.0.0.1:" + freePort() + "/Api/");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("  Turn On Your Internet ", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void non2xxAnswerDoesNothing() throws Exception {
        System.setProperty("api.url", url + "missing/");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(await(() -> ShadowToast.shownToastCount() > 0 || splash.isFinishing()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
