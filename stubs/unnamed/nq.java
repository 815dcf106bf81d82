/*
 * c.a hands the Configuration that b builds from context, name and callback to the wrapped
 * factory's create method, then wraps the returned helper in a new nq.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * androidx SupportSQLiteOpenHelper under a short name, with its Configuration (b), the
 * configuration's builder fields (b.a: a context, b name, c callback) and the Factory (c).
 */
public class nq {
    public final SupportSQLiteOpenHelper helper;

    nq(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static class b {
        final SupportSQLiteOpenHelper.Configuration configuration;

        public b(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name).callback(callback).build();
        }

        public static class a {
            public Context a;
            public String b;
            public SupportSQLiteOpenHelper.Callback c;

            public a(Context context) {
                a = context;
            }
        }
    }

    public static class c {
        private final SupportSQLiteOpenHelper.Factory factory;

        c(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public nq a(b configuration) {
            return new nq(factory.create(configuration.configuration));
        }
    }
}
