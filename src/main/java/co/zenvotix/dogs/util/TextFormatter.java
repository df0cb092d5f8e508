package co.zenvotix.dogs.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import co.zenvotix.dogs.game.Item;

import java.util.List;

public class TextFormatter {

    /**
     * Gives the options list its look: a thin divider between the rows.
     */
    public static void format(ListView list) {
        list.setDivider(new ColorDrawable(Color.LTGRAY));
        list.setDividerHeight(2);
    }

    /**
     * One line a question, in the order played: its number and its right answer.
     */
    public static String format(List<Item> items) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            text.append(i + 1).append(". ").append(items.get(i).getAnswer()).append('\n');
        }
        return text.toString();
    }
}
