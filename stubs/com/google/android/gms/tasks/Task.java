// Stand-in for Play services' Task: the stand-in services never complete one, so no listener runs.
package com.google.android.gms.tasks;

public class Task<T> {
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return this;
    }
}
