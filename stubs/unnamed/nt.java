package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * SupportStatement (androidx SupportSQLiteStatement) under its obfuscated name.
 */
public class nt extends SupportStatement {

    nt(SupportSQLiteStatement statement) {
        super(statement);
    }
}
