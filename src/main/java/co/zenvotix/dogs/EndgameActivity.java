/*
 * Shows the result of the level just played and records it. It reads the finished LevelQueue from
 * the application and the category and level from the SETTINGS and LEVEL preferences. From those
 * it works out the score and shows the score, percent, picture and text. It plays a result sound
 * unless sound is off and stores the score when it beats the saved high score. Back and up return
 * to the category's own levels screen through LEVELS_SCREENS, and the answers button replaces this
 * screen with AnswersActivity.
 */
package co.zenvotix.dogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import co.zenvotix.dogs.game.LevelQueue;
import co.zenvotix.dogs.game.ResultPicker;

import java.text.NumberFormat;

/**
 * Results of the level just played: score, percent, ResultPicker's picture, text and sound. The
 * score becomes the level's high score when it beats the stored one.
 */
public class EndgameActivity extends MenuActivity {
    /**
     * The levels screen of each category, 1 to 11, as CategoryActivity and AnswersActivity map them.
     */
    static final String[] LEVELS_SCREENS = {"LevelsActivityb", "LevelsActivity3b", "LevelsActivityb",
            "LevelsActivity2", "LevelsActivity3", "LevelsActivity3", "LevelsActivity", "LevelsActivity",
            "LevelsActivity", "LevelsActivity2", "LevelsActivity"};
    /**
     * Kept as a field because backIntent reads it after onCreate; it must be 1 to 11 to index
     * LEVELS_SCREENS.
     */
    int category;
    /**
     * Stays null when sound is off, which is why onDestroy checks it.
     */
    MediaPlayer resultSound;

    @Override
    Intent backIntent() {
        // Category 4 gives index 3, so "co.zenvotix.dogs.LevelsActivity2"; the class is named by a
        // string, so the compiler does not check it.
        return new Intent().setClassName("co.zenvotix.dogs", "co.zenvotix.dogs." + LEVELS_SCREENS[category - 1]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.endgame);
        setTitle(R.string.Score);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LevelQueue quiz = ((DogsApplication) getApplication()).getDataStore();
        int goodResponses = quiz.getCompleted();
        int total = quiz.getTotal();
        // Nothing stored yet reads as category 1.
        category = getSharedPreferences("SETTINGS", MODE_PRIVATE).getInt("CATEGORY", 1);
        int level = getSharedPreferences("LEVEL", MODE_PRIVATE).getInt("LEVEL", 1);
        // 100 points a right answer, times the level played.
        int score = goodResponses * level * 100;

        ((TextView) findViewById(R.id.score)).setText(getText(R.string.Score) + "\n" + NumberFormat.getIntegerInstance().format(score));
        ((TextView) findViewById(R.id.percent)).setText(ResultPicker.percentText(goodResponses, total) + "%");
        ((ImageView) findViewById(R.id.resultImage)).setImageResource(ResultPicker.pickResultImage(goodResponses, total, category, score));
        ((ImageView) findViewById(R.id.resultText)).setImageResource(ResultPicker.pickResultText(goodResponses, total, category, score));

        // Only the stored value 2 silences the sound; a missing value reads as 1 and plays it, as
        // SettingsActivity's checkbox does.
        if (getSharedPreferences("SOUNDCHECK", MODE_PRIVATE).getInt("SOUNDCHECK", 1) != 2) {
            resultSound = MediaPlayer.create(this, ResultPicker.pickResultSound(goodResponses, total, category, score));
            resultSound.start();
        }

        // File and key are HIGHSCORE + category + level, which the levels screens read.
        String highScoreKey = "HIGHSCORE" + category + level;
        // Example: category 9, level 2 gives the file and key "HIGHSCORE92"; a level never played
        // reads 0, so its first positive score is always stored.
        SharedPreferences highScorePrefs = getSharedPreferences(highScoreKey, MODE_PRIVATE);
        // Strictly greater, so an equal score leaves the stored one untouched.
        if (score > highScorePrefs.getInt(highScoreKey, 0)) {
            SharedPreferences.Editor editor = highScorePrefs.edit();
            editor.putInt(highScoreKey, score);
            // commit writes before returning, so the levels screen opened next already sees the
            // new score.
            editor.commit();
        }

        findViewById(R.id.answersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open finishes this screen, so AnswersActivity takes its place rather than
                // sitting above it.
                open(new Intent(EndgameActivity.this, AnswersActivity.class), R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources once the screen is gone.
        if (resultSound != null) {
            resultSound.release();
        }
    }
}
