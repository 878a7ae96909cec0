/*
 * Tests the three ways out of ConsentScreen. Disagree stores 1 under consent_status_key and swaps
 * to the end layout until Close is pressed. Agree stores 2 and leaves. Back and Up store nothing.
 * MainActivity follows when the loadMain extra is true; with false, Back starts nothing.
 */
package dev.valvira.mobskins.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dev.valvira.mobskins.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ConsentScreenTest {

    /**
     * The loadMain extra decides whether leaving starts MainActivity; setup() runs create, start
     * and resume.
     */
    private static ConsentScreen open(boolean loadMain) {
        Intent intent = new Intent().putExtra("loadMain", loadMain);
        return Robolectric.buildActivity(ConsentScreen.class, intent).setup().get();
    }

    /**
     * Reads the stored answer from the preferences named after the package, giving 0 when nothing
     * was stored.
     */
    private static int consent(ConsentScreen screen) {
        return screen.getSharedPreferences(screen.getPackageName(), Context.MODE_PRIVATE).getInt("consent_status_key", 0);
    }

    @Test
    public void disagreeStoresOneAndShowsTheEnd() {
        ConsentScreen screen = open(true);
        screen.findViewById(R.id.btnDisagree).performClick();
        assertEquals(1, consent(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutStart).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutEnd).getVisibility());
        // Disagree alone keeps the screen open; only Close finishes it.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeStoresTwoAndLeaves() {
        ConsentScreen screen = open(true);
        screen.findViewById(R.id.btnAgree).performClick();
        assertEquals(2, consent(screen));
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndUpLeaveWithoutMainUnlessAsked() {
        ConsentScreen screen = open(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Leaving by Back stores no answer, so the default 0 remains.
        assertEquals(0, consent(screen));
        ConsentScreen up = open(true);
        // android.R.id.home is the Up button; true means the screen handled it.
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
    }
}
