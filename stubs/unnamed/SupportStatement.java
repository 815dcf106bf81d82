package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * androidx SupportSQLiteStatement under the DAOs' name: a(i) binds NULL, a(i, value) binds a
 * string or a number, a() runs an UPDATE or DELETE.
 */
public class SupportStatement {
    final SupportSQLiteStatement statement;

    SupportStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public int a() {
        return statement.executeUpdateDelete();
    }
}
