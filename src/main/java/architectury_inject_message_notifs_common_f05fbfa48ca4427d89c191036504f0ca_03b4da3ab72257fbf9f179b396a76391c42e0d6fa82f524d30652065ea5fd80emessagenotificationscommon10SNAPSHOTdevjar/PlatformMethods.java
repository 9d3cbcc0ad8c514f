/*
 * Returns the constant "fabric" as the current target, without inspecting the running environment.
 */
package architectury_inject_message_notifs_common_f05fbfa48ca4427d89c191036504f0ca_03b4da3ab72257fbf9f179b396a76391c42e0d6fa82f524d30652065ea5fd80emessagenotificationscommon10SNAPSHOTdevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
