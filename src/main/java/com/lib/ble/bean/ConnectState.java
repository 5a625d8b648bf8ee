package com.lib.ble.bean;

/**
 * How several packs are wired together. The two grouped modes use two groups of packs: in
 * series-parallel each group is in series and the groups are in parallel, in parallel-series the
 * other way round.
 */
public enum ConnectState {
    STATE_SERIES,
    STATE_PARALLEL,
    STATE_SERIES_PARALLEL,
    STATE_PARALLEL_SERIES
}
