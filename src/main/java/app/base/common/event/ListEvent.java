package app.base.common.event;

import java.util.List;

/**
 * A list posted on the event bus under a type code.
 */
public class ListEvent<T> {
    public int type;
    public List<T> data;

    public ListEvent(int type, List<T> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public List<T> getData() {
        return data;
    }
}
