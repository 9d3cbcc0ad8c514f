/*
 * Hooks the game window's constructor and feeds GLFW window state into the shared TrayUtils, which
 * suppresses notifications while the window is focused. The iconify and focus callbacks both write
 * the same flag, so whichever GLFW event arrives last decides it. Both callbacks act on the helper
 * held in TRAY_UTILS when the constructor returns, so that field must already hold its final value
 * by then.
 */
package fr.zalralia.message_notifs.mixin;

import fr.zalralia.message_notifs.MessageNotifications;
import fr.zalralia.message_notifs.client.utils.TrayUtils;

import net.minecraft.class_1041;
import net.minecraft.class_323;
import net.minecraft.class_3678;
import net.minecraft.class_543;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1041.class)
public abstract class WindowMixin {

    /**
     * Shadows method_4490 under the message$ prefix, and its result is handed to GLFW as the
     * window handle.
     */
    @Shadow(prefix = "message$") public abstract long message$method_4490();


    @Inject(method = "<init>", at = @At("RETURN"))
    private void setCallbacks(class_3678 eventHandler, class_323 monitorTracker, class_543 settings, String fullscreenVideoModeString, String title, CallbackInfo ci) {

        TrayUtils instance = MessageNotifications.TRAY_UTILS;

        // Iconifying marks the window unfocused, restoring it focused.
        GLFW.glfwSetWindowIconifyCallback(message$method_4490(),
                (window, iconified) -> {
                    MessageNotifications.LOG.error("unfocused");
                    instance.setFocusState(!iconified);
                });

        GLFW.glfwSetWindowFocusCallback(message$method_4490(),
                (window, focused) -> {
                    MessageNotifications.LOG.info("focused");
                    instance.setFocusState(focused);
                });
    }


}
