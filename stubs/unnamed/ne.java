package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * androidx.room.RoomOpenHelper under its obfuscated name, with its Delegate (a): b creates all
 * tables, a drops them, d is onCreate, c onOpen, e validates the schema after a migration and
 * f runs before migrating.
 */
public class ne extends RoomOpenHelper {

    public ne(mt configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {

        public a(int version) {
            super(version);
        }

        public abstract void b(np db);

        public abstract void a(np db);

        public abstract void d(np db);

        public abstract void c(np db);

        public abstract void e(np db);

        public abstract void f(np db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            b(new np(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            a(new np(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            d(new np(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            c(new np(db));
        }

        @Override
        protected void validateMigration(SupportSQLiteDatabase db) {
            e(new np(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            f(new np(db));
        }
    }
}
