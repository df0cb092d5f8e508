/*
 * Sound switch and a way to the rules. The checkbox shows SOUNDCHECK from its own preferences file
 * and writes 1 or 2 to it on each change, which the quiz and results screens read later. The rules
 * button replaces this screen with RulesActivity, and back returns to CategoryActivity.
 */
package co.zenvotix.dogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Turns the game's sounds on and off (SOUNDCHECK 1 on, 2 off, as QuestionActivity reads it) and
 * leads to the rules.
 */
public class SettingsActivity extends MenuActivity {

    @Override
    Intent backIntent() {
        return new Intent(this, CategoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings);
        setTitle(R.string.Settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Final so the listener below can write to the same preferences.
        final SharedPreferences sound = getSharedPreferences("SOUNDCHECK", MODE_PRIVATE);
        CheckBox soundCheck = (CheckBox) findViewById(R.id.soundCheck);
        // Anything but 2, a missing value included, shows as on, the same test EndgameActivity
        // makes before playing.
        soundCheck.setChecked(sound.getInt("SOUNDCHECK", 1) != 2);
        soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SharedPreferences.Editor editor = sound.edit();
                // commit saves at once, so the next quiz started already hears or skips its
                // sounds.
                editor.putInt("SOUNDCHECK", isChecked ? 1 : 2);
                editor.commit();
            }
        });

        findViewById(R.id.rulesBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(SettingsActivity.this, RulesActivity.class), R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
