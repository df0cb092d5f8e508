// Stand-in for Play Games' leaderboards client: with no service its task never succeeds.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return new Task<>();
    }
}
