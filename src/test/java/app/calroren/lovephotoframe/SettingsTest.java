/*
 * Robolectric tests for the exit screen. The screen is reached as the app reaches it, through back
 * on the main screen, and each test clicks one button and checks that the screen finishes or which
 * view intent it started.
 */
package app.calroren.lovephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Settings settings;

    {
        // Built in an instance initializer, so each test gets a new main screen and exit screen,
        // started with the intent that back produced.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        settings = Robolectric.buildActivity(Settings.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    Intent click(int button) {
        settings.findViewById(button).performClick();
        // Returns the intent the click started, or null for buttons that only finish.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void exitLeavesTheApp() {
        click(R.id.exitBtn);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        Intent view = click(R.id.rateBtn);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected address carries this app's package name, matching what the rate button
        // builds at run time.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=app.calroren.lovephotoframe"), view.getData());
    }

    @Test
    public void moreAppsOpensTheMakersApps() {
        Intent view = click(R.id.moreapps);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Calroren", view.getDataString());
    }

    @Test
    public void cancelGoesBackToTheMainScreen() {
        click(R.id.cancelBtn);
        assertTrue(settings.isFinishing());
    }
}
