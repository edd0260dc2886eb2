package mycalc.newactivegrouplinks.joingroups;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import k9.activegrouplinks.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in on a free port for each test class, points the app at it and does the
 * host's part: Picasso's provider, and idling the main looper while the network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static Process backend;
    static String url;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/Backend.java", "" + freePort())
                .redirectErrorStream(true).start();
        url = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine().replaceAll(".* ", "");
    }

    @AfterClass
    public static void stopBackend() {
        backend.destroy();
    }

    @Before
    public void pointAppAtBackend() {
        System.setProperty("api.url", url);
        Robolectric.setupContentProvider(PicassoProvider.class, "k9.activegrouplinks.com.squareup.picasso");
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Idles the main looper for up to five seconds until the condition holds; says whether it does. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return condition.getAsBoolean();
    }

    /** Posts a form straight to the backend stand-in and returns its answer. */
    static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(UTF_8));
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }

    static String row(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.textview)).getText().toString();
    }
}
