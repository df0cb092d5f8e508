/*
 * Shows eleven category pictures. Tapping one stores that category's number and opens the level
 * screen for its group. onCreate decodes each picture synchronously through ImageLoader and
 * registers this activity as the click listener for every image. onDestroy recycles all eleven
 * bitmaps. onClick writes the chosen number under "CATEGORY" in the "SETTINGS" preferences, dims
 * the tapped image, starts the level screen and finishes this screen. The answers and level
 * screens later read that stored number. The options menu leads to wallpapers, settings, and the
 * games leaderboards and achievements, with a dialog when no account is signed in.
 */
package co.zenvotix.dogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener
{
   final int defaultRequestCode = 7000;
   /**
    * Request code for the leaderboard and achievements screens launched from the success
    * listeners.
    */
   final int activityRequestCode = 7001;
   /**
    * The eleven image views and bitmaps are paired by number. Each bitmap is set in onCreate and
    * recycled and nulled in onDestroy, so every pair must be filled in onCreate before onDestroy
    * can run.
    */
   ImageView categoryImage1;
   ImageView categoryImage2;
   ImageView categoryImage3;
   ImageView categoryImage4;
   ImageView categoryImage5;
   ImageView categoryImage6;
   ImageView categoryImage7;
   ImageView categoryImage8;
   ImageView categoryImage9;
   ImageView categoryImage10;
   ImageView categoryImage11;
   Bitmap categoryBitmap1;
   Bitmap categoryBitmap2;
   Bitmap categoryBitmap3;
   Bitmap categoryBitmap4;
   Bitmap categoryBitmap5;
   Bitmap categoryBitmap6;
   Bitmap categoryBitmap7;
   Bitmap categoryBitmap8;
   Bitmap categoryBitmap9;
   Bitmap categoryBitmap10;
   Bitmap categoryBitmap11;
   /**
    * Used by the menu handlers; onClick declares its own local intent instead.
    */
   Intent intent;

   private boolean isSignedIn()
   {
      return GoogleSignIn.getLastSignedInAccount(this) != null;
   }

   /**
    * The leaderboard intent comes back asynchronously, and the screen opens only when the task
    * succeeds; on failure no listener runs and the user sees nothing. The account is looked up
    * again here, so callers check isSignedIn first.
    */
   private void showLeaderboards()
   {
      Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(R.string.leaderboard_high_scores)).addOnSuccessListener(new OnSuccessListener<Intent>()
      {
         @Override
         public void onSuccess(Intent intent)
         {
            startActivityForResult(intent, activityRequestCode);
         }
      });
   }
   
   /**
    * Works like showLeaderboards, but for the achievements screen; it also relies on the caller's
    * sign-in check.
    */
   private void showAchievements()
   {
     Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>()
     {
        @Override
        public void onSuccess(Intent intent)
        {
           startActivityForResult(intent, activityRequestCode);
        }
     });
   }
   
   /**
    * A one-button dialog titled with the app name, used when the games screens cannot open; the OK
    * button only dismisses it.
    */
   public void showMessage(String text)
   {
      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      alertDialog.setTitle(R.string.app_name);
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
   
   /**
    * Leaves through the normal back handling and then plays the slide-left animation, which
    * mirrors the slide-right used when moving forward.
    */
   @Override
   public void onBackPressed()
   {
      super.onBackPressed();
      
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   }
   
   /**
    * Each case follows the same three steps: save the category, dim the tapped image, then choose
    * the level screen. The grouping is 1 and 3 to LevelsActivityb; 7, 8, 9 and 11 to
    * LevelsActivity; 4 and 10 to LevelsActivity2; 2 to LevelsActivity3b; 5 and 6 to
    * LevelsActivity3. AnswersActivity repeats this grouping to choose its back target, so both
    * must change together.
    */
   @Override
   public void onClick(View view)
   {
      Intent intent;
      switch(view.getId())
      {
         case R.id.image1:
            SharedPreferences settings1 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = settings1.edit();
            editor1.putInt("CATEGORY",1); 
            // commit writes to storage synchronously before the next screen starts, so a screen
            // that reads "CATEGORY" right away gets the new number.
            editor1.commit();
            
            // MULTIPLY with grey 225 scales every colour channel by 225/255, roughly 88 percent.
            // For example, a channel value of 200 becomes about 176, which gives visible feedback
            // on the tap.
            categoryImage1.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivityb.class);   
            break;
            
         case R.id.image3:
            SharedPreferences settings3 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor3 = settings3.edit();
            editor3.putInt("CATEGORY",3); 
            editor3.commit();
            
            categoryImage3.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivityb.class);   
            break;
            
         case R.id.image8:
            SharedPreferences settings8 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor8 = settings8.edit();
            editor8.putInt("CATEGORY",8); 
            editor8.commit();
            
            categoryImage8.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity.class);   
            break;
            
         case R.id.image9:
            SharedPreferences settings9 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor9 = settings9.edit();
            editor9.putInt("CATEGORY",9); 
            editor9.commit();
            
            categoryImage9.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity.class);   
            break;
            
         case R.id.image11:
            SharedPreferences settings11 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor11 = settings11.edit();
            editor11.putInt("CATEGORY",11); 
            editor11.commit();
            
            categoryImage11.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity.class);   
            break;
            
         case R.id.image7:
            SharedPreferences settings7 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor7 = settings7.edit();
            editor7.putInt("CATEGORY",7); 
            editor7.commit();
            
            categoryImage7.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity.class);   
            break;
            
         case R.id.image4:
            SharedPreferences settings4 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor4 = settings4.edit();
            editor4.putInt("CATEGORY",4); 
            editor4.commit();
            
            categoryImage4.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity2.class);   
            break;
            
         case R.id.image10:
            SharedPreferences settings10 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor10 = settings10.edit();
            editor10.putInt("CATEGORY",10); 
            editor10.commit();
            
            categoryImage10.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity2.class);     
            break;
            
         case R.id.image2:
            SharedPreferences settings2 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = settings2.edit();
            editor2.putInt("CATEGORY",2); 
            editor2.commit();
            
            categoryImage2.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity3b.class);     
            break;
            
         case R.id.image5:
            SharedPreferences settings5 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor5 = settings5.edit();
            editor5.putInt("CATEGORY",5); 
            editor5.commit();
            
            categoryImage5.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity3.class);     
            break;
            
         case R.id.image6:
            SharedPreferences settings6 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor editor6 = settings6.edit();
            editor6.putInt("CATEGORY",6); 
            editor6.commit();
            
            categoryImage6.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
            
            intent = new Intent(this, LevelsActivity3.class);     
            break;

         // A click from any other view returns here, so the local intent is always assigned when
         // the code reaches startActivityForResult.
         default:
            return;
      }
      
      // The level screen is started and this screen is then finished, so this screen does not stay
      // in the back stack; the slide-right animation marks forward movement.
      startActivityForResult(intent, 1);
      finish();
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {   
      super.onCreate(savedInstanceState);
      // Requests a garbage collection before the eleven bitmaps are decoded; the VM is free to
      // ignore the request.
      System.gc();
      
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.category);
      setTitle(R.string.Play);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      categoryImage1 = (ImageView) findViewById(R.id.image1);
      categoryBitmap1 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category1);
      categoryImage1.setImageBitmap(categoryBitmap1);
      // Every image shares this activity as its listener, and onClick tells them apart by view id.
      categoryImage1.setOnClickListener(this);
      
      categoryImage2 = (ImageView) findViewById(R.id.image2);
      categoryBitmap2 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category2);
      categoryImage2.setImageBitmap(categoryBitmap2);
      categoryImage2.setOnClickListener(this);
      
      categoryImage3 = (ImageView) findViewById(R.id.image3);
      categoryBitmap3 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category3);
      categoryImage3.setImageBitmap(categoryBitmap3);
      categoryImage3.setOnClickListener(this);
      
      categoryImage4 = (ImageView) findViewById(R.id.image4);
      categoryBitmap4 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category4);
      categoryImage4.setImageBitmap(categoryBitmap4);
      categoryImage4.setOnClickListener(this);
      
      categoryImage5 = (ImageView) findViewById(R.id.image5);
      categoryBitmap5 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category5);
      categoryImage5.setImageBitmap(categoryBitmap5);
      categoryImage5.setOnClickListener(this);
      
      categoryImage6 = (ImageView) findViewById(R.id.image6);
      categoryBitmap6 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category6);
      categoryImage6.setImageBitmap(categoryBitmap6);
      categoryImage6.setOnClickListener(this);
      
      categoryImage7 = (ImageView) findViewById(R.id.image7);
      categoryBitmap7 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category7);
      categoryImage7.setImageBitmap(categoryBitmap7);
      categoryImage7.setOnClickListener(this);
      
      categoryImage8 = (ImageView) findViewById(R.id.image8);
      categoryBitmap8 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category8);
      categoryImage8.setImageBitmap(categoryBitmap8);
      categoryImage8.setOnClickListener(this);
   
      categoryImage9 = (ImageView) findViewById(R.id.image9);
      categoryBitmap9 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category9);
      categoryImage9.setImageBitmap(categoryBitmap9);
      categoryImage9.setOnClickListener(this);
      
      categoryImage10 = (ImageView) findViewById(R.id.image10);
      categoryBitmap10 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category10);
      categoryImage10.setImageBitmap(categoryBitmap10);
      categoryImage10.setOnClickListener(this);
      
      categoryImage11 = (ImageView) findViewById(R.id.image11);
      categoryBitmap11 = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.category11);
      categoryImage11.setImageBitmap(categoryBitmap11);
      categoryImage11.setOnClickListener(this);
   }
   
   @Override 
   public boolean onCreateOptionsMenu(Menu menu)
   {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.other_menu_p, menu);
     
      return true;
   }
   
   /**
    * Recycling frees each bitmap's pixel memory right away, and nulling the fields drops the
    * activity's references to them. The order is fixed: bitmaps one to eleven, then a collection
    * request.
    */
   @Override
   public void onDestroy()
   {
      super.onDestroy();
      
      categoryBitmap1.recycle();
      categoryBitmap1 = null;
      categoryBitmap2.recycle();
      categoryBitmap2 = null;
      categoryBitmap3.recycle();
      categoryBitmap3 = null;
      categoryBitmap4.recycle();
      categoryBitmap4 = null;
      categoryBitmap5.recycle();
      categoryBitmap5 = null;
      categoryBitmap6.recycle();
      categoryBitmap6 = null;
      categoryBitmap7.recycle();
      categoryBitmap7 = null;
      categoryBitmap8.recycle();
      categoryBitmap8 = null;
      categoryBitmap9.recycle();
      categoryBitmap9 = null;
      categoryBitmap10.recycle();
      categoryBitmap10 = null;
      categoryBitmap11.recycle();
      categoryBitmap11 = null;
      
      System.gc();
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch(item.getItemId())
      {       
         // Up simply finishes this screen and plays the same backward animation as the back key.
         case android.R.id.home:
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true; 
            
         // Wallpapers and settings are both started with CLEAR_TOP, and this screen then finishes,
         // so returning from them does not come back here.
         case R.id.wallpapers:
           intent = new Intent(this, WallpapersActivity.class);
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
            
         // Play is consumed with no action; returning true keeps it from reaching the default
         // handler.
         case R.id.play:
            
            return true;
            
         case R.id.settings:
            intent = new Intent(this, SettingsActivity.class);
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
