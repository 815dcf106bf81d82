package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * androidx.room.EntityDeletionOrUpdateAdapter under the DAOs' name: a() gives the SQL,
 * a(statement, entity) binds an entity and a(entity) runs the statement for it.
 */
public abstract class DeletionOrUpdateAdapter {
    private final EntityDeletionOrUpdateAdapter<Object> adapter;

    public DeletionOrUpdateAdapter(RoomDatabase database) {
        adapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return DeletionOrUpdateAdapter.this.a();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                DeletionOrUpdateAdapter.this.a(new SupportStatement(statement), entity);
            }
        };
    }

    public abstract String a();

    public abstract void a(SupportStatement statement, Object entity);

    public final int a(Object entity) {
        return adapter.handle(entity);
    }
}
