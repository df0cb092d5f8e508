/*
 * Shared navigation of the screens that extend it; each supplies backIntent. open starts the next
 * screen and finishes the current one, so screens replace each other. The back key and the up
 * arrow both go through onBackPressed to backIntent, with CLEAR_TOP and the reverse slide. The
 * play, settings and gallery menu items open their screens the same way. The leaderboard and
 * achievements items open Play Games screens only when a Google account is signed in, and
 * otherwise show a dialog.
 */
package co.zenvotix.dogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The menu, up and back of the levels, results, settings and gallery screens: the menu moves
 * between screens as the other screens' menus do, and back and up return to backIntent.
 */
public abstract class MenuActivity extends AppCompatActivity {
    /**
     * Request code for the Play Games screens, apart from the 500 that open uses.
     */
    final int requestCode = 7001;
    /**
     * One listener serves both the leaderboard and the achievements task, starting whichever
     * intent the Games client hands back.
     */
    private final OnSuccessListener<Intent> showGamesScreen = new OnSuccessListener<Intent>() {
        @Override
        public void onSuccess(Intent intent) {
            startActivityForResult(intent, requestCode);
        }
    };

    /**
     * The screen that back and up lead to.
     */
    abstract Intent backIntent();

    /**
     * Starts the next screen in place of this one, sliding the given way.
     */
    void open(Intent nextIntent, int enterAnim, int exitAnim) {
        // finish right after starting takes this screen off the stack, so coming back to it goes
        // through the next screen's own back path.
        startActivityForResult(nextIntent, 500);
        finish();
        // Called after the start and finish so the given slides replace the default transition for
        // this switch.
        overridePendingTransition(enterAnim, exitAnim);
    }

    private void openFromMenu(Class<?> screen) {
        Intent nextIntent = new Intent(this, screen);
        // CLEAR_TOP removes any screens above the target if it is already in the task, so repeated
        // menu use does not pile up copies.
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open(nextIntent, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void showMessage(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent nextIntent = backIntent();
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sliding in from the left and out to the right mirrors the forward slide that open uses
        // elsewhere.
        open(nextIntent, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu_p2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Play Games screens open only for a signed-in Google account, and only on success.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same route as the back key.
                onBackPressed();
                return true;
            case R.id.play:
                openFromMenu(CategoryActivity.class);
                return true;
            case R.id.settings:
                openFromMenu(SettingsActivity.class);
                return true;
            case R.id.wallpapers:
                openFromMenu(WallpapersActivity.class);
                return true;
            case R.id.leaderboard:
                if (account != null) {
                    // The leaderboard is named by the leaderboard_high_scores string resource.
                    Games.getLeaderboardsClient(this, account).getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
                            .addOnSuccessListener(showGamesScreen);
                } else {
                    showMessage(getString(R.string.leaderboards_not_available));
                }
                return true;
            case R.id.achievements:
                if (account != null) {
                    Games.getAchievementsClient(this, account).getAchievementsIntent().addOnSuccessListener(showGamesScreen);
                } else {
                    showMessage(getString(R.string.achievements_not_available));
                }
                return true;
            default:
                // Items this menu does not handle go to AppCompatActivity.
                return super.onOptionsItemSelected(item);
        }
    }
}
