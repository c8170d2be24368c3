/*
 * Wraps the Room query callback that both runnables report SQL to.
 */
package app.ui.dispatch2;

import androidx.room.RoomDatabase;

public final class QueryHolder {
    public RoomDatabase.QueryCallback source;
}
