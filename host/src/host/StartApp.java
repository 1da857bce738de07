/*
 * Cold-starts the app under Robolectric with native graphics, so views really draw. AppDriver
 * readies permissions, GPS and BackendStub, then Splash is opened and its timer run out. The first
 * screen Splash starts is built from that intent, saved as a PNG under target/screens named after
 * its class, and listed as text on standard output. No session is saved beforehand.
 */
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

import pk.gov.evvoto.enrollment.AppDriver;
import pk.gov.evvoto.enrollment.activities.Splash;

/**
 * The Android host's part of the start command: launches the app from its launcher on a phone
 * with location allowed and GPS on, against the backend stand-in, then shows the screen that the
 * app lands on as a PNG file and as its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.deviceReady();
        Splash splash = AppDriver.launch();
        Intent[] started = new Intent[1];
        // Unlike AppDriver.next, no screen class is expected: whatever Splash starts first is
        // taken, and the one-slot array lets the lambda hand the intent out.
        AppDriver.await(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, started[0]).setup().visible().get();
        // The file name comes from the class's simple name, so two runs that reach the same screen
        // write the same file.
        File png = AppDriver.screenshot(shown, new File("target/screens/" + screen.getSimpleName() + ".png"));
        System.out.println("Screen: " + screen.getSimpleName());
        System.out.println("Picture: " + png.getAbsolutePath());
        for (String text : AppDriver.visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
