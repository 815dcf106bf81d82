package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * androidx.room.InvalidationTracker under its obfuscated name; a(tables, query) makes a LiveData
 * that reruns the query whenever one of the tables changes.
 */
public class mz extends InvalidationTracker {

    public mz(RoomDatabase database, Map<String, String> shadowTablesMap,
              Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public <T> LiveData<T> a(String[] tableNames, Callable<T> computeFunction) {
        return createLiveData(tableNames, computeFunction);
    }
}
