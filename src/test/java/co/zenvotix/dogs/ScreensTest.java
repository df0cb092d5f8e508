/*
 * Drives the menus, the rules screen and the breed gallery under Robolectric. Each check builds a
 * fresh activity with setup() and reads what it started, whether it finished, or what dialog it
 * showed. Two helpers hold the menu checks: one expects a menu item to start a named screen and
 * finish the current one, the other expects a message dialog and no started screen. The gallery
 * tests pick a group from the list or search by text, let the main looper run, then read the
 * pager's first page and pinch its picture.
 */
package co.zenvotix.dogs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menus, the settings and rules screens, and the breed gallery.
 */
public class ScreensTest extends HostTest {

    /**
     * Expects the menu item to start the expected screen, compared by the class name of the
     * started intent's component, and the from screen to finish, so the move replaces the screen
     * rather than stacking on it; the true result of clickMenuItem means the activity reported the
     * item handled.
     */
    void assertOpens(Class<? extends Activity> from, int item, Class<? extends Activity> expected) {
        Activity screen = Robolectric.buildActivity(from).setup().get();
        assertTrue(shadowOf(screen).clickMenuItem(item));
        assertEquals(expected.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Expects the item to open a dialog instead of a screen: the latest dialog shown is taken, its
     * android.R.id.message text must equal the message string, and no activity may have been
     * started.
     */
    void assertSaysNotAvailable(Class<? extends Activity> from, int item, int message) {
        Activity screen = Robolectric.buildActivity(from).setup().get();
        assertTrue(shadowOf(screen).clickMenuItem(item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void menusMoveBetweenScreensAndGamesSayNotAvailableWithoutAnAccount() {
        assertOpens(CategoryActivity.class, R.id.wallpapers, WallpapersActivity.class);
        assertOpens(CategoryActivity.class, R.id.settings, SettingsActivity.class);
        assertSaysNotAvailable(CategoryActivity.class, R.id.leaderboard, R.string.leaderboards_not_available);
        assertSaysNotAvailable(CategoryActivity.class, R.id.achievements, R.string.achievements_not_available);
        // On the play screen itself the play item starts nothing and keeps the screen open, while
        // the up button (android.R.id.home) finishes it; both clicks must still report handled.
        CategoryActivity play = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertTrue(shadowOf(play).clickMenuItem(R.id.play));
        assertFalse(play.isFinishing());
        assertTrue(shadowOf(play).clickMenuItem(android.R.id.home));
        assertTrue(play.isFinishing());

        // From the settings and rules screens, play and up both lead back to CategoryActivity.
        assertOpens(SettingsActivity.class, R.id.play, CategoryActivity.class);
        assertOpens(SettingsActivity.class, R.id.wallpapers, WallpapersActivity.class);
        assertOpens(SettingsActivity.class, android.R.id.home, CategoryActivity.class);
        assertSaysNotAvailable(WallpapersActivity.class, R.id.leaderboard, R.string.leaderboards_not_available);
        assertSaysNotAvailable(SettingsActivity.class, R.id.achievements, R.string.achievements_not_available);
        assertOpens(WallpapersActivity.class, R.id.settings, SettingsActivity.class);
        assertOpens(RulesActivity.class, R.id.play, CategoryActivity.class);
    }

    @Test
    public void settingsOpenTheRulesWhoseLinkIsTappableAndWhichLeadBack() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rulesBtn).performClick();
        // follow is expected to yield the RulesActivity that the rules button started.
        RulesActivity rules = follow(settings);
        assertEquals(rules.getString(R.string.RulesText), ((TextView) rules.findViewById(R.id.rulesText1)).getText().toString());
        assertEquals(rules.getString(R.string.RulesText3), ((TextView) rules.findViewById(R.id.rulesText3)).getText().toString());
        TextView withLink = (TextView) rules.findViewById(R.id.rulesText2);
        Spanned text = (Spanned) withLink.getText();
        // Exactly one URLSpan must sit in the second paragraph, and LinkMovementMethod is what
        // lets a tap on that span open it; without it the link is shown but does nothing.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(withLink.getMovementMethod() instanceof LinkMovementMethod);

        // Back does more than finish: it must start SettingsActivity explicitly, and the up button
        // does the same.
        rules.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
        assertOpens(RulesActivity.class, android.R.id.home, SettingsActivity.class);
    }

    /**
     * Reads a label from the pager's first child view; the cast fails if the id is not a TextView.
     */
    String label(ViewPager pager, int id) {
        return ((TextView) pager.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void galleryListsTheGroupsAndPagesThroughAGroupsBreeds() {
        WallpapersActivity gallery = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        ListView groups = (ListView) gallery.findViewById(R.id.groupList);
        assertEquals(11, groups.getCount());
        assertEquals("Sheepdogs and Cattledogs", groups.getItemAtPosition(0));

        shadowOf(groups).performItemClick(0);
        // Lets work posted by the click run, so the pager is filled before it is read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The first group holds two breeds; its first page shows German Shepherd, its country, its
        // FCI number and a loaded picture.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("German Shepherd", label(pager, R.id.imageLabel));
        assertEquals("Germany", label(pager, R.id.imageLabel3));
        assertEquals("FCI Group 1 No.166", label(pager, R.id.fciLabel));
        TouchImageView picture = (TouchImageView) page.findViewById(R.id.full_image_view);
        assertNotNull(picture.getDrawable());

        // A pinch that spreads two fingers apart zooms in.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Both pointer properties start with id 0, so the second finger needs its own id.
        fingers[1].id = 1;
        // Finger x positions for each event, at a fixed y of 100: the gap grows from 40 (100 to
        // 140) to 280 (20 to 300) and then 320 (0 to 320), which a scale gesture reads as
        // spreading.
        float[][] spreads = {{100, 140}, {100, 140}, {20, 300}, {0, 320}};
        // The second event is a pointer-down for pointer index 1, encoded by shifting the index
        // into the action.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = spreads[i][0];
            at[1].x = spreads[i][1];
            at[0].y = at[1].y = 100;
            // Events are 20 ms apart from a down time of 0; the first carries one pointer and
            // later ones two, and the trailing arguments give meta state, buttons, a precision of
            // 1 by 1, device, edge flags, source and flags.
            picture.onTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], i == 0 ? 1 : 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(picture.getScaleX() > 1f);

        // Group 11 stands outside the FCI: its breeds show no FCI label.
        gallery = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        shadowOf((ListView) gallery.findViewById(R.id.groupList)).performItemClick(10);
        ShadowLooper.idleMainLooper();
        pager = (ViewPager) gallery.findViewById(R.id.pager);
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.fciLabel).getVisibility());
    }

    @Test
    public void gallerySearchShowsTheMatchingBreedOrSaysThereIsNone() {
        WallpapersActivity gallery = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        EditText search = (EditText) gallery.findViewById(R.id.search);
        // The lowercase fragment must match exactly one breed, German Shepherd; IME_ACTION_SEARCH
        // stands for the keyboard's search key.
        search.setText("shep");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("German Shepherd", label(pager, R.id.imageLabel));

        // With no match, the message view appears and the pager is taken out of the layout.
        search.setText("no such breed");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
    }
}
