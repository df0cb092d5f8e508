/*
 * Serves a prebuilt SQLite database that ships in the app's assets and is read through
 * SQLiteOpenHelper. The constructor calls checkDatabaseVersion, which deletes the device copy when
 * the version saved in default shared preferences differs from DATABASE_VERSION, then copies the
 * asset in when no copy exists and saves the version. onCreate and onUpgrade are empty, so the
 * schema comes only from the asset. Queries use locale-specific question and wallpaper tables
 * whose names are fixed at class load. getQuestions returns quiz Items, and the three wallpaper
 * queries return string tables with fixed slot layouts, or null when nothing matched or the query
 * threw.
 */
package co.zenvotix.dogs.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import co.zenvotix.dogs.game.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Serves as both the asset file name and the on-device database file name.
     */
    public static final String DATABASE_NAME = "DogsDB";
    /**
     * Raising this makes checkDatabaseVersion delete any existing copy and recopy the asset the
     * next time a helper is constructed.
     */
    public static final int DATABASE_VERSION = 20;

    String logTag;
    /**
     * Reassigned from getReadableDatabase by every query method.
     */
    private SQLiteDatabase database;
    /**
     * Both names are fixed from the default locale once, when the class loads, and are kept if the
     * locale changes later.
     */
    private static String wallpapersTable = wallpapersTableName();
    private static String questionsTableName = questionsTableName();
    /**
     * Version read from preferences, defaulting to 1 when the "db_ver" key is absent.
     */
    int dbVersion;

    private final Context appContext;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appContext = context;
        checkDatabaseVersion();
    }

    /**
     * Checks only that the file exists, not its contents or version.
     */
    private boolean databaseExists() {
        File dbFile = appContext.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    //NOT USED

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Any language not listed falls back to "questions". Both "in" and "id" map to the ID table
     * because older Java reports Indonesian as "in", and nb, nn and no all map to the NO table.
     * Japanese maps to the JP suffix.
     */
    private static String questionsTableName() {
        String language = Locale.getDefault().getLanguage();

        String question_table = "questions";

        if (language.equals("pl")) {
            question_table = "questionsPL";
        } else if (language.equals("cs")) {
            question_table = "questionsCS";
        } else if (language.equals("da")) {
            question_table = "questionsDA";
        } else if (language.equals("de")) {
            question_table = "questionsDE";
        } else if (language.equals("es")) {
            question_table = "questionsES";
        } else if (language.equals("fi")) {
            question_table = "questionsFI";
        } else if (language.equals("fr")) {
            question_table = "questionsFR";
        } else if (language.equals("hu")) {
            question_table = "questionsHU";
        } else if (language.equals("in") || language.equals("id")) {
            question_table = "questionsID";
        } else if (language.equals("it")) {
            question_table = "questionsIT";
        } else if (language.equals("ja")) {
            question_table = "questionsJP";
        } else if (language.equals("ms")) {
            question_table = "questionsMS";
        } else if (language.equals("nb") || language.equals("nn") || language.equals("no")) {
            question_table = "questionsNO";
        } else if (language.equals("nl")) {
            question_table = "questionsNL";
        } else if (language.equals("pt")) {
            question_table = "questionsPT";
        } else if (language.equals("ru")) {
            question_table = "questionsRU";
        } else if (language.equals("sv")) {
            question_table = "questionsSV";
        } else if (language.equals("tr")) {
            question_table = "questionsTR";
        }
        return question_table;
    }

    /**
     * Uses the same language-to-suffix mapping as questionsTableName, with "wallpapers" as the
     * fallback.
     */
    private static String wallpapersTableName() {
        String language = Locale.getDefault().getLanguage();

        String wallpapers_table = "wallpapers";

        if (language.equals("pl")) {
            wallpapers_table = "wallpapersPL";
        } else if (language.equals("cs")) {
            wallpapers_table = "wallpapersCS";
        } else if (language.equals("da")) {
            wallpapers_table = "wallpapersDA";
        } else if (language.equals("de")) {
            wallpapers_table = "wallpapersDE";
        } else if (language.equals("es")) {
            wallpapers_table = "wallpapersES";
        } else if (language.equals("fr")) {
            wallpapers_table = "wallpapersFR";
        } else if (language.equals("fi")) {
            wallpapers_table = "wallpapersFI";
        } else if (language.equals("hu")) {
            wallpapers_table = "wallpapersHU";
        } else if (language.equals("in") || language.equals("id")) {
            wallpapers_table = "wallpapersID";
        } else if (language.equals("it")) {
            wallpapers_table = "wallpapersIT";
        } else if (language.equals("ja")) {
            wallpapers_table = "wallpapersJP";
        } else if (language.equals("ms")) {
            wallpapers_table = "wallpapersMS";
        } else if (language.equals("nb") || language.equals("nn") || language.equals("no")) {
            wallpapers_table = "wallpapersNO";
        } else if (language.equals("nl")) {
            wallpapers_table = "wallpapersNL";
        } else if (language.equals("pt")) {
            wallpapers_table = "wallpapersPT";
        } else if (language.equals("ru")) {
            wallpapers_table = "wallpapersRU";
        } else if (language.equals("sv")) {
            wallpapers_table = "wallpapersSV";
        } else if (language.equals("tr")) {
            wallpapers_table = "wallpapersTR";
        }
        return wallpapers_table;
    }

    /**
     * Picks up to questionsNumber random rows matching category and level. Columns 1 to 5 fill the
     * question, three options and the answer, and column 0 is skipped. The list is empty when
     * nothing matches.
     */
    public List<Item> getQuestions(int category, int question_level, int questionsNumber) {

        database = getReadableDatabase(); // need to force database opening

        // query construction
        List<Item> list = new ArrayList<Item>(); // inicjalize blank List

        // For a German locale, category 2, level 1 and 10 questions give: SELECT * FROM
        // questionsDE WHERE CATEGORY=2 AND LEVEL=1 ORDER BY RANDOM() LIMIT 10.
        String ITEMS_TABLE_QUERY = "SELECT * FROM  " + questionsTableName + " WHERE CATEGORY=" + category + " AND LEVEL=" + question_level + " ORDER BY RANDOM() " + "LIMIT " + questionsNumber;
        Cursor cursor = database.rawQuery(ITEMS_TABLE_QUERY, null);
        // bringing questions
        while (cursor.moveToNext()) {
            Item item = new Item();
            item.setQuestion(cursor.getString(1));
            item.setOptionA(cursor.getString(2));
            item.setOptionB(cursor.getString(3));
            item.setOptionC(cursor.getString(4));
            item.setAnswer(cursor.getString(5));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * The second databaseExists check runs after a possible delete. If the delete fails the file
     * still exists, so no copy is made and the old file stays in use.
     */
    public void checkDatabaseVersion() {

        if (databaseExists()) {
            // A copy with no saved version counts as version 1, which differs from
            // DATABASE_VERSION, so that copy is deleted.
            dbVersion = PreferenceManager.getDefaultSharedPreferences(appContext).getInt("db_ver", 1);
            if (DATABASE_VERSION != dbVersion) {
                File dbFile = appContext.getDatabasePath(DATABASE_NAME);
                boolean result = dbFile.delete();
                if (!result) {
                    Log.w(logTag, "Unable to update database");
                }
            }
        }

        if (!databaseExists()) {
            copyDatabaseFromAssets();
        }
    }

    /**
     * id is placed into the SQL text unquoted, so it must be a literal that GROUPNUMBER can be
     * compared with, such as "3". Slots 0 to 7 receive columns 0, 1, 5, 7, 8, 9, 10 and 2, and the
     * table needs at least 11 columns. Any exception, such as a missing table, returns null.
     */
    public String[][] getQuestionsByGroup(String id) {
        String[][] array = null;

        try{
            database = getReadableDatabase(); // need to force database opening

            // query construction
            String ITEMS_TABLE_QUERY = "SELECT * FROM " + wallpapersTable + " WHERE GROUPNUMBER=" + id;
            Cursor cursor = database.rawQuery(ITEMS_TABLE_QUERY, null);

            // bringing questions
            if (cursor != null && cursor.moveToFirst()) {
                // Each row is as wide as the column count, so slots after 7 stay null.
                array = new String[cursor.getCount()][cursor.getColumnCount()];

                int j = 0;
                do {
                    array[j][0] = cursor.getString(0);
                    array[j][1] = cursor.getString(1);
                    array[j][2] = cursor.getString(5);
                    array[j][3] = cursor.getString(7);
                    array[j][4] = cursor.getString(8);
                    array[j][5] = cursor.getString(9);
                    array[j][6] = cursor.getString(10);
                    array[j][7] = cursor.getString(2);
                    j++;
                } while (cursor.moveToNext());

            }
            cursor.close();
            return array;

        } catch (Exception e) {
            return null;
        } 
    }

    /**
     * mkdir creates only the last directory level, and failing to create it aborts without
     * copying. The version is saved only after the whole asset is written without an IOException.
     * IOExceptions are printed and not rethrown, so a failed copy leaves the version unsaved.
     */
    public void copyDatabaseFromAssets() {
        String folderName = appContext.getDatabasePath(DATABASE_NAME).getParent();
        String dbFilePath = appContext.getDatabasePath(DATABASE_NAME).getPath();

        File dbFile = new File(folderName);

        if (!dbFile.exists()) {
            boolean result = dbFile.mkdir();
            if (!result) {
                Log.w(logTag, "Unable to create database directory");
                return;
            }
        }

        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            mInput = appContext.getAssets().open(DATABASE_NAME);
            mOutput = new FileOutputStream(dbFilePath);
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at end of stream, and the loop ends on any value that is not
            // positive.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
            ed.putInt("db_ver", DATABASE_VERSION);
            // commit writes the preference synchronously before returning.
            ed.commit();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mInput != null) {
                try {
                    mInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mOutput != null) {
                try {
                    mOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches query as a substring of LABEL or LABEL2 through bound parameters, so "ter" becomes
     * "%ter%". A % or _ inside query still acts as a LIKE wildcard. The slot layout matches
     * getQuestionsByGroup, and an exception returns null.
     */
    public String[][] searchQuestions(String query) {
        String[][] array = null;

        try {
            database = getReadableDatabase(); // need to force database opening

            String ITEMS_TABLE_QUERY = "SELECT * FROM " + wallpapersTable + " WHERE (LABEL LIKE ? OR LABEL2 LIKE ?)";
            String pattern = "%" + query + "%";

            Cursor cursor = database.rawQuery(ITEMS_TABLE_QUERY, new String[]{pattern, pattern});

            // bringing questions
            if (cursor != null && cursor.moveToFirst()) {
                array = new String[cursor.getCount()][cursor.getColumnCount()];
                int j = 0;
                do {
                    array[j][0] = cursor.getString(0);
                    array[j][1] = cursor.getString(1);
                    array[j][2] = cursor.getString(5);
                    array[j][3] = cursor.getString(7);
                    array[j][4] = cursor.getString(8);
                    array[j][5] = cursor.getString(9);
                    array[j][6] = cursor.getString(10);
                    array[j][7] = cursor.getString(2);
                    j++;
                } while (cursor.moveToNext());

            }
            cursor.close();
            return array;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns rows with ICON=1, filling slots 0 to 3 from columns 0, 2, 4 and 6. Slots past 3 stay
     * null, and an exception returns null.
     */
    public String[][] getIconQuestions() {

        String[][] array = null;

        try {
            database = getReadableDatabase(); // need to force database opening

            // query construction
            String ITEMS_TABLE_QUERY = "SELECT * FROM " + wallpapersTable + " WHERE ICON=1";
            Cursor cursor = database.rawQuery(ITEMS_TABLE_QUERY, null);

            // bringing questions
            if (cursor != null && cursor.moveToFirst()) {
                array = new String[cursor.getCount()][cursor.getColumnCount()];

                int j = 0;
                do {
                    array[j][0] = cursor.getString(0);
                    array[j][1] = cursor.getString(2);
                    array[j][2] = cursor.getString(4);
                    array[j][3] = cursor.getString(6);
                    j++;
                } while (cursor.moveToNext());

            }
            cursor.close();
            return array;

        } catch (Exception e) {
            return null;
        }

    }
}
