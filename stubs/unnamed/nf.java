package unnamed;

import androidx.room.RoomSQLiteQuery;

/**
 * RoomQuery (androidx.room.RoomSQLiteQuery) under its obfuscated name.
 */
public class nf extends RoomQuery {

    nf(RoomSQLiteQuery query) {
        super(query);
    }

    public static nf a(String sql, int argumentCount) {
        return new nf(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
