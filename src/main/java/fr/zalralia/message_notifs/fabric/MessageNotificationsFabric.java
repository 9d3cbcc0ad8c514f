/*
 * Fabric client entry point that only runs the shared MessageNotifications startup.
 */
package fr.zalralia.message_notifs.fabric;

import fr.zalralia.message_notifs.MessageNotifications;

import net.fabricmc.api.ClientModInitializer;

public final class MessageNotificationsFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        MessageNotifications.init();

    }
}
