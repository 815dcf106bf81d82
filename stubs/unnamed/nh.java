package unnamed;

/**
 * SharedStatement (androidx.room.SharedSQLiteStatement) under its obfuscated name.
 */
public abstract class nh extends SharedStatement {

    public nh(nc database) {
        super(database);
    }

    @Override
    public nt b() {
        return new nt(shared.acquire());
    }
}
