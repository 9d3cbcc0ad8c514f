/*
 * Fabric client entry point that runs the shared startup, then routes Fabric's server message
 * events to tray notifications. Chat messages use the sender's display name as the title, while
 * game messages use a fixed title. Each handler checks its MessagesConfig flag on every event, so
 * changes in the settings screen take effect without a restart.
 */
package fr.zalralia.message_notifs.fabric.client;

import fr.zalralia.message_notifs.MessageNotifications;
import fr.zalralia.message_notifs.client.utils.TrayUtils;

import java.awt.TrayIcon;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;

public final class MessageNotificationsFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        MessageNotifications.init();

        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            if(MessageNotifications.CONFIG.chatMessage) {
                TrayUtils.handleMessage(sender, message);
            }
        });

        ServerMessageEvents.GAME_MESSAGE.register((server, message, overlay) -> {
            if(MessageNotifications.CONFIG.commandMessage) {
                TrayUtils.handleMessage( "New infos in chat",
                        message.getString(),
                        TrayIcon.MessageType.INFO
                );
            }
        });
    }
}
