package com.ixreno.lib_base.bean;

/**
 * Reads an entity's id for the object store.
 */
public interface IdGetter<T> extends io.objectbox.internal.IdGetter<T> {
}
