package unnamed;

/**
 * DeletionOrUpdateAdapter (androidx.room.EntityDeletionOrUpdateAdapter) under its obfuscated name,
 * binding through nt.
 */
public abstract class mu extends DeletionOrUpdateAdapter {

    public mu(nc database) {
        super(database);
    }

    public abstract void a(nt statement, Object entity);

    @Override
    public final void a(SupportStatement statement, Object entity) {
        a(new nt(statement.statement), entity);
    }
}
