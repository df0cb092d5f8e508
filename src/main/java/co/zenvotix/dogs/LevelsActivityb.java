/*
 * Lets the player pick a quiz level for the category stored in SETTINGS/CATEGORY, with each button
 * showing that level's saved high score. onCreate sets the title, theme colour and high-score
 * files for the group, and writes the group's round count to SETTINGS/NUM_ROUNDS before any button
 * can be tapped. A tap stores LEVEL and loads that many questions from DatabaseHelper for the
 * category and level. It wraps them in a LevelQueue, hands the queue to DogsApplication, then
 * replaces this screen with QuestionActivity. The menu opens other screens, or the Play Games
 * leaderboard and achievements when a Google account is cached.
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
 * The activity is its own click listener, so both level buttons share one onClick that dispatches
 * on the view id.
 */
public class LevelsActivityb extends AppCompatActivity implements View.OnClickListener {
    /**
     * Category number read once in onCreate; only values 1 and 3 select a title, scores and theme.
     */
    int group;

    Intent nextIntent;
    /**
     * Set in onClick before loadQuestions runs, because loadQuestions passes this field to the
     * database query.
     */
    int level;
    String screenTitle;
    int highScore1;
    int highScore2;
    /**
     * Hex colour string chosen per group in onCreate and parsed with Color.parseColor each time a
     * button is tinted.
     */
    String themeColor;
    String highlightColor;
    Button level1Button;
    Button level2Button;
    String levelLabel;
    String highScoreLabel;
    /**
     * Request code used when launching the Play Games leaderboard and achievements screens.
     */
    final int gamesRequestCode = 7001;

    /**
     * Reads the category and round count from SETTINGS, queries the helper with the current level,
     * and closes the helper before returning. Example: group 1, level 2 asks for 23 questions,
     * because onCreate stored NUM_ROUNDS 23.
     */
    private List<Item> loadQuestions() {
        int groupNum = getCategory();
        int numRounds = getRoundCount();
        DatabaseHelper db = new DatabaseHelper(this);
        List<Item> result = db.getQuestions(groupNum, level, numRounds);
        db.close();

        return result;
    }

    private int getCategory() {
        // Falls back to category 1 when none has been stored.
        return getSharedPreferences("SETTINGS", MODE_PRIVATE).getInt("CATEGORY", 1);
    }

    private int getRoundCount() {
        // The default 20 applies only while NUM_ROUNDS has never been written; onCreate overwrites
        // it for groups 1 and 3.
        return getSharedPreferences("SETTINGS", MODE_PRIVATE).getInt("NUM_ROUNDS", 20);
    }

    /**
     * Any cached Google account counts as signed in; the two Play Games helpers pass that account
     * straight to their clients, so callers check this first.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Fetches the high-score leaderboard intent asynchronously and launches it only in the success
     * callback.
     */
    private void showLeaderboards() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, gamesRequestCode);
                    }
                });
    }

    private void showAchievements() {
        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, gamesRequestCode);
                    }
                });
    }

    /**
     * Shows a dialog titled with the app name whose single OK button only dismisses it. Used when
     * the Play Games screens can't be opened.
     */
    public void showMessage(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * super.onBackPressed already finishes this activity; the explicit launch then returns to
     * CategoryActivity with a backward slide.
     */
    public void onBackPressed() {
        super.onBackPressed();
        nextIntent = new Intent(this, CategoryActivity.class);
        startActivityForResult(nextIntent, 500);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.level1Btn:
                // Set the question difficulty level
                level = 1;
                // commit writes synchronously, so QuestionActivity can read LEVEL for its title as
                // soon as it starts.
                SharedPreferences.Editor lval = getSharedPreferences("LEVEL", MODE_PRIVATE).edit();
                lval.putInt("LEVEL", level);
                lval.commit();
                List<Item> qs = loadQuestions();
                // Create a queue for questions
                LevelQueue quiz = new LevelQueue();
                // The queue goes to the application object rather than the Intent.
                // QuestionActivity fetches it from there in every instance.
                quiz.setItems(qs);

                // Set the number of rounds for the quiz
                quiz.setTotal(getRoundCount());

                // Put the data store in the application object
                ((DogsApplication) this.getApplication()).setDataStore(quiz);

                // DARKEN with the theme colour marks the tapped button before the screen changes.
                level1Button.getBackground().setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.DARKEN);
                nextIntent = new Intent(this, QuestionActivity.class);
                startActivityForResult(nextIntent, 500);
                // Finishing removes the level screen, so it is not left behind the quiz.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;


            // Mirrors the level 1 case with level 2. Both cases must leave LEVEL and the
            // application's queue set before QuestionActivity starts.
            case R.id.level2Btn:
                // set the question difficulty level
                level = 2;
                SharedPreferences.Editor level2val = getSharedPreferences("LEVEL", MODE_PRIVATE).edit();
                level2val.putInt("LEVEL", level);
                level2val.commit();

                List<Item> qs2 = loadQuestions();
                LevelQueue quiz2 = new LevelQueue();
                quiz2.setItems(qs2);

                // Set the number of rounds for the quiz
                quiz2.setTotal(getRoundCount());

                //put the data store in the application object
                ((DogsApplication) this.getApplication()).setDataStore(quiz2);

                level2Button.getBackground().setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.DARKEN);

                nextIntent = new Intent(this, QuestionActivity.class);
                startActivityForResult(nextIntent, 500);

                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //GroupNames.
        group = getCategory();

        // Any other category leaves screenTitle, themeColor and both scores unset.
        if (group == 1) {
            screenTitle = (String) getText(R.string.Group1);
        } else if (group == 3) {
            screenTitle = (String) getText(R.string.Group3);
        }
        // inflate layout.
        setContentView(R.layout.levelsb);
        setTitle(screenTitle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (group == 1) {
            // Each category and level has its own preferences file, with file name and key both
            // HIGHSCORE plus group digit and level digit; for example, HIGHSCORE12 is group 1,
            // level 2. Unplayed levels read 0.
            SharedPreferences settings = getSharedPreferences("HIGHSCORE11", MODE_PRIVATE);
            SharedPreferences settings2 = getSharedPreferences("HIGHSCORE12", MODE_PRIVATE);
            highScore1 = settings.getInt("HIGHSCORE11", 0);
            highScore2 = settings2.getInt("HIGHSCORE12", 0);
            themeColor = "#728B2F";
            SharedPreferences gen = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor edit = gen.edit();
            // Written here so getRoundCount returns 23 for group 1 and 17 for group 3 when a level
            // is tapped.
            edit.putInt("NUM_ROUNDS", 23);
            edit.commit();
        } else if (group == 3) {
            SharedPreferences settings = getSharedPreferences("HIGHSCORE31", MODE_PRIVATE);
            SharedPreferences settings2 = getSharedPreferences("HIGHSCORE32", MODE_PRIVATE);
            highScore1 = settings.getInt("HIGHSCORE31", 0);
            highScore2 = settings2.getInt("HIGHSCORE32", 0);
            themeColor = "#0C7913";
            SharedPreferences gen = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor edit = gen.edit();
            edit.putInt("NUM_ROUNDS", 17);
            edit.commit();
        }
        highlightColor = "#ECECFB";


        level1Button = (Button) findViewById(R.id.level1Btn);
        level1Button.setOnClickListener(this);
        level2Button = (Button) findViewById(R.id.level2Btn);
        level2Button.setOnClickListener(this);

//		Display our scores from each level.
        String highScore1S = NumberFormat.getIntegerInstance().format(highScore1);
        // The integer format groups digits for the default locale, e.g. 1234 becomes "1,234" in
        // English.
        String highScore2S = NumberFormat.getIntegerInstance().format(highScore2);
        // SRC mode paints the theme colour over the whole button background.
        level1Button.getBackground().setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC);
        level2Button.getBackground().setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC);
        levelLabel = (String) getText(R.string.Level);
        highScoreLabel = (String) getText(R.string.HighScore);
        // Produces five lines; with English labels and a score of 1234 they are blank, "Level 1",
        // blank, "High Score", "1,234".
        level1Button.setText("\n" + levelLabel + " 1\n\n" + highScoreLabel + "\n" + highScore1S);
        level2Button.setText("\n" + levelLabel + " 2\n\n" + highScoreLabel + "\n" + highScore2S);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.other_menu_p2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each navigation case launches its target with CLEAR_TOP and finishes this screen. Home
        // slides backward, the other destinations slide forward.
        switch (item.getItemId()) {
            case android.R.id.home:
                nextIntent = new Intent(this, CategoryActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
            case R.id.wallpapers:
                nextIntent = new Intent(this, WallpapersActivity.class);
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
            case R.id.play:
                nextIntent = new Intent(this, CategoryActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case R.id.leaderboard:
                // Without a cached account, a message replaces the Play Games screen.
                if (isSignedIn()) {
                    showLeaderboards();
                } else {
                    showMessage(getString(R.string.leaderboards_not_available));
                }
                return true;
            case R.id.achievements:
                if (isSignedIn()) {
                    showAchievements();
                } else {
                    showMessage(getString(R.string.achievements_not_available));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
