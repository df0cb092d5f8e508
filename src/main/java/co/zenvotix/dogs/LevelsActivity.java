/*
 * Shows the level picker for categories 7, 8, 9 and 11. onCreate reads the chosen category from
 * the SETTINGS preferences, stores that category's round count, loads each level's saved high
 * score, and colors and labels the two level buttons. A level tap records the level, fetches that
 * many questions through DatabaseHelper, wraps them in a LevelQueue handed to the application
 * object, then starts QuestionActivity and closes this screen. The level field carries the choice
 * into loadQuestions. Menu items and the back key move to other screens, and the Play Games
 * screens open only when an account is signed in.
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
 * Acts as its own click listener, so onClick tells the two level buttons apart by view ID.
 */
public class LevelsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by every navigation path; only the value assigned just before startActivityForResult
     * matters.
     */
    Intent nextIntent;
    /**
     * Set to 1 or 2 in onClick and read by loadQuestions; stays 0 until a button is tapped.
     */
    int level;
    /**
     * Both high scores are loaded in onCreate from the category's preferences and are 0 when
     * nothing has been saved yet.
     */
    int highScore1;
    int highScore2;
    /**
     * Hex color string picked per category in onCreate and parsed with Color.parseColor for both
     * buttons.
     */
    String levelColor;
    String lightColor;
    int group;
    Button level1Button;
    Button level2Button;
    String levelLabel;
    String highScoreLabel;
    String groupTitle;
    /**
     * Request code for the Play Games leaderboard and achievements screens, kept apart from the
     * 500 used for in-app navigation.
     */
    final int requestCode = 7001;

    /**
     * Reads the level field, so callers must set it before calling. The helper is opened and
     * closed on each call, so no database connection is held between taps.
     */
    private List<Item> loadQuestions() {
        // get category and number of rounds
        int category = getCategory();
        // Uses the round count that onCreate wrote for this category; 20 applies only if nothing
        // is stored.
        int numRounds = getNumRounds();
        DatabaseHelper db = new DatabaseHelper(this);
        List<Item> items = db.getQuestions(category, level, numRounds);
        db.close();

        return items;
    }

    private int getCategory() {
        // get category
        SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // Category falls back to 1 when the key is absent.
        return settings.getInt("CATEGORY", 1);
    }

    private int getNumRounds() {
        // get number of rounds
        SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        return settings.getInt("NUM_ROUNDS", 20);
    }

    /**
     * True when a Google account has signed in before; the show methods pass this same account to
     * Games, so the menu calls them only after this check.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    /**
     * Fetches the leaderboard screen intent asynchronously and launches it from the success
     * callback; only a success listener is attached, so a failed request shows nothing.
     */
    private void showLeaderboards() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startResultIntent(intent);
                    }

                    // Inside the anonymous listener, startActivityForResult and requestCode
                    // resolve to the enclosing activity's method and field.
                    public void startResultIntent(Intent intent) {
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * Same pattern as showLeaderboards, for the achievements screen.
     */
    private void showAchievements() {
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
     * Dialog titled with the app name whose single neutral OK button only dismisses it; used when
     * Play Games is not available.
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

        // Back returns to the category picker with a left slide, the reverse of the right slide
        // used for forward moves.
        nextIntent = new Intent(this, CategoryActivity.class);
        startActivityForResult(nextIntent, 500);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

        // Both cases run the same steps with a different level number, then fall through to the
        // shared launch code after the switch.
        switch(v.getId()) {
            case R.id.level1Btn:

                // level
                level = 1;
                // Saves the chosen level in the LEVEL preferences file; commit writes
                // synchronously, so the value is stored before QuestionActivity starts.
                SharedPreferences levelPrefs = getSharedPreferences("LEVEL", MODE_PRIVATE);
                SharedPreferences.Editor levelPrefsEditor = levelPrefs.edit();
                levelPrefsEditor.putInt("LEVEL", level);
                levelPrefsEditor.commit();

                // Must come after level = 1, since loadQuestions reads the field.
                List<Item> items = loadQuestions();


                LevelQueue levelQ = new LevelQueue();
                levelQ.setItems(items);
                // This is the same NUM_ROUNDS value that loadQuestions passed to getQuestions,
                // e.g. 17 for category 7.
                int numRounds = getNumRounds();
                // The queue is then stored on the application object, which outlives this activity
                // after finish(), so the next screen can reach it.
                levelQ.setTotal(numRounds);

                ((DogsApplication) this.getApplication()).setDataStore(levelQ);

                // DARKEN tints the tapped button as feedback while the screen switches.
                level1Button.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.DARKEN);

                nextIntent = new Intent(this, QuestionActivity.class);

                break;
            case R.id.level2Btn:

                // level
                level = 2;
                SharedPreferences levelPrefs2 = getSharedPreferences("LEVEL", MODE_PRIVATE);
                SharedPreferences.Editor level2PrefsEditor = levelPrefs2.edit();
                level2PrefsEditor.putInt("LEVEL", level);
                level2PrefsEditor.commit();

                // level was set to 2 just above, so this query returns level-two questions.
                List<Item> items2 = loadQuestions();


                LevelQueue levelQ2 = new LevelQueue();
                levelQ2.setItems(items2);
                int numRounds2 = getNumRounds();
                levelQ2.setTotal(numRounds2);

                ((DogsApplication) this.getApplication()).setDataStore(levelQ2);

                level2Button.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.DARKEN);

                nextIntent = new Intent(this, QuestionActivity.class);

                break;
            default:
                // Any other view returns here, so nextIntent is never launched without being set
                // in this call.
                return;
        }

        // Starting the next screen and then finishing keeps this one off the back stack.
        startActivityForResult(nextIntent, 500);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // The category decides the title, preference keys, color and round count below; only 7, 8,
        // 9 and 11 are matched here.
        group = getCategory();

        if (group == 7) groupTitle = (String) getText(R.string.Group7);
        if (group == 8) groupTitle = (String) getText(R.string.Group8);
        if (group == 9) groupTitle = (String) getText(R.string.Group9);
        if (group == 11) groupTitle = (String) getText(R.string.Group11);

        setContentView(R.layout.levels);
        setTitle(groupTitle);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // high score group 7
        if (group == 7) {
            // levels 1 and 2
            SharedPreferences highScore1Prefs = getSharedPreferences("HIGHSCORE71", MODE_PRIVATE);
            // Each level has its own preferences file and key, both built from the category and
            // level numbers, e.g. HIGHSCORE72 for category 7 level 2.
            SharedPreferences highScore2Prefs = getSharedPreferences("HIGHSCORE72", MODE_PRIVATE);
            highScore1 = highScore1Prefs.getInt("HIGHSCORE71", 0);
            highScore2 = highScore2Prefs.getInt("HIGHSCORE72", 0);
            levelColor = "#632811";

            // update settings
            SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Overwrites NUM_ROUNDS every time this screen opens, so category 7 always plays 17
            // rounds whatever was stored before. loadQuestions and setTotal both read this value.
            editor.putInt("NUM_ROUNDS", 17);
            editor.commit();
        }

        // high score group 8
        if (group == 8) {
            // levels 1 and 2
            SharedPreferences highScore1Prefs = getSharedPreferences("HIGHSCORE81", MODE_PRIVATE);
            SharedPreferences highScore2Prefs = getSharedPreferences("HIGHSCORE82", MODE_PRIVATE);
            highScore1 = highScore1Prefs.getInt("HIGHSCORE81", 0);
            highScore2 = highScore2Prefs.getInt("HIGHSCORE82", 0);
            levelColor = "#FFD24D";

            // update settings
            SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Category 8 is fixed at 11 rounds, rewritten on each open.
            editor.putInt("NUM_ROUNDS", 11);
            editor.commit();
        }

        // high score group 9
        if (group == 9) {
            // levels 1 and 2
            SharedPreferences highScore1Prefs = getSharedPreferences("HIGHSCORE91", MODE_PRIVATE);
            SharedPreferences highScore2Prefs = getSharedPreferences("HIGHSCORE92", MODE_PRIVATE);
            highScore1 = highScore1Prefs.getInt("HIGHSCORE91", 0);
            highScore2 = highScore2Prefs.getInt("HIGHSCORE92", 0);
            levelColor = "#1F2433";

            // update settings
            SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Category 9 is fixed at 13 rounds.
            editor.putInt("NUM_ROUNDS", 13);
            editor.commit();
        }

        // high score group 11
        if (group == 11) {
            // levels 1 and 2
            SharedPreferences highScore1Prefs = getSharedPreferences("HIGHSCORE111", MODE_PRIVATE);
            SharedPreferences highScore2Prefs = getSharedPreferences("HIGHSCORE112", MODE_PRIVATE);
            highScore1 = highScore1Prefs.getInt("HIGHSCORE111", 0);
            highScore2 = highScore2Prefs.getInt("HIGHSCORE112", 0);
            levelColor = "#152D69";

            // update settings
            SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Category 11 is fixed at 11 rounds.
            editor.putInt("NUM_ROUNDS", 11);
            editor.commit();
        }

        lightColor = "#ECECFB";

        // set levels
        level1Button = (Button) findViewById(R.id.level1Btn);
        // Registering this activity routes taps to onClick.
        level1Button.setOnClickListener(this);

        level2Button = (Button) findViewById(R.id.level2Btn);
        level2Button.setOnClickListener(this);


        // format high score result
        NumberFormat highScoreFormat = NumberFormat.getIntegerInstance();
        // The integer format uses the default locale's grouping, e.g. 12345 becomes 12,345 in an
        // English locale.
        String formattedScore1 = highScoreFormat.format(highScore1);
        String formattedScore2 = highScoreFormat.format(highScore2);

        // SRC fills the button background with the category's solid color; onClick later applies
        // DARKEN on tap.
        level1Button.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.SRC);
        level2Button.getBackground().setColorFilter(Color.parseColor(levelColor), PorterDuff.Mode.SRC);

        // labels
        levelLabel = (String) getText(R.string.Level);
        highScoreLabel = (String) getText(R.string.HighScore);

        // set text
        level1Button.setText("\n" + levelLabel + " 1\n\n" + highScoreLabel + "\n" + formattedScore1);
        // Button text runs as a blank line, the Level label and number, a blank line, the high
        // score label, then the formatted score.
        level2Button.setText("\n" + levelLabel + " 2\n\n" + highScoreLabel + "\n" + formattedScore2);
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
                // CLEAR_TOP removes activities above an existing CategoryActivity in the task
                // instead of stacking another copy.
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
                // Signed-out users get a dialog instead; these cases do not call finish(), so this
                // screen stays open.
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
        // Items not matched above go to the base class.
        return super.onOptionsItemSelected(item);

    }
}
