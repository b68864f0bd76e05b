/*
 * Robolectric tests for MainActivity's start state and menu navigation, plus the select and
 * current helpers that LessonsTest also uses. One test launches through the package's launch
 * intent and checks the action bar, the brief screen and the hidden fab. The other walks every
 * menu item in turn and taps the fab after each switch, checking that the share matches the lesson
 * now shown and that no share starts once the brief screen is back.
 */
package com.vallalix.hogarfeliz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsOnBriefUnderTheActionBarWithFabHidden() {
        // The launcher intent comes from the manifest, so this checks MainActivity is the declared
        // entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vallalix.hogarfeliz");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(current(activity) instanceof brief);
        assertTrue(((FloatingActionButton) activity.findViewById(R.id.fab)).isOrWillBeHidden());
    }

    @Test
    public void menuOpensEachScreenAndTheFabSharesTheLessonShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        MenuBuilder menu = new MenuBuilder(activity);
        // Returning true is what makes the menu be displayed.
        assertTrue(activity.onCreateOptionsMenu(menu));
        Class<?>[] screens = {brief.class, leccion_1.class, leccion_2.class, leccion_3.class,
                leccion_4.class, leccion_5.class, leccion_6.class, leccion_7.class,
                leccion_8.class, leccion_9.class, leccion_10.class};
        // One item per screen: brief at index 0, then lessons 1 to 10.
        assertEquals(screens.length, menu.size());

        // Starts at 1 to skip the brief screen, which is checked after the loop.
        for (int n = 1; n < screens.length; n++) {
            MenuItem item = menu.getItem(n);
            assertEquals("Lección " + n, item.getTitle().toString());
            select(activity, item);
            assertEquals(screens[n], current(activity).getClass());
            assertTrue(fab.isOrWillBeShown());
            // The listener is the one this lesson set, not the previous lesson's.
            fab.performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // endsWith tolerates the punctuation differences between subjects; a lesson 10 subject
            // does not end with "Lección 1".
            assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Lección " + n));
        }

        assertEquals("Inicio", menu.getItem(0).getTitle().toString());
        select(activity, menu.getItem(0));
        assertEquals(brief.class, current(activity).getClass());
        assertTrue(fab.isOrWillBeHidden());
        // A tap on the button while it hides reaches no lesson any more.
        fab.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static void select(MainActivity activity, MenuItem item) {
        // A true result shows the item id was handled rather than passed to the superclass.
        assertTrue(activity.onOptionsItemSelected(item));
        // The fragment transaction is committed asynchronously; idling the main looper runs it so
        // current sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment current(MainActivity activity) {
        // The container always holds the fragment last put there by replace, which is the screen
        // being shown.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        return fragment;
    }
}
