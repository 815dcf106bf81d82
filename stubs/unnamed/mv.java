package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * InsertionAdapter (androidx.room.EntityInsertionAdapter) under its obfuscated name.
 */
public abstract class mv {
    private final EntityInsertionAdapter<Object> adapter;

    public mv(nc database) {
        adapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return mv.this.a();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                mv.this.a(new nt(statement), entity);
            }
        };
    }

    public abstract String a();

    public abstract void a(nt statement, Object entity);

    public final void a(Object entity) {
        adapter.insert(entity);
    }
}
