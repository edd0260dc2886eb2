/*
 * Walks the app screen by screen, starting from the launcher activity and following each activity
 * the current screen starts. For every screen it waits up to the await bound for the screen to
 * finish, prints the text of its visible text views and any new toast, and saves a PNG of the
 * window under target. The walk ends when a screen starts no other activity.
 */
package mycalc.newactivegrouplinks.joingroups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start, outside the normal test run: the app from its launcher activity, each screen printed and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers Picasso's provider under the authority the app uses, so Picasso has its
        // context before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "k9.activegrouplinks.com.squareup.picasso");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("k9.activegrouplinks");
        // The intent starts as the launcher intent and then becomes whatever the previous screen
        // started, so the loop stops at the first screen that opens nothing.
        for (int screen = 1; intent != null; screen++) {
            // Counts toasts before the screen is built, so that only a toast this screen shows is
            // printed.
            int toasts = ShadowToast.shownToastCount();
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // A splash that finishes ends the wait early. Other screens wait the whole bound,
            // which also gives their network answers time to arrive before printing.
            AppTest.await(activity::isFinishing);
            System.out.println("Screen " + screen + ", " + intent.getComponent().getShortClassName() + ":");
            View decor = activity.getWindow().getDecorView();
            print(decor);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Files are numbered by screen, for example target/screen-2.png for the second screen.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Takes the intent the screen started, or null if it started none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Prints depth first, in child order, each shown text view with text; EditTexts count as text
     * views, so typed text is printed too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // For a view that is not a ViewGroup the condition fails at once, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
