package unnamed;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room runtime under the name the DAOs use: the real androidx.room.RoomDatabase, with the short
 * member names the data classes call. b(configuration) makes the open helper; d()/f()/e() begin,
 * mark successful and end a transaction; a(query) runs a query.
 */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {

    public abstract nq b(mt configuration);

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return b(new mt(configuration)).helper;
    }

    public void d() {
        beginTransaction();
    }

    public void f() {
        setTransactionSuccessful();
    }

    public void e() {
        endTransaction();
    }

    public Cursor a(SupportQuery query) {
        return query(query.query);
    }
}
