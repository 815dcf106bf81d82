package unnamed;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * Room runtime under the decompiled names: the real androidx.room.RoomDatabase, with the short
 * member names the data classes call. a = the open database, d = the invalidation tracker,
 * f = the callbacks given to the builder; d()/f()/e() begin, mark successful and end a
 * transaction; a(query) runs a query.
 */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    public volatile np a;
    public final mz d;
    public List<androidx.room.RoomDatabase.Callback> f;

    public RoomDatabase() {
        d = (mz) getInvalidationTracker();
    }

    public abstract nq b(mt configuration);

    public abstract mz a();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return b(new mt(configuration)).helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return a();
    }

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        f = mCallbacks;
    }

    @Override
    public boolean isOpen() {
        np database = a;
        return database != null && database.db.isOpen();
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
