/*
 * Calls ResultPicker's static pickers directly. Their arguments are read here as right answers,
 * questions, category and score, and the first two give the percentage. Each case pins the sound,
 * picture or text resource returned, showing which check wins when several apply.
 */
package co.zenvotix.dogs.game;

import co.zenvotix.dogs.R;

import org.junit.Test;

import java.util.Locale;

import static co.zenvotix.dogs.game.ResultPicker.pickResultImage;
import static co.zenvotix.dogs.game.ResultPicker.pickResultSound;
import static co.zenvotix.dogs.game.ResultPicker.pickResultText;
import static org.junit.Assert.assertEquals;

/**
 * The rules of the results screen: the order of the checks and the thresholds of each category.
 */
public class ResultPickerTest {

    @Test
    public void theTopScoreWinsWhateverThePercentAndTheNearMissBandIsExclusive() {
        // Zero right out of 23 still earns the achievement sound at 3700, because the score check
        // comes before any percentage.
        assertEquals(R.raw.achievement, pickResultSound(0, 23, 1, 3700));
        // At 3100, a 52% run falls inside the near-miss band and sounds like a win.
        assertEquals(R.raw.gamewin, pickResultSound(12, 23, 1, 3100));
        // 3000 lies outside the band, so 52% falls to the percentage tiers.
        assertEquals(R.raw.gamelose, pickResultSound(12, 23, 1, 3000));
        assertEquals(R.drawable.bad, pickResultImage(12, 23, 1, 3000));
    }

    @Test
    public void aPerfectRunInTheBandSoundsPerfectButShowsAlmostThere() {
        // Three right out of three in category 4 at 200 gets the perfect sound, yet the
        // almost-there picture and text, so the sound picker and the picture picker settle this
        // case differently.
        assertEquals(R.raw.highscore, pickResultSound(3, 3, 4, 200));
        assertEquals(R.drawable.almostthere4, pickResultImage(3, 3, 4, 200));
        assertEquals(R.drawable.almosttheretext, pickResultText(3, 3, 4, 200));
    }

    @Test
    public void categorySevenHasItsOwnPicturesAndOthersFallBackToEleven() {
        assertEquals(R.drawable.winner7, pickResultImage(17, 17, 7, 2700));
        assertEquals(R.drawable.winner3, pickResultImage(17, 17, 3, 2700));
        assertEquals(R.drawable.winnertext, pickResultText(17, 17, 7, 2700));
        // Category 12, which has no pictures of its own, gets winner11.
        assertEquals(R.drawable.winner11, pickResultImage(11, 11, 12, 1800));
        assertEquals(R.raw.achievement, pickResultSound(11, 11, 12, 1800));
    }

    @Test
    public void percentTruncatesAndIsFormattedAsGiven() {
        // Fixes the default locale so that formatting does not depend on the machine.
        Locale.setDefault(Locale.US);
        // Two of three is 66.67%, truncated to 66 and not rounded; 0 of 0 gives "0" rather than
        // failing.
        assertEquals("66", ResultPicker.percentText(2, 3));
        assertEquals("0", ResultPicker.percentText(0, 0));
        assertEquals("75", ResultPicker.formatPercent(75));
    }
}
