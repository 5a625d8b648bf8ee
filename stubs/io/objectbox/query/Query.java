// Stand-in for the ObjectBox library: a built query; find(offset, limit) finds the matching objects,
// remove() removes them.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<T> find(long offset, long limit) {
        // Filters, sorts and pages every stored row in Java, whereas ObjectBox runs queries in its
        // native core.
        List<Object[]> rows = matching();
        if (builder.order != null) {
            int k = builder.order.ordinal;
            rows.sort(Comparator.comparing(r -> (Comparable) r[k], Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        List<T> list = new ArrayList<>();
        for (int i = (int) offset; i < rows.size() && list.size() < limit; i++) {
            list.add(builder.box.toEntity(rows.get(i)));
        }
        return list;
    }

    public long remove() {
        List<Object[]> rows = matching();
        builder.box.remove(rows);
        return rows.size();
    }

    private List<Object[]> matching() {
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : builder.box.rows()) {
            if (builder.matches(row)) rows.add(row);
        }
        return rows;
    }
}
