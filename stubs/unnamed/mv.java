package unnamed;

/**
 * InsertionAdapter (androidx.room.EntityInsertionAdapter) under its obfuscated name, binding
 * through nt.
 */
public abstract class mv extends InsertionAdapter {

    public mv(nc database) {
        super(database);
    }

    public abstract void a(nt statement, Object entity);

    @Override
    public final void a(SupportStatement statement, Object entity) {
        a(new nt(statement.statement), entity);
    }
}
