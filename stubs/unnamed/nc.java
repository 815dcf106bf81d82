package unnamed;

import android.content.Context;

import androidx.room.Room;

/**
 * Room runtime under its obfuscated name: RoomDatabase with its Builder (a) and Callback (b).
 * The builder comes from Room.databaseBuilder; a(migrations...) adds migrations, a(callback)
 * adds a callback and a() builds the database.
 */
public abstract class nc extends RoomDatabase {

    public static class a<T extends androidx.room.RoomDatabase> {
        private final androidx.room.RoomDatabase.Builder<T> builder;

        public a(Context context, Class<T> databaseClass, String name) {
            builder = Room.databaseBuilder(context, databaseClass, name);
        }

        public a<T> a(ni... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        public a<T> a(b callback) {
            builder.addCallback(callback);
            return this;
        }

        public T a() {
            return builder.build();
        }
    }

    /** RoomDatabase.Callback; a(db) is onCreate, called by the database's open delegate. */
    public static class b extends androidx.room.RoomDatabase.Callback {
        public void a(np db) {
        }
    }
}
