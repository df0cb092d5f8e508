/*
 * Plays category 4's one level, which has three questions, through the real screens. startLevel
 * reaches QuestionActivity through LevelsActivity2. answer finds the current question's item from
 * the "n/3" counter and taps either its right option or a wrong one. Each answer starts a new
 * QuestionActivity that follow picks up, until the results screen and then the answers screen. The
 * other tests build screens directly to check the high-score rule, the back key during a quiz and
 * the sound setting.
 */
package co.zenvotix.dogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.zenvotix.dogs.game.Item;
import co.zenvotix.dogs.game.LevelQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A level played to its end: the quiz, the results, the answers, and the sound setting.
 */
public class PlayTest extends HostTest {

    /**
     * Opens category 4's levels screen (three rounds) and taps its level.
     */
    QuestionActivity startLevel() throws Exception {
        // Category 4 maps to LevelsActivity2 and has three rounds.
        prefs("SETTINGS").edit().putInt("CATEGORY", 4).commit();
        LevelsActivity2 levels = Robolectric.buildActivity(LevelsActivity2.class).setup().get();
        levels.findViewById(R.id.level1Btn).performClick();
        return follow(levels);
    }

    /**
     * Taps the right option, or a wrong one.
     */
    void answer(QuestionActivity quiz, boolean right) {
        ListView list = (ListView) quiz.findViewById(R.id.list);
        // The counter "2/3" gives index 1 into the queue's items.
        String answer = ((DogsApplication) quiz.getApplication()).getDataStore()
                .getItems().get(Integer.parseInt(questionNumber(quiz).split("/")[0]) - 1).getAnswer();
        for (int i = 0; i < list.getCount(); i++) {
            // With right set, this taps the option equal to the answer; otherwise it taps the
            // first option that differs; if none qualifies, nothing is tapped.
            if (list.getItemAtPosition(i).equals(answer) == right) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
    }

    String questionNumber(QuestionActivity quiz) {
        return ((TextView) quiz.findViewById(R.id.questionNum)).getText().toString();
    }

    void assertToast(String text, int color) {
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // The toast's color is read from the text view of its layout.
        assertEquals(color, ((TextView) toast.getView().findViewById(android.R.id.message)).getCurrentTextColor());
    }

    @Test
    public void aLevelIsPlayedToItsResultsAndAnswers() throws Exception {
        QuestionActivity quiz = startLevel();
        assertEquals("1/3", questionNumber(quiz));
        assertNotNull(((ImageView) quiz.findViewById(R.id.geographyImage)).getDrawable());
        assertEquals(3, ((ListView) quiz.findViewById(R.id.list)).getCount());
        answer(quiz, true);
        assertToast("Correct", Color.GREEN);
        // Sound is on by default, so the right answer's sound plays.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.correctSound).getState());

        // Each answer starts a fresh QuestionActivity for the next question.
        quiz = follow(quiz);
        assertEquals("2/3", questionNumber(quiz));
        answer(quiz, false);
        assertToast("Incorrect", Color.RED);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.incorrectSound).getState());

        quiz = follow(quiz);
        answer(quiz, true);
        // After the last answer a dialog shows until 1500 ms of main-looper time have passed, and
        // only then do the results follow.
        Dialog calculating = ShadowDialog.getLatestDialog();
        assertTrue(calculating.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(calculating.isShowing());

        // Two of three right on level 1 of category 4: 200 points, 66%, the near-miss band.
        EndgameActivity results = follow(quiz);
        assertEquals("Score\n200", ((TextView) results.findViewById(R.id.score)).getText().toString());
        assertEquals("66%", ((TextView) results.findViewById(R.id.percent)).getText().toString());
        assertEquals(R.drawable.almostthere4, shadowOf(((ImageView) results.findViewById(R.id.resultImage)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.almosttheretext, shadowOf(((ImageView) results.findViewById(R.id.resultText)).getDrawable()).getCreatedFromResId());
        // This result plays the gamewin sound.
        assertEquals(R.raw.gamewin, shadowOf(results.resultSound).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(results.resultSound).getState());
        // Category 4, level 1 gives the key HIGHSCORE41, and 200 beats the empty 0.
        assertEquals(200, prefs("HIGHSCORE41").getInt("HIGHSCORE41", 0));

        results.findViewById(R.id.answersBtn).performClick();
        AnswersActivity answers = follow(results);
        List<Item> played = ((DogsApplication) answers.getApplication()).getDataStore().getItems();
        String text = ((TextView) answers.findViewById(R.id.answers)).getText().toString();
        // One line for each played item in order, as "n. answer".
        assertEquals("1. " + played.get(0).getAnswer() + "\n2. " + played.get(1).getAnswer() + "\n3. "
                + played.get(2).getAnswer() + "\n", text);

        // Back from the answers leads to category 4's levels screen, whose level 1 button now
        // shows the new 200.
        answers.onBackPressed();
        LevelsActivity2 levels = follow(answers);
        assertTrue(((Button) levels.findViewById(R.id.level1Btn)).getText().toString().endsWith("\n200"));
    }

    @Test
    public void highScoreIsStoredOnlyWhenBeaten() {
        // Category 9, level 2, with 3 of 13 right, gives 3 × 2 × 100 = 600, so a stored 800 stays
        // and a stored 300 becomes 600.
        prefs("SETTINGS").edit().putInt("CATEGORY", 9).commit();
        putInt("LEVEL", 2);
        for (int stored : new int[]{800, 300}) {
            putInt("HIGHSCORE92", stored);
            LevelQueue queue = new LevelQueue();
            queue.setTotal(13);
            for (int i = 0; i < 3; i++) {
                queue.incrementCompleted();
            }
            ((DogsApplication) context).setDataStore(queue);
            // Built straight from the queue set on the application, without playing.
            EndgameActivity results = Robolectric.buildActivity(EndgameActivity.class).setup().get();
            assertEquals("Score\n600", ((TextView) results.findViewById(R.id.score)).getText().toString());
            assertEquals(Math.max(stored, 600), prefs("HIGHSCORE92").getInt("HIGHSCORE92", 0));
            // Back returns to category 9's levels screen.
            results.onBackPressed();
            // Category 9 is index 8 of the levels screens, which is LevelsActivity.
            assertEquals(LevelsActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backKeyDuringTheQuizShowsTheNoticeAndKeepsTheQuiz() throws Exception {
        QuestionActivity quiz = startLevel();
        // The back key is consumed and shows the BackNo notice while the quiz stays open.
        assertTrue(quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(quiz.getString(R.string.BackNo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void soundSettingSilencesTheAnswersAndTurnsThemOnAgain() throws Exception {
        // With nothing stored the box starts checked, and one tap writes 2.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox sound = (CheckBox) settings.findViewById(R.id.soundCheck);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals(2, prefs("SOUNDCHECK").getInt("SOUNDCHECK", 0));
        QuestionActivity quiz = startLevel();
        answer(quiz, true);
        // With sound off the player is created but never started, so it stays PREPARED.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(quiz.correctSound).getState());

        // A new settings screen reads the stored 2 as off, and the tap turns it back on for the
        // next quiz.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        sound = (CheckBox) settings.findViewById(R.id.soundCheck);
        assertFalse(sound.isChecked());
        sound.performClick();
        quiz = startLevel();
        answer(quiz, false);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.incorrectSound).getState());
    }
}
