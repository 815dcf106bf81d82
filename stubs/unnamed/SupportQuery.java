package unnamed;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * androidx SupportSQLiteQuery under the DAOs' name: a query with its arguments, run by
 * RoomDatabase.a(query).
 */
public class SupportQuery {
    final SupportSQLiteQuery query;

    public SupportQuery(SupportSQLiteQuery query) {
        this.query = query;
    }
}
