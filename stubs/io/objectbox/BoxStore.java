// Stand-in for the ObjectBox library: a store kept as one file per entity in a directory, so
// what is put survives a restart of the app.
package io.objectbox;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    final File directory;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    public BoxStore(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(EntityInfo<T> info) {
        Box<T> box = (Box<T>) boxes.get(info.getEntityClass());
        if (box == null) {
            box = new Box<>(this, info);
            boxes.put(info.getEntityClass(), box);
        }
        return box;
    }
}
