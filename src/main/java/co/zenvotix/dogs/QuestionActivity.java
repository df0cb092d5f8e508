/*
 * Shows one quiz question from the LevelQueue that the application object holds. Each instance
 * calls takeNext once in onCreate and shows the item's image and answer options. A tap scores the
 * answer: a correct-or-wrong sound plays unless SOUNDCHECK is 2, a coloured toast appears, and the
 * queue records the result. The screen then relaunches itself for the next question, or after a
 * 1.5 s progress dialog opens EndgameActivity once the queue reports finished. The back key is
 * intercepted, so the quiz can only end through the question flow.
 */
package co.zenvotix.dogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import co.zenvotix.dogs.util.TextFormatter;
import co.zenvotix.dogs.game.Item;
import co.zenvotix.dogs.game.LevelQueue;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class QuestionActivity extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy, so each instance owns its own pair.
     */
    MediaPlayer incorrectSound, correctSound;
    private Item question;
    /**
     * Shared queue owned by DogsApplication; every instance of this screen works on the same
     * object.
     */
    private LevelQueue quiz;
    private ProgressBar progressBar;
    String selectedAnswer;
    int questionNumber;
    int totalCount;
    String title;
    Bitmap image;

    /**
     * Shows the image only when Item.hasImage accepts the item's image name, otherwise removes the
     * ImageView from layout.
     */
    private void setupQuestion() {
        ImageView questionImage = (ImageView) findViewById(R.id.geographyImage);

        // Check if the question has an image and display
        // it on the screen.
        if (Item.hasImage(question.getImage())) {
            String imageName = question.getImage();

            String uri = "drawable://"
                    + getResources().getIdentifier(imageName, "drawable", DogsApplication.getAppContext().getPackageName());

            // Loads synchronously on the UI thread; the bitmap stays in a field so onDestroy can
            // recycle it.
            image = ImageLoader.getInstance().loadImageSync(uri);
            questionImage.setImageBitmap(image);
        } else {
            questionImage.setVisibility(View.GONE);
        }

        // Grab the possible answers from the question, and
        // set the list view to have them as options.
        List<String> answers = question.getOptions();
        ListView list = (ListView) findViewById(R.id.list);
        // The options list feeds the adapter as is, so each row's text is exactly what
        // handleAnswer compares.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.simplerow, answers));
        TextFormatter.format(list);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView text = (TextView) view;
                selectedAnswer = text.getText().toString();

                // Navigation happens only after an answer has been scored.
                if (!handleAnswer()) {
                    return;
                }
                // One scored answer per screen: a second quick tap must not score or navigate again.
                parent.setOnItemClickListener(null);

                // On the last answer, the progress dialog covers a 1.5 s delay before
                // EndgameActivity. Otherwise a fresh instance takes the next question, and
                // finishing this one keeps the back stack from growing.
                if (quiz.isFinished()) {
                    final String message = getResources().getString(R.string.Calculating);
                    final ProgressDialog progressDialog = ProgressDialog.show(QuestionActivity.this, "", message, true);
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), EndgameActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 1500);
                } else {
                    Intent intent = new Intent(QuestionActivity.this, QuestionActivity.class);
                    startActivityForResult(intent, 500);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            }
        });
    }

    /**
     * Returns false only when no answer text was captured; otherwise it scores the answer and
     * returns true. SOUNDCHECK defaults to 1, and only the value 2 silences playback.
     */
    private boolean handleAnswer() {
        SharedPreferences sound = getSharedPreferences("SOUNDCHECK", MODE_PRIVATE);
        int soundpref = sound.getInt("SOUNDCHECK", 1);

        if (selectedAnswer == null) {
            return false;
        }

        // Case-insensitive, so an option "beagle" matches the answer "Beagle".
        if (question.getAnswer().equalsIgnoreCase(selectedAnswer)) {
            if (soundpref != 2) {
                correctSound.start();
            }

            // Correct answers go to incrementCompleted and wrong ones to incrementSkipped on the
            // shared queue.
            quiz.incrementCompleted();
            String text = (String) getText(R.string.Correct);
            int duration = Toast.LENGTH_SHORT;
            final Toast toast = Toast.makeText(getApplicationContext(), text, duration);
            TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
            toastTextView.setTextColor(Color.GREEN);
            // Pinned 265 px below the top centre and cancelled after 1000 ms, sooner than
            // LENGTH_SHORT would close it.
            toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 265);
            toast.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    toast.cancel();
                }
            }, 1000);
        } else {
            if (soundpref != 2) {
                incorrectSound.start();
            }

            quiz.incrementSkipped();
            String text = (String) getText(R.string.Incorrect);
            int duration = Toast.LENGTH_SHORT;
            final Toast toast = Toast.makeText(getApplicationContext(), text, duration);
            TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
            toastTextView.setTextColor(Color.RED);
            toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 265);
            toast.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    toast.cancel();
                }
            }, 1000);
        }

        return true;
    }

    /**
     * The only button has a null listener, so it just closes the dialog and nothing else happens.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(getString(R.string.BackNo)).setPositiveButton(android.R.string.yes, null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (incorrectSound != null) incorrectSound.reset();
        // MediaPlayer.create returns a player already prepared, so start can be called directly
        // when an answer is scored.
        incorrectSound = MediaPlayer.create(this, R.raw.incorrect);
        if (correctSound != null) correctSound.reset();
        correctSound = MediaPlayer.create(this, R.raw.correct);

        setContentView(R.layout.question);
        String group;
        String level;
        String lang = Locale.getDefault().getLanguage();

        group = (String) getText(R.string.Group);
        int grp = getSharedPreferences("SETTINGS", MODE_PRIVATE).getInt("CATEGORY", 1);
        level = (String) getText(R.string.Leveltxt);
        int lev = getSharedPreferences("LEVEL", MODE_PRIVATE).getInt("LEVEL", 1);
        // Example: labels "Group" and "Level" with category 3 and level 1 give "Group 3 Level 1".
        title = group + " " + grp + " " + level + " " + lev;

        if (lang.equals("ja")) {
            // In Japanese the number comes before the group label, giving "3Group Level 1".
            title = grp + group + " " + level + " " + lev;
        }

        setTitle(title);
        quiz = ((DogsApplication) this.getApplication()).getDataStore();
        // Each onCreate takes exactly one item from the shared queue.
        question = quiz.takeNext();
        questionNumber = quiz.getPosition();
        totalCount = quiz.getTotal();
        // Counter reads position over total, e.g. "4/23", and the progress bar uses the same two
        // numbers.
        TextView tv = (TextView) findViewById(R.id.questionNum);
        tv.setText(questionNumber + "/" + totalCount);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(questionNumber);
        progressBar.setMax(totalCount);
        setupQuestion();
    }

    /**
     * Recycles the question bitmap and releases both players, which each new instance creates
     * again.
     */
    public void onDestroy() {
        super.onDestroy();
        if (image != null) {
            image.recycle();
            image = null;
        }
        correctSound.release();
        incorrectSound.release();
        System.gc();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and only shows the notice dialog, so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
