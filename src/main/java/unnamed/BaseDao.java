package unnamed;

/**
 * Single-entity writes; NoteDao inherits these for NoteEntity.
 */
public interface BaseDao<T> {

    void insert(T item);

    void update(T item);

    void delete(T item);
}
