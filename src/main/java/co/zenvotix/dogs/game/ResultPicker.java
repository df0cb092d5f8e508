/*
 * Chooses an R.raw id and two R.drawable ids for a level result, based on the share of good
 * responses and the final score. Each of the three pickers turns the counts into a whole
 * percentage through computePercent, then walks a per-level ladder: a score at or above the
 * level's top threshold wins outright, a score strictly between the lower and top thresholds with
 * at least 50% gets the near-miss result, and other cases fall to percentage tiers. The pickers
 * share no state and can be called in any order; three helpers format or scale percentages.
 */
package co.zenvotix.dogs.game;

import co.zenvotix.dogs.R;

import java.text.NumberFormat;

/**
 * The pickers repeat the same (top, lower) threshold pair per level: level 1 is 3700/3000, 2 is
 * 4300/3500, 3 and 7 are 2700/2200, 4 is 300/100, 5 is 3800/3100, 6 is 5300/4400, 8 is 1800/1400,
 * 9 is 2100/1700, 10 is 1000/800, and any other level uses 1800/1400. A change to one level's
 * numbers must be made in all three pickers, or the sound and the pictures will disagree.
 */
public class ResultPicker {
    /**
     * Checks run top to bottom and the first match returns: top threshold, perfect percentage,
     * near-miss band, 75%, 60%, else the losing id. Unlike the drawable pickers there is no 40%
     * tier, so anything under 60% that misses the higher checks gets R.raw.gamelose.
     */
    public static int pickResultSound(int goodResponses, int total, int level, int score) {
        final int percent = computePercent(goodResponses, total);
        if (level == 1) {
            // The score alone decides here: on level 1, a score of 3700 returns R.raw.achievement
            // even with 0 good responses.
            if (score >= 3700) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 3000 && score < 3700) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }

        } else if (level == 2) {
            if (score >= 4300) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 3500 && score < 4300) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 3 || level == 7) {
            if (score >= 2700) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 2200 && score < 2700) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 4) {
            // Level 4 uses far smaller scores: 300 already earns R.raw.achievement, and the band
            // covers 101 to 299.
            if (score >= 300) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 100 && score < 300) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 5) {
            if (score >= 3800) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 3100 && score < 3800) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 6) {
            // Level 6 has the highest numbers: 5300 for the top result and a band of 4401 to 5299.
            if (score >= 5300) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 4400 && score < 5300) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 8) {
            // Level 8 uses the same 1800/1400 pair as the fallback branch, so changing one without
            // the other makes level 8 differ from unlisted levels.
            if (score >= 1800) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 1400 && score < 1800) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 9) {
            if (score >= 2100) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 1700 && score < 2100) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (level == 10) {
            // A score of exactly 1000 returns R.raw.achievement, and the band below it runs from
            // 801 to 999.
            if (score >= 1000) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 800 && score < 1000) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }

        } else {
            if (score >= 1800) {
                return R.raw.achievement;
            } else if (percent == 100) {
                return R.raw.highscore;
            } else if (percent >= 50 && score > 1400 && score < 1800) {
                return R.raw.gamewin;
            } else if (percent >= 75) {
                return R.raw.gamewin;
            } else if (percent >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        }
    }

    /**
     * Formats with the default locale's integer format, so grouping separators appear from four
     * digits on: 1500 becomes "1,500" under a US locale and "1.500" under a German one, unlike the
     * plain text from percentText.
     */
    public static String formatPercent(int percent) {
        return NumberFormat.getIntegerInstance().format(percent);
    }

    /**
     * Builds the text through computePercent and plain string concatenation, so there is no
     * grouping or percent sign: 3 of 4 good gives "75".
     */
    public static String percentText(int goodResponses, int total) {
        return "" + computePercent(goodResponses, total);
    }

    /**
     * Scales by 100 in int arithmetic, so inputs beyond 21474836 in magnitude overflow and wrap;
     * 21474837 gives a negative result.
     */
    public static int toPercent(int percent) {
        return percent * 100;
    }

    // Share of good responses as a whole percentage, truncated.
    private static int computePercent(int goodResponses, int total) {
        // Division happens in double, so 2 of 3 gives 66.67 and the cast yields 66. With total 0,
        // the cast turns NaN (0 of 0) into 0 and Infinity (any other good count) into
        // Integer.MAX_VALUE, which passes every picker's 75% check but not the perfect one.
        return (int) ((goodResponses / (double) total) * 100d);
    }

    /**
     * Takes the same inputs as pickResultSound but checks in a different order: top threshold,
     * near-miss band, perfect, 75%, 60%, 40%, then R.drawable.loser. The winner and near-miss
     * pictures are numbered per level, while the tier pictures are shared by all levels.
     */
    public static int pickResultImage(int goodResponses, int total, int level, int finalScore) {
        final int percent = computePercent(goodResponses, total);
        if (level == 1) {
            // Score comes first again: 3700 or more on level 1 returns R.drawable.winner1 at any
            // accuracy.
            if (finalScore >= 3700) {
                return R.drawable.winner1;
            } else if (percent >= 50 && finalScore > 3000 && finalScore < 3700) {
                return R.drawable.almostthere1;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 3000) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 2) {
            if (finalScore >= 4300) {
                return R.drawable.winner2;
            } else if (percent >= 50 && finalScore > 3500 && finalScore < 4300) {
                return R.drawable.almostthere2;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 3500) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 3) {
            if (finalScore >= 2700) {
                return R.drawable.winner3;
            } else if (percent >= 50 && finalScore > 2200 && finalScore < 2700) {
                return R.drawable.almostthere3;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 2200) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 4) {
            // Level 4 keeps the low 300/100 scale; a score of exactly 100 with 75% counts toward
            // great rather than the band, because the band's lower bound is exclusive.
            if (finalScore >= 300) {
                return R.drawable.winner4;
            } else if (percent >= 50 && finalScore > 100 && finalScore < 300) {
                return R.drawable.almostthere4;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 100) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 5) {
            if (finalScore >= 3800) {
                return R.drawable.winner5;
            } else if (percent >= 50 && finalScore > 3100 && finalScore < 3800) {
                return R.drawable.almostthere5;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 3100) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 6) {
            if (finalScore >= 5300) {
                return R.drawable.winner6;
            } else if (percent >= 50 && finalScore > 4400 && finalScore < 5300) {
                return R.drawable.almostthere6;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 4400) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 7) {
            if (finalScore >= 2700) {
                return R.drawable.winner7;
            } else if (percent >= 50 && finalScore > 2200 && finalScore < 2700) {
                return R.drawable.almostthere7;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 2200) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 8) {
            if (finalScore >= 1800) {
                return R.drawable.winner8;
            } else if (percent >= 50 && finalScore > 1400 && finalScore < 1800) {
                return R.drawable.almostthere8;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 1400) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 9) {
            if (finalScore >= 2100) {
                return R.drawable.winner9;
            } else if (percent >= 50 && finalScore > 1700 && finalScore < 2100) {
                return R.drawable.almostthere9;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 1700) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else if (level == 10) {
            if (finalScore >= 1000) {
                return R.drawable.winner10;
            } else if (percent >= 50 && finalScore > 800 && finalScore < 1000) {
                return R.drawable.almostthere10;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 800) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        } else {
            if (finalScore >= 1800) {
                return R.drawable.winner11;
            } else if (percent >= 50 && finalScore > 1400 && finalScore < 1800) {
                return R.drawable.almostthere11;
            } else if (percent == 100) {
                return R.drawable.perfect;
            } else if (percent >= 75 && finalScore <= 1400) {
                return R.drawable.great;
            } else if (percent >= 60) {
                return R.drawable.notbad;
            } else if (percent >= 40) {
                return R.drawable.bad;
            } else {
                return R.drawable.loser;
            }
        }
    }

    /**
     * Makes the same decisions as pickResultImage, in the same order and with the same thresholds,
     * but returns caption ids that do not vary by level, so only the thresholds differ between
     * branches.
     */
    public static int pickResultText(int goodResponses, int total, int level, int finalScore) {
        final int percent = computePercent(goodResponses, total);
        if (level == 1) {
            if (finalScore >= 3700) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 3000 && finalScore < 3700) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 3000) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 2) {
            if (finalScore >= 4300) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 3500 && finalScore < 4300) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 3500) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 3 || level == 7) {
            if (finalScore >= 2700) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 2200 && finalScore < 2700) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 2200) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 4) {
            if (finalScore >= 300) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 100 && finalScore < 300) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 100) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 5) {
            if (finalScore >= 3800) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 3100 && finalScore < 3800) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 3100) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 6) {
            if (finalScore >= 5300) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 4400 && finalScore < 5300) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 4400) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 8) {
            if (finalScore >= 1800) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 1400 && finalScore < 1800) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 1400) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 9) {
            if (finalScore >= 2100) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 1700 && finalScore < 2100) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 1700) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else if (level == 10) {
            // Level 10 uses 1000/800: a score of 900 with 50% or more gives
            // R.drawable.almosttheretext.
            if (finalScore >= 1000) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 800 && finalScore < 1000) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 800) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        } else {
            if (finalScore >= 1800) {
                return R.drawable.winnertext;
            } else if (percent >= 50 && finalScore > 1400 && finalScore < 1800) {
                return R.drawable.almosttheretext;
            } else if (percent == 100) {
                return R.drawable.perfecttext;
            } else if (percent >= 75 && finalScore <= 1400) {
                return R.drawable.greattext;
            } else if (percent >= 60) {
                return R.drawable.notbadtext;
            } else if (percent >= 40) {
                return R.drawable.badtext;
            } else {
                return R.drawable.losertext;
            }
        }
    }

}
