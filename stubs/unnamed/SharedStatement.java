package unnamed;

import androidx.room.SharedSQLiteStatement;

/**
 * androidx.room.SharedSQLiteStatement under the DAOs' name: a() gives the SQL, b() acquires the
 * statement and a(statement) releases it.
 */
public abstract class SharedStatement {
    final SharedSQLiteStatement shared;

    public SharedStatement(RoomDatabase database) {
        shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return SharedStatement.this.a();
            }
        };
    }

    public abstract String a();

    public SupportStatement b() {
        return new SupportStatement(shared.acquire());
    }

    public void a(SupportStatement statement) {
        shared.release(statement.statement);
    }
}
