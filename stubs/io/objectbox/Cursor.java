// Stand-in for the ObjectBox library: turns an entity into its row (one value per property, in
// ordinal order) and back, through the fields the properties name.
package io.objectbox;

import java.lang.reflect.Field;

public abstract class Cursor<T> {
    protected final BoxStore boxStore;
    protected final EntityInfo<T> entityInfo;

    protected Cursor(BoxStore boxStore, EntityInfo<T> entityInfo) {
        this.boxStore = boxStore;
        this.entityInfo = entityInfo;
    }

    public abstract long getId(T entity);

    /**
     * Copies each field into the row by reflection, whereas ObjectBox's own cursors move entity
     * data through native calls.
     */
    Object[] toRow(T entity) {
        Property<T>[] properties = entityInfo.getAllProperties();
        Object[] row = new Object[properties.length];
        try {
            for (Property<T> p : properties) {
                row[p.ordinal] = field(p).get(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    T fromRow(Object[] row) {
        try {
            T entity = entityInfo.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> p : entityInfo.getAllProperties()) {
                field(p).set(entity, row[p.ordinal]);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void setId(T entity, long id) {
        try {
            field(entityInfo.getIdProperty()).setLong(entity, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(Property<T> p) throws NoSuchFieldException {
        Field f = entityInfo.getEntityClass().getDeclaredField(p.name);
        f.setAccessible(true);
        return f;
    }
}
