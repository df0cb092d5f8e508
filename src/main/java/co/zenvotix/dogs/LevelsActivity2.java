/*
 * Shows the single-level picker for categories 4 and 10, with the same flow as the two-level
 * screen. onCreate fixes the category's round count in SETTINGS, reads the stored level-one high
 * score and styles the one button. Tapping it records level 1, loads that many questions through
 * DatabaseHelper into a LevelQueue given to the application object, and starts QuestionActivity
 * before closing. The level field carries the choice into loadQuestions, so it is set before the
 * query. Menu and back handling match the other level screen, and the Play Games screens open only
 * for signed-in users.
 */
package co.zenvotix.dogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import co.zenvotix.dogs.database.DatabaseHelper;
import co.zenvotix.dogs.game.Item;
import co.zenvotix.dogs.game.LevelQueue;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.NumberFormat;
import java.util.List;

/**
 * Only one level button exists, so onClick has a single case.
 */
public class LevelsActivity2 extends AppCompatActivity implements View.OnClickListener {
    Intent nextIntent;
    int level;
    /**
     * Level-one high score, 0 when none is stored.
     */
    int highScore;
    String levelColor;
    int group;
    Button level1Button;
    String levelLabel;
    String highScoreLabel;
    String groupTitle;
    final int baseRequestCode = 7000;
    /**
     * Request code for the Play Games screens; in-app navigation uses 500.
     */
    final int requestCode = 7001;

    private int getCategory() {
        // get category
        SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // Category falls back to 1 when the key is absent.
        return settings.getInt("CATEGORY", 1);
    }

    /**
     * Reads the level field, so onClick sets it first; the helper is closed right after the query.
     */
    private List<Item> loadQuestions() {
        // get category and number of rounds
        int category = getCategory();
        // Uses the count onCreate wrote for this category; 20 only if nothing is stored.
        int numRounds = getNumRounds();
        DatabaseHelper db = new DatabaseHelper(this);
        List<Item> items = db.getQuestions(category, level, numRounds);
        db.close();

        return items;
    }

    private int getNumRounds() {
        // get number of rounds
        SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        return settings.getInt("NUM_ROUNDS", 20);
    }

    private boolean isSignedIn() {
        // A non-null last account means someone signed in; the show methods reuse that account.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    private void showLeaderboards() {

        // The leaderboard intent is fetched asynchronously and launched only on success.
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startResultIntent(intent);
                    }

                    public void startResultIntent(Intent intent) {
                        // startActivityForResult and requestCode here refer to the enclosing
                        // activity.
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    private void showAchievements() {

        // Same pattern for the achievements screen.
        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startResultIntent(intent);
                    }

                    public void startResultIntent(Intent intent) {
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * Simple dialog whose OK button only dismisses it; shown when Play Games is unavailable.
     */
    public void showMessage(String msg){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        // Back goes to the category picker with a left slide.
        nextIntent = new Intent(this, CategoryActivity.class);
        startActivityForResult(nextIntent, 500);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

        // Only level1Btn is matched; other views pass through the switch with no action.
        switch(v.getId()) {
            case R.id.level1Btn:

                // level
                level = 1;
                // commit writes synchronously, so LEVEL is saved before QuestionActivity starts.
                SharedPreferences levelPrefs = getSharedPreferences("LEVEL", MODE_PRIVATE);
                SharedPreferences.Editor levelPrefsEditor = levelPrefs.edit();
                levelPrefsEditor.putInt("LEVEL", level);
                levelPrefsEditor.commit();

                // level is 1 here, so the query returns level-one questions.
                List<Item> items = loadQuestions();


                LevelQueue levelQ = new LevelQueue();
                levelQ.setItems(items);
                int numRounds = getNumRounds();
                // The total is the same count passed to getQuestions, e.g. 3 for category 4; the
                // queue is then stored on the application object for the next screen.
                levelQ.setTotal(numRounds);

                ((DogsApplication) this.getApplication()).setDataStore(levelQ);

                // DARKEN tints the button as tap feedback.
                level1Button.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.DARKEN);

                // Launching inside the case means nothing starts for any other view ID.
                startActivityForResult(new Intent(this, QuestionActivity.class), 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // The category decides the title, key, color and round count below; only 4 and 10 are
        // matched.
        group = getCategory();

        if (group == 4) groupTitle = (String) getText(R.string.Group4);
        if (group == 10) groupTitle = (String) getText(R.string.Group10);

        setContentView(R.layout.levels2);
        setTitle(groupTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // high score group 4
        if (group == 4) {
            // level 1
            SharedPreferences highScorePrefs = getSharedPreferences("HIGHSCORE41", MODE_PRIVATE);
            // Preferences file and key combine category and level, e.g. HIGHSCORE41 for category 4
            // level 1.
            highScore = highScorePrefs.getInt("HIGHSCORE41", 0);
            levelColor = "#E8518B";

            // update settings
            SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Overwrites NUM_ROUNDS each time the screen opens, so category 4 always plays 3
            // rounds. loadQuestions and setTotal both read this value.
            editor.putInt("NUM_ROUNDS", 3);
            editor.commit();
        }

        // high score group 10
        if (group == 10) {
            // level 1
            SharedPreferences highScorePrefs = getSharedPreferences("HIGHSCORE101", MODE_PRIVATE);
            highScore = highScorePrefs.getInt("HIGHSCORE101", 0);
            levelColor = "#555545";

            // update settings
            SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Category 10 is fixed at 13 rounds, rewritten on each open.
            editor.putInt("NUM_ROUNDS", 13);
            editor.commit();
        }

        // set levels
        level1Button = (Button) findViewById(R.id.level1Btn);
        level1Button.setOnClickListener(this);

        // format high score result
        NumberFormat highScoreFormat = NumberFormat.getIntegerInstance();
        // Locale grouping applies, e.g. 12345 becomes 12,345 in an English locale.
        String formattedScore = highScoreFormat.format(highScore);

        // SRC fills the button with the category's solid color.
        level1Button.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.SRC);

        // labels
        levelLabel = (String) getText(R.string.Level);
        // These labels build the button text below: a blank line, the Level label and 1, a blank
        // line, the high score label, then the score.
        highScoreLabel = (String) getText(R.string.HighScore);

        // set text
        level1Button.setText("\n" + levelLabel + " 1\n\n" + highScoreLabel + "\n" + formattedScore);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.other_menu_p2, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {    // Respond to different menuItems
            case R.id.play:
                nextIntent = new Intent(this, CategoryActivity.class);
                // CLEAR_TOP reuses an existing CategoryActivity in the task and drops the
                // activities above it.
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case R.id.settings:
                nextIntent = new Intent(this, SettingsActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case R.id.leaderboard:
                // Signed-out users get a dialog; neither Play Games case calls finish().
                if (isSignedIn()) {
                    showLeaderboards();
                }else
                    showMessage(getString(R.string.leaderboards_not_available));
                return true;
            case R.id.achievements:
                if (isSignedIn()) {
                    showAchievements();
                }else
                    showMessage(getString(R.string.achievements_not_available));
                return true;
            case R.id.wallpapers:
                nextIntent = new Intent(this, WallpapersActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case android.R.id.home:
                nextIntent = new Intent(this, CategoryActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                // Up uses the same left slide as the back key.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;

        }
        // Unmatched items go to the base class.
        return super.onOptionsItemSelected(item);

    }
}
