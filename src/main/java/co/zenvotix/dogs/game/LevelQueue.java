/*
 * Walks a list of items with a cursor and counts completed and skipped ones. The run ends when the
 * cursor reaches a separately set total, not the list size.
 */
package co.zenvotix.dogs.game;

import java.util.ArrayList;
import java.util.List;

public class LevelQueue {
    public int getCompleted() {
        return completed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Item> getItems() {
        return items;
    }

    private List<Item> items = new ArrayList<>();

    private int total;
    private int completed;
    private int skipped;
    private int position;

    // Returns the item at the current position and advances past it.
    public Item takeNext() {
        // Call this only while the position is inside the list, because List.get throws
        // IndexOutOfBoundsException past its end.
        final Item show = items.get(getPosition());
        setPosition(getPosition() + 1);
        return show;
    }

    public void incrementCompleted() {
        completed++;
    }

    public void incrementSkipped() {
        skipped++;
    }

    public int getTotal() {
        return total;
    }

    /**
     * With total 0, a fresh queue is already finished. The total must not exceed items.size() for
     * takeNext to stay in range.
     */
    public boolean isFinished() {
        return getPosition() >= this.getTotal();
    }
}
