package global.app.state.flags;

/**
 * App-wide switches shared by the screens.
 */
public class AppFlags {
    /**
     * Balancing cells flash in the cell lists.
     */
    public static boolean userBalance;
    /**
     * The control panel opens the pack choice when it next shows.
     */
    public static boolean pendingConnectDialog;
}
