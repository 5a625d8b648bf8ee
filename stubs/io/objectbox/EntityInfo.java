// Stand-in for the ObjectBox library: what a store knows about one entity class.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    CursorFactory<T> getCursorFactory();

    IdGetter<T> getIdGetter();

    String getDbName();

    String getEntityName();

    Class<T> getEntityClass();

    int getEntityId();
}
