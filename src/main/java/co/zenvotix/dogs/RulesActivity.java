/*
 * Shows the rules screen from three string resources, the second rendered as HTML with tappable
 * links. Back and the up arrow both return to SettingsActivity with a backward slide. The menu
 * opens wallpapers, categories or settings with a forward slide. Every navigation uses CLEAR_TOP
 * and finishes this screen.
 */
package co.zenvotix.dogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

public class RulesActivity extends AppCompatActivity {
    /**
     * Reused for each navigation target.
     */
    Intent nextIntent;

    /**
     * super.onBackPressed is not called; finish() ends this screen after SettingsActivity is
     * launched.
     */
    public void onBackPressed() {
        nextIntent = new Intent(this, SettingsActivity.class);
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(nextIntent, 500);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rules);
        setTitle(R.string.Rules);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The three rules texts are read as plain strings before being set on their views.
        String RulesText1S = (String) getText(R.string.RulesText);
        String RulesText2S = (String) getText(R.string.RulesText2);
        String RulesText3S = (String) getText(R.string.RulesText3);
        TextView RulesText1 = (TextView) findViewById(R.id.rulesText1);
        RulesText1.setText(RulesText1S);

        TextView RulesText2 = (TextView) findViewById(R.id.rulesText2);
        // Html.fromHtml turns the markup into spans, and LinkMovementMethod makes the links
        // respond to taps. The other two texts are shown as is.
        RulesText2.setText(Html.fromHtml(RulesText2S));
        RulesText2.setMovementMethod(LinkMovementMethod.getInstance());

        TextView RulesText3 = (TextView) findViewById(R.id.rulesText3);
        RulesText3.setText(RulesText3S);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.other_menu_s2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.wallpapers:
                nextIntent = new Intent(this, WallpapersActivity.class);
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
            case R.id.settings:
                nextIntent = new Intent(this, SettingsActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case android.R.id.home:
                nextIntent = new Intent(this, SettingsActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(nextIntent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
