package unnamed;

import androidx.room.RoomSQLiteQuery;

/**
 * androidx.room.RoomSQLiteQuery under the DAOs' name: a(sql, argumentCount) acquires one from the
 * pool, a(index, value) binds a number, a() releases it.
 */
public class RoomQuery extends SupportQuery {

    RoomQuery(RoomSQLiteQuery query) {
        super(query);
    }

    public static RoomQuery a(String sql, int argumentCount) {
        return new RoomQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void a(int index, long value) {
        ((RoomSQLiteQuery) query).bindLong(index, value);
    }

    public void a() {
        ((RoomSQLiteQuery) query).release();
    }
}
