// Stand-in for the ObjectBox library: the stored objects of one entity, held in memory and
// written to <store dir>/<db name>.db, one JSON array of property values a line.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Box<T> {
    private final EntityInfo<T> info;
    private final Cursor<T> cursor;
    private final File file;
    private final List<Object[]> rows = new ArrayList<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.info = info;
        this.cursor = info.getCursorFactory().createCursor(store);
        // Each entity gets its own JSON-lines file here, while ObjectBox keeps all boxes of a
        // store in one database in the store directory.
        this.file = new File(store.directory, info.getDbName() + ".db");
        load();
    }

    /**
     * Stores the object; an id of 0 gets the next free id, which is also set on the object.
     */
    public synchronized long put(T entity) {
        long id = cursor.getId(entity);
        if (id == 0) {
            id = ++lastId;
            cursor.setId(entity, id);
            Object[] row = cursor.toRow(entity);
            rows.add(row);
            write(new Object[][]{row}, true);
            return id;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (idOf(rows.get(i)) == id) rows.remove(i--);
        }
        rows.add(cursor.toRow(entity));
        lastId = Math.max(lastId, id);
        write(rows.toArray(new Object[0][]), false);
        return id;
    }

    public synchronized List<T> getAll() {
        List<T> list = new ArrayList<>();
        for (Object[] row : rows) list.add(cursor.fromRow(row));
        return list;
    }

    public synchronized void removeAll() {
        rows.clear();
        file.delete();
    }

    /** Removes these stored rows (from rows()) and writes the rest. */
    public synchronized void remove(List<Object[]> list) {
        // Matches the given row arrays by identity, so they must come from rows(); ObjectBox's
        // remove takes entity objects and removes them by their ids.
        rows.removeAll(list);
        write(rows.toArray(new Object[0][]), false);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The stored rows, for queries. */
    public synchronized List<Object[]> rows() {
        return new ArrayList<>(rows);
    }

    public T toEntity(Object[] row) {
        return cursor.fromRow(row);
    }

    private long idOf(Object[] row) {
        return (Long) row[info.getIdProperty().ordinal];
    }

    private void load() {
        if (!file.exists()) return;
        Property<T>[] properties = info.getAllProperties();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty()) continue;
                JSONArray json = new JSONArray(line);
                Object[] row = new Object[properties.length];
                for (Property<T> p : properties) {
                    Object v = json.get(p.ordinal);
                    if (v == JSONObject.NULL) v = null;
                    else if (p.type == long.class) v = ((Number) v).longValue();
                    row[p.ordinal] = v;
                }
                rows.add(row);
                lastId = Math.max(lastId, idOf(row));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private void write(Object[][] list, boolean append) {
        try (Writer out = new FileWriter(file, append)) {
            for (Object[] row : list) {
                JSONArray json = new JSONArray();
                for (Object v : row) json.put(v == null ? JSONObject.NULL : v);
                out.write(json.toString());
                out.write('\n');
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
