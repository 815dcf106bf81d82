package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * androidx.room.EntityInsertionAdapter under the DAOs' name: a() gives the SQL, a(statement,
 * entity) binds an entity and a(entity) inserts it.
 */
public abstract class InsertionAdapter {
    private final EntityInsertionAdapter<Object> adapter;

    public InsertionAdapter(RoomDatabase database) {
        adapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return InsertionAdapter.this.a();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                InsertionAdapter.this.a(new SupportStatement(statement), entity);
            }
        };
    }

    public abstract String a();

    public abstract void a(SupportStatement statement, Object entity);

    public final void a(Object entity) {
        adapter.insert(entity);
    }
}
