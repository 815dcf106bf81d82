package unnamed;

import android.database.Cursor;

/**
 * androidx.room.util.CursorUtil under the DAOs' name: a(cursor, column) is the column's index,
 * or -1 when the cursor has no such column.
 */
public final class CursorUtil {

    public static int a(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndex(cursor, name);
    }
}
