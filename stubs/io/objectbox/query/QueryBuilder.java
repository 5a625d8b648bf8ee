// Stand-in for the ObjectBox library: builds a query over one box (equal, not equal, order by
// ascending).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QueryBuilder<T> {
    final Box<T> box;
    final List<Property<T>> properties = new ArrayList<>();
    final List<String> values = new ArrayList<>();
    final List<Boolean> equal = new ArrayList<>();
    Property<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return condition(property, value, true);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value) {
        return condition(property, value, false);
    }

    public QueryBuilder<T> order(Property<T> property) {
        order = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }

    private QueryBuilder<T> condition(Property<T> property, String value, boolean isEqual) {
        properties.add(property);
        values.add(value);
        equal.add(isEqual);
        return this;
    }

    boolean matches(Object[] row) {
        for (int i = 0; i < properties.size(); i++) {
            Object v = row[properties.get(i).ordinal];
            boolean same = Objects.equals(v == null ? null : String.valueOf(v), values.get(i));
            if (same != equal.get(i)) return false;
        }
        return true;
    }
}
