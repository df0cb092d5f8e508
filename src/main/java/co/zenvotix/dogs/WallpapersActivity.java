/*
 * The breed gallery, backed by one DatabaseHelper that opens in onCreate and closes in onDestroy.
 * onCreate lists the groups from getIconQuestions by name. A tap on a group or a search action
 * runs a query and hands the rows to showBreeds. showBreeds hides the list and shows the breeds in
 * a ViewPager through ImagePagerAdapter, or shows the message view when the query gives null.
 */
package co.zenvotix.dogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.zenvotix.dogs.database.DatabaseHelper;

/**
 * The breed gallery: the FCI groups, a chosen group's breeds one a page, and a search by name.
 */
public class WallpapersActivity extends MenuActivity {
    /**
     * Kept open for the screen's lifetime because the list and search listeners query it after
     * onCreate returns.
     */
    DatabaseHelper db;
    /**
     * One row a group, as getIconQuestions gives them: [1] the group's number, [3] its name.
     */
    String[][] groups;
    ListView groupList;
    ViewPager pager;
    TextView message;

    @Override
    Intent backIntent() {
        return new Intent(this, CategoryActivity.class);
    }

    /**
     * Pages through the breeds, or says that there are none when the query answered null.
     */
    void showBreeds(String[][] breeds) {
        groupList.setVisibility(View.GONE);
        // The message and the pager are always set opposite to each other; the group list is
        // hidden in both cases.
        message.setVisibility(breeds == null ? View.VISIBLE : View.GONE);
        pager.setVisibility(breeds == null ? View.GONE : View.VISIBLE);
        if (breeds != null) {
            pager.setAdapter(new ImagePagerAdapter(this, breeds));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpapers);
        setTitle(R.string.Wallpapers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DatabaseHelper(this);
        groups = db.getIconQuestions();
        // Names are taken in the same order as groups, so list position i stands for groups[i].
        String[] groupNames = new String[groups.length];
        for (int i = 0; i < groups.length; i++) {
            groupNames[i] = groups[i][3];
        }

        message = (TextView) findViewById(R.id.message);
        pager = (ViewPager) findViewById(R.id.pager);
        groupList = (ListView) findViewById(R.id.groupList);
        groupList.setAdapter(new ArrayAdapter<>(this, R.layout.simplerow, groupNames));
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position picks the row, and column 1, the group's number, is passed
                // as the query.
                showBreeds(db.getQuestionsByGroup(groups[position][1]));
            }
        });

        EditText search = (EditText) findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Runs on any editor action with the text as typed, empty text included.
                showBreeds(db.searchQuestions(view.getText().toString()));
                // Returning true consumes the action.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper that the listeners used while the screen was alive.
        db.close();
    }
}
