package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * androidx.room.migration.Migration under its obfuscated name; a(db) is migrate.
 */
public abstract class ni extends Migration {

    public ni(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(np database);

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        a(new np(database));
    }
}
