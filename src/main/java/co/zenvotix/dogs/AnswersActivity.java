/*
 * Shows the answers for the current quiz and sends the user back to the level screen that matches
 * the saved category, or on to other screens from the menu. onCreate reads the category from the
 * "SETTINGS" preferences to pick backTarget, shows the LevelQueue held by the application, and
 * loads an interstitial ad only when the "ULEVELS" count is zero. The back key and the Up button
 * both start backTarget with FLAG_ACTIVITY_CLEAR_TOP and then finish this screen; only the back
 * key also tries to show the ad. The leaderboard and achievement items open the games screens when
 * a signed-in account exists, and show a dialog otherwise.
 */
package co.zenvotix.dogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import co.zenvotix.dogs.game.LevelQueue;
import co.zenvotix.dogs.util.TextFormatter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class AnswersActivity extends AppCompatActivity
{
   /**
    * Request code for the leaderboard and achievements screens; every other launch from this
    * screen uses 500.
    */
   final int requestCode = 7001;
   /**
    * Created in onCreate only when unlockedLevels is zero and null otherwise; showInterstitialAd
    * repeats that same check before it touches the field.
    */
   private InterstitialAd interstitialAd;
   Intent intent;
   /**
    * Class name for back and Up navigation. onCreate overwrites it for categories 1 to 11, and any
    * other saved value leaves this starting string in place.
    */
   String backTarget = "CategoryActivity";
   int category;
   SharedPreferences levelPrefs;
   /**
    * Read from the "ULEVELS" preferences. Zero means an ad is loaded and may be shown; any other
    * value turns ads off on this screen.
    */
   int unlockedLevels;

   /**
    * Returns 1 when no category has been stored, so navigation then goes to LevelsActivityb.
    */
   private int getSavedCategory()
   {
      SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
      return (settings.getInt("CATEGORY", 1));
   }

   private boolean isSignedIn()
   {
      return GoogleSignIn.getLastSignedInAccount(this) != null;
   }

   /**
    * The leaderboard intent arrives asynchronously, and the screen opens only in the success
    * listener; if the task fails, nothing is shown. Callers check isSignedIn first because the
    * account is fetched again here and handed to the client.
    */
   private void showLeaderboards()
   {
      Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(R.string.leaderboard_high_scores)).addOnSuccessListener(new OnSuccessListener<Intent>()
      {
         @Override
         public void onSuccess(Intent intent)
         {
            startActivityForResult(intent, requestCode);
         }
      });
   }
   
   private void showAchievements()
   {
     Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>()
     {
         @Override
         public void onSuccess(Intent intent)
         {
            startActivityForResult(intent, requestCode);
         }
      });
   }
      
   /**
    * Shows the ad only if it has finished loading by the time the user leaves; an ad that is still
    * loading is skipped, not queued.
    */
   public void showInterstitialAd()
   {
      if(unlockedLevels == 0)
            if (interstitialAd.isLoaded())
               interstitialAd.show();
   }
   
   public void showMessage(String text)
   {
      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      alertDialog.setMessage(text);
      alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
      {
         @Override
         public void onClick(DialogInterface dialog, int which)
         {
            dialog.dismiss();
         }
      });
      alertDialog.show();
   }
   
   @Override
   public void onBackPressed()
   {
      // The target is set by class name because backTarget is a string chosen at run time;
      // CLEAR_TOP makes the system reuse that screen if it is already in the task.
      intent = new Intent();
      intent.setClassName("co.zenvotix.dogs", backTarget);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivityForResult(intent, 500);
      // The ad is shown after the next screen has been started and before this one finishes; Up
      // navigation skips this step entirely.
      showInterstitialAd();
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {   
      super.onCreate(savedInstanceState);
      
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.answers);
      setTitle(R.string.Answers);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      
      // This mapping must match the screen that CategoryActivity.onClick opens for each category.
      // For example, category 10 is saved by image10 there and opens LevelsActivity2, and here it
      // sends the user back to LevelsActivity2.
      category = getSavedCategory();
      
      // Pick the levels screen that belongs to the saved category
      if(category == 1 || category == 3)
         backTarget = "co.zenvotix.dogs.LevelsActivityb";
      if(category == 7 || category == 8 || category == 9 || category == 11)
         backTarget = "co.zenvotix.dogs.LevelsActivity";
      if(category == 4 || category == 10)
         backTarget = "co.zenvotix.dogs.LevelsActivity2";
      if(category == 2)
         backTarget = "co.zenvotix.dogs.LevelsActivity3b";
      if(category == 5 || category == 6)
         backTarget = "co.zenvotix.dogs.LevelsActivity3";

      // This is the queue that was stored on the application through setDataStore; its items are
      // formatted into the answers text.
      LevelQueue quiz = ((DogsApplication)getApplication()).getDataStore();
      
      TextView answers = (TextView) findViewById(R.id.answers);
      answers.setText(TextFormatter.format(quiz.getItems()));
      
      levelPrefs = getSharedPreferences("ULEVELS", MODE_PRIVATE);
      // Defaults to 0 when the key is absent, so a fresh install gets ads.
      unlockedLevels = levelPrefs.getInt("ULEVELS", 0);
      if(unlockedLevels == 0)
      {
         interstitialAd = new InterstitialAd(this);
         interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
         interstitialAd.loadAd(new AdRequest.Builder().build());
      }   
   }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.other_menu_p2, menu);
      
      return true;
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch(item.getItemId())
      {
         // Each launch below starts the next screen and then finishes this one, so the answers
         // screen does not stay in the back stack.
         case R.id.play:
           intent = new Intent(this, CategoryActivity.class);
           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           startActivityForResult(intent, 500);
           finish();
           
           overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
           
           return true;
           
         case R.id.leaderboard:
            if(isSignedIn())
               showLeaderboards();
            else
               showMessage(getString(R.string.leaderboards_not_available));
            
            return true;
            
         case R.id.achievements:
            if(isSignedIn())
               showAchievements();
            else
               showMessage(getString(R.string.achievements_not_available));
            
            return true;
            
         case R.id.settings:
            intent = new Intent(this, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 500);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            
            return true;
            
         // Same navigation as the back key, but without the interstitial and without the slide
         // animation.
         case android.R.id.home:
            intent = new Intent();
            intent.setClassName("co.zenvotix.dogs", backTarget);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 500);
            finish();
            
            return true;
            
         case R.id.wallpapers:
            intent = new Intent(this, WallpapersActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 500);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         
         return true;
            
         default:
            return super.onOptionsItemSelected(item);
      }
   }
}
