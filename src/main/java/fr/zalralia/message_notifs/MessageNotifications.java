/*
 * Holds the mod's shared static state and its startup order. init builds the tray helper,
 * announces loading through it, then registers AutoConfig and stores the loaded settings in
 * CONFIG. Event handlers and the window mixin read these fields, so init must finish before any
 * message is handled.
 */
package fr.zalralia.message_notifs;

import fr.zalralia.message_notifs.client.MessagesConfig;
import fr.zalralia.message_notifs.client.utils.TrayUtils;

import java.awt.AWTException;
import java.awt.TrayIcon;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MessageNotifications {

    public static final String MOD_ID = "message_notifs";

    public static final Logger LOG = LoggerFactory.getLogger("Messages Notifications");

    /**
     * Starts as a helper with no icon, so early reads aren't null and sendMessage just returns.
     */
    public static TrayUtils TRAY_UTILS = new TrayUtils(null);
    public static MessagesConfig CONFIG = null;
    public static void init() {
        initTrayUtils();
        TRAY_UTILS.sendMessage("Message Notification", "Notification system has been loaded !", TrayIcon.MessageType.INFO);
        AutoConfig.register(MessagesConfig.class, GsonConfigSerializer::new);
        CONFIG = AutoConfig.getConfigHolder(MessagesConfig.class).getConfig();
    }

    public static void initTrayUtils(){
        try {
            TRAY_UTILS = TrayUtils.init();
        } catch (AWTException e) {
            // On failure the iconless placeholder stays in place, so later notifications are
            // dropped.
            LOG.info(String.valueOf(e));
        }
    }



}
