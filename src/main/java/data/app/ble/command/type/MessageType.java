package data.app.ble.command.type;

/**
 * Codes given to writes whose replies are posted raw under them.
 */
public class MessageType {
    /** Reply to the first function-settings query (DDA52D). */
    public static final int SET_RIGHT_1 = 37130;
    /** Reply to the second function-settings query (DDA52E). */
    public static final int SET_RIGHT_2 = 37131;
}
