/*
 * Chains activities through Robolectric: each activity is built from the intent the previous one
 * started, and the main looper is advanced so that delayed starts fire. The last screen's decor
 * view is then walked for its texts and rendered with native graphics.
 */
package com.synodor.futures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.synodor.standin.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app as its launcher does, under Robolectric, its host here. Not a test
 * (surefire's default includes skip the name): the stand-in server on 127.0.0.1, the manifest's Application, the
 * MAIN/LAUNCHER activity and each screen it starts in turn; then the screen reached is printed and drawn to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from an integer resource, and the server starts before any activity is
        // built; the finally block stops it even when a screen throws.
        StandInServer server = new StandInServer(app.getResources().getInteger(R.integer.stand_in_server_port)).start();
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                // Two seconds of simulated time let posted and delayed work run, including any
                // start of the next activity.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // getNextStartedActivity takes the oldest pending start intent, or null when
                // nothing was started, and null ends the chain.
                intent = shadowOf(app).getNextStartedActivity();
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root);
            // NATIVE graphics mode makes draw() produce real pixels, at the decor view's size
            // after setup() has laid it out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so both INVISIBLE
        // and GONE views are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; a Button is a TextView and prints as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
