// Stand-in for the ObjectBox library: makes the cursor that reads and writes one entity's rows.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

public interface CursorFactory<T> {
    Cursor<T> createCursor(BoxStore boxStore);
}
