/*
 * Wraps a desktop tray icon and decides when a message becomes a notification. init returns a
 * helper holding the icon, or one with a null icon when no tray is supported. handleMessage always
 * reads the shared instance in MessageNotifications.TRAY_UTILS and notifies only while the window
 * is unfocused. The window mixin keeps that state current through setFocusState.
 */
package fr.zalralia.message_notifs.client.utils;

import fr.zalralia.message_notifs.MessageNotifications;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;

import net.minecraft.class_156;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

import org.jetbrains.annotations.Nullable;

public class TrayUtils {
    public final TrayIcon trayIcon;
    /**
     * Starts true, so nothing is notified until a window callback reports the game unfocused.
     */
    private boolean isFocus = true;

    public TrayUtils(@Nullable TrayIcon trayIcon){
        this.trayIcon = trayIcon;
    }

    public static TrayUtils init() throws AWTException {
        if(class_156.method_668() == class_156.class_158.field_1137) {
            new TrayUtils(null);
        }

        if(class_156.method_668() == class_156.class_158.field_1135) {
            new TrayUtils(null);
        }

        // The previous headless value is saved, then headless is turned off, because AWT reports
        // no tray support in headless mode.
        String headless = System.getProperty("java.awt.headless");
        System.setProperty("java.awt.headless", "false");

        if (SystemTray.isSupported()) {

            SystemTray tray = SystemTray.getSystemTray();

            Image image = Toolkit.getDefaultToolkit().createImage(TrayUtils.class.getClassLoader().getResource("tray_icon.png"));

            TrayIcon trayIcon = new TrayIcon(image, "Message Notification");
            trayIcon.setImageAutoSize(true);
            trayIcon.setToolTip("Messages notification");
            // An AWTException from adding the icon propagates to the caller, which then keeps its
            // placeholder helper.
            tray.add(trayIcon);

            return new TrayUtils(trayIcon);
        } else {
            System.err.println("System tray not supported!");
            if (headless != null) {
                System.setProperty("java.awt.headless", headless);
            } else {
                System.clearProperty("java.awt.headless");
            }
            return new TrayUtils(null);
        }
    }

    public static void handleMessage(class_3222 sender, class_7471 message) {
        handleMessage(
                sender.method_5476().getString(),
                message.method_44862(),
                TrayIcon.MessageType.INFO
        );
    }

    public static void handleMessage(String author, String contents, TrayIcon.MessageType type) {

        TrayUtils tray = MessageNotifications.TRAY_UTILS;
        // Returns before the platform switch, so a missing icon also blocks the osascript path.
        if(tray.trayIcon == null) return;

        if(!tray.isFocus()) {
            // Only two values produce output: field_1133 shows a tray balloon and field_1137 runs
            // osascript. Any other value drops the message.
            switch (class_156.method_668()) {
                case field_1133 ->
                        tray.sendMessage(author,
                                contents,
                                type);
                case field_1137 ->
                        sendMacNotification(contents, author);
            }
        }
    }

    public void setFocusState(boolean isFocus) {
        this.isFocus = isFocus;
    }


    public void sendMessage(String title, String content, TrayIcon.MessageType messageType){
        if (trayIcon == null) return;
        trayIcon.displayMessage(title,content,messageType);
    }

    public boolean isFocus() {
        return isFocus;
    }

    private static void sendMacNotification(String notification, String title)
    {
        try {
            // The arguments are passed as an array, so the script reaches osascript as a single -e
            // argument without shell parsing.
            Runtime.getRuntime().exec(new String[] { "osascript", "-e", "display notification \"" + escapeAppleScript(notification) + "\" with title \"" + escapeAppleScript(title) + "\"" });
        } catch (Exception e) { }
    }

    // Escapes text so it stays inside an AppleScript string literal
    private static String escapeAppleScript(String value) {
        // Backslashes are doubled before quotes are escaped, so the added backslashes aren't
        // doubled again: say "hi" becomes say \"hi\". A null value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }


}
