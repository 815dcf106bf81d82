package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DeletionOrUpdateAdapter (androidx.room.EntityDeletionOrUpdateAdapter) under its obfuscated name.
 */
public abstract class mu {
    private final EntityDeletionOrUpdateAdapter<Object> adapter;

    public mu(nc database) {
        adapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return mu.this.a();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                mu.this.a(new nt(statement), entity);
            }
        };
    }

    public abstract String a();

    public abstract void a(nt statement, Object entity);

    public final int a(Object entity) {
        return adapter.handle(entity);
    }
}
