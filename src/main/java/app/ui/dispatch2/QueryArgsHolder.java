/*
 * Groups a Room query callback with an SQL string and its argument list.
 */
package app.ui.dispatch2;

import java.util.List;
import androidx.room.RoomDatabase;

public final class QueryArgsHolder {
    public RoomDatabase.QueryCallback source;
    public String query;
    public List<Object> args;
}
