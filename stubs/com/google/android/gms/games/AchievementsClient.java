// Stand-in for Play Games' achievements client: with no service its task never succeeds.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public Task<Intent> getAchievementsIntent() {
        return new Task<>();
    }
}
