/*
 * Lets the player choose one of three levels of category 2, 5 or 6 and prepares that level's quiz.
 * onCreate takes the category from SETTINGS and picks its title, button color and round count. It
 * saves that count as NUM_ROUNDS and labels each button with its level and stored high score. A
 * tap saves the chosen level and loads that many questions from DatabaseHelper into a new
 * LevelQueue. It hands the queue to the application, where QuestionActivity and EndgameActivity
 * find it, and then opens QuestionActivity.
 */
package co.zenvotix.dogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import co.zenvotix.dogs.database.DatabaseHelper;
import co.zenvotix.dogs.game.Item;
import co.zenvotix.dogs.game.LevelQueue;

import java.text.NumberFormat;
import java.util.List;

/**
 * Level picker for the categories that have three levels (2, 5 and 6). Each button shows that
 * level's stored high score; a tap loads the level's questions and moves on to QuestionActivity.
 */
public class LevelsActivity3 extends MenuActivity implements View.OnClickListener {
    /**
     * Category number; for any value other than 2, 5 or 6 the title and color stay null and
     * numRounds stays 0.
     */
    int group;
    int level;
    int numRounds;
    String levelColor;
    String groupTitle;

    @Override
    Intent backIntent() {
        return new Intent(this, CategoryActivity.class);
    }

    @Override
    public void onClick(View v) {
        // The button's tag holds its level.
        level = (Integer) v.getTag();
        // Saved before the quiz starts because EndgameActivity reads LEVEL for the score and for
        // the high-score key.
        SharedPreferences.Editor levelPrefsEditor = getSharedPreferences("LEVEL", MODE_PRIVATE).edit();
        levelPrefsEditor.putInt("LEVEL", level);
        levelPrefsEditor.commit();

        DatabaseHelper db = new DatabaseHelper(this);
        // Asks for numRounds questions of this category and level; the helper is closed right
        // after, since the items are held in memory.
        List<Item> items = db.getQuestions(group, level, numRounds);
        db.close();

        LevelQueue levelQ = new LevelQueue();
        levelQ.setItems(items);
        // The total is the round count, not the number of items returned, and the percent on the
        // results screen is taken against it.
        levelQ.setTotal(numRounds);
        ((DogsApplication) this.getApplication()).setDataStore(levelQ);

        // DARKEN over the button's color marks the tapped level as it slides away.
        v.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.DARKEN);
        open(new Intent(this, QuestionActivity.class), R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // With nothing stored this screen opens as category 2.
        group = getSharedPreferences("SETTINGS", MODE_PRIVATE).getInt("CATEGORY", 2);
        // The round counts bring the top score near ResultPicker's achievement threshold.
        if (group == 2) {
            groupTitle = (String) getText(R.string.Group2);
            levelColor = "#8E2C2C";
            numRounds = 18;
        } else if (group == 5) {
            groupTitle = (String) getText(R.string.Group5);
            levelColor = "#2C6E8E";
            numRounds = 16;
        } else if (group == 6) {
            groupTitle = (String) getText(R.string.Group6);
            levelColor = "#7A4F9E";
            numRounds = 22;
        }
        setContentView(R.layout.levels3);
        setTitle(groupTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Rewritten on each visit, so NUM_ROUNDS always matches the last levels screen shown.
        SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
        editor.putInt("NUM_ROUNDS", numRounds);
        editor.commit();

        String levelLabel = (String) getText(R.string.Level);
        String highScoreLabel = (String) getText(R.string.HighScore);
        int[] buttonIds = {R.id.level1Btn, R.id.level2Btn, R.id.level3Btn};
        // i runs from 1 so it serves as both the level number and the key suffix, while buttonIds
        // uses i - 1.
        for (int i = 1; i <= buttonIds.length; i++) {
            // File and key are both HIGHSCORE + category + level, as on the other levels screens.
            String highScoreKey = "HIGHSCORE" + group + i;
            // Example: category 5, level 3 reads file and key "HIGHSCORE53"; a level never played
            // shows 0.
            int highScore = getSharedPreferences(highScoreKey, MODE_PRIVATE).getInt(highScoreKey, 0);
            Button levelButton = (Button) findViewById(buttonIds[i - 1]);
            levelButton.setTag(i);
            levelButton.setOnClickListener(this);
            // SRC replaces the background with the flat category color, undoing any darkening from
            // an earlier tap.
            levelButton.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.SRC);
            // With English strings this reads "\nLevel 1\n\nHigh Score\n1,234"; NumberFormat
            // groups digits for the device locale.
            levelButton.setText("\n" + levelLabel + " " + i + "\n\n" + highScoreLabel + "\n"
                    + NumberFormat.getIntegerInstance().format(highScore));
        }
    }
}
