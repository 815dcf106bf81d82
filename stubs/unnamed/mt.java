package unnamed;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

/**
 * androidx.room.DatabaseConfiguration under a short name: a = the open helper factory,
 * b = the context, c = the database name.
 */
public class mt {
    final DatabaseConfiguration configuration;
    public final nq.c a;
    public final Context b;
    public final String c;

    mt(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        a = new nq.c(configuration.sqliteOpenHelperFactory);
        b = configuration.context;
        c = configuration.name;
    }
}
