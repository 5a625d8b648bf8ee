package store.box;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * The app's box of one entity type: stores readings and queries them for the history screens.
 */
public class DataBox<T> {
    public Box<T> box;

    public DataBox(Box<T> box) {
        this.box = box;
    }

    public long put(T entity) {
        return box.put(entity);
    }

    public QueryBuilder<T> query() {
        return box.query();
    }

    public void removeAll() {
        box.removeAll();
    }
}
