package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * androidx SupportSQLiteDatabase under its obfuscated name: c(sql) executes, b(sql) queries,
 * a(table, values, where) updates rows.
 */
public class np {
    public final SupportSQLiteDatabase db;

    public np(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void c(String sql) {
        db.execSQL(sql);
    }

    public Cursor b(String sql) {
        return db.query(sql);
    }

    public int a(String table, ContentValues values, String whereClause) {
        return db.update(table, SQLiteDatabase.CONFLICT_NONE, values, whereClause, null);
    }
}
