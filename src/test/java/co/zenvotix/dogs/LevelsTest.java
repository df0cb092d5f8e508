/*
 * Walks each of the eleven categories from its picture on CategoryActivity to its levels screen
 * and checks the screen's class, its title and its button labels. It then taps the top level and
 * checks the stored level and round count, the loaded queue, that each question comes from the
 * category's breeds and that QuestionActivity opens next. The second test covers when the bundled
 * database is copied into place. Each table below is indexed by category - 1.
 */
package co.zenvotix.dogs;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Button;

import co.zenvotix.dogs.database.DatabaseHelper;
import co.zenvotix.dogs.game.Item;
import co.zenvotix.dogs.game.LevelQueue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a category, its levels screen, a level's questions, and the database they come from.
 */
public class LevelsTest extends HostTest {
    /**
     * The picture each category has on CategoryActivity.
     */
    static final int[] PICTURES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10, R.id.image11};
    /**
     * The same mapping EndgameActivity.LEVELS_SCREENS keeps by class name.
     */
    static final Class<?>[] SCREENS = {LevelsActivityb.class, LevelsActivity3b.class, LevelsActivityb.class,
            LevelsActivity2.class, LevelsActivity3.class, LevelsActivity3.class, LevelsActivity.class,
            LevelsActivity.class, LevelsActivity.class, LevelsActivity2.class, LevelsActivity.class};
    static final int[] TITLES = {R.string.Group1, R.string.Group2, R.string.Group3, R.string.Group4,
            R.string.Group5, R.string.Group6, R.string.Group7, R.string.Group8, R.string.Group9,
            R.string.Group10, R.string.Group11};
    /**
     * Questions a level for each category; categories 2, 5 and 6 match LevelsActivity3's 18, 16
     * and 22.
     */
    static final int[] ROUNDS = {23, 18, 17, 3, 16, 22, 17, 11, 13, 13, 11};
    /**
     * How many levels each category has, so its last entry picks the top level's button.
     */
    static final int[] LEVELS = {2, 3, 2, 1, 3, 3, 2, 2, 2, 1, 2};
    static final int[] LEVEL_BUTTONS = {R.id.level1Btn, R.id.level2Btn, R.id.level3Btn};

    @Test
    public void eachCategoryOpensItsLevelsScreenAndItsTopLevelLoadsItsQuestions() throws Exception {
        // Category 1, level 2; since category 1's top level is 2, only that button shows 1,234 and
        // every other top level shows 0.
        putInt("HIGHSCORE12", 1234);
        for (int category = 1; category <= 11; category++) {
            int i = category - 1;
            // A fresh CategoryActivity each round, since opening a levels screen finishes it.
            CategoryActivity play = Robolectric.buildActivity(CategoryActivity.class).setup().get();
            play.findViewById(PICTURES[i]).performClick();
            assertEquals(category, prefs("SETTINGS").getInt("CATEGORY", 0));

            // follow idles the main looper and starts the screen the picture asked for.
            Activity levels = follow(play);
            assertEquals(SCREENS[i], levels.getClass());
            assertEquals(context.getString(TITLES[i]), levels.getTitle().toString());
            String firstLevel = ((Button) levels.findViewById(R.id.level1Btn)).getText().toString();
            // No level 1 score is stored for any category, so each first button ends in 0.
            assertTrue(firstLevel, firstLevel.endsWith("\n0"));
            Button topLevel = (Button) levels.findViewById(LEVEL_BUTTONS[LEVELS[i] - 1]);
            // Matches the English strings and the grouping of 1234 as 1,234.
            String expected = "Level " + LEVELS[i] + "\n\nHigh Score\n" + (category == 1 ? "1,234" : "0");
            assertTrue(topLevel.getText().toString(), topLevel.getText().toString().endsWith(expected));

            topLevel.performClick();
            assertEquals(LEVELS[i], prefs("LEVEL").getInt("LEVEL", 0));
            assertEquals(ROUNDS[i], prefs("SETTINGS").getInt("NUM_ROUNDS", 0));
            LevelQueue queue = ((DogsApplication) levels.getApplication()).getDataStore();
            assertEquals(ROUNDS[i], queue.getTotal());
            assertEquals(ROUNDS[i], queue.getItems().size());
            Set<String> breeds = new HashSet<>();
            // Column 2 of each breed row is its picture name, which Item.getImage returns.
            for (String[] breed : new DatabaseHelper(context).getQuestionsByGroup("" + category)) {
                breeds.add(breed[2]);
            }
            for (Item item : queue.getItems()) {
                assertTrue(item.getImage(), breeds.contains(item.getImage()));
                assertTrue(item.getOptions().contains(item.getAnswer()));
            }
            // The tap must have asked for the quiz screen next.
            assertEquals(QuestionActivity.class.getName(),
                    shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void databaseIsCopiedOnFirstStartAndAgainOnlyWhenItsVersionDiffers() throws Exception {
        // The first helper copies the database to its path and records version 20 under db_ver.
        File file = context.getDatabasePath(DatabaseHelper.DATABASE_NAME);
        new DatabaseHelper(context).close();
        long copied = file.length();
        assertTrue(copied > 0);
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));

        // Overwrites the file with three bytes; with the version unchanged, the next helper keeps
        // it as it is.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("old".getBytes());
        }
        new DatabaseHelper(context).close();
        assertEquals(3, file.length());

        // A stored version of 19 differs, so the next helper copies the full file again and
        // records 20.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 19).commit();
        new DatabaseHelper(context).close();
        assertEquals(copied, file.length());
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
    }
}
