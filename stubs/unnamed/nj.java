package unnamed;

import android.database.Cursor;

/**
 * androidx.room.util.CursorUtil under its obfuscated name: b(cursor, column) is the column's
 * index and throws when the cursor has no such column.
 */
public final class nj {

    public static int b(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
