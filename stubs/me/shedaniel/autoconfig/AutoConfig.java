// Stand-in for Cloth Config's AutoConfig.
package me.shedaniel.autoconfig;

import java.util.*;
import java.util.function.*;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import net.minecraft.class_437;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigData> CONFIGS = new HashMap<>();

    public interface ConfigHolder<T> {
        T getConfig();
    }

    public static <T extends ConfigData> void register(Class<T> type, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializer) {
        CONFIGS.put(type, serializer.apply(type.getAnnotation(Config.class), type).deserialize());
    }

    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
        T config = type.cast(Objects.requireNonNull(CONFIGS.get(type)));
        return () -> config;
    }

    /**
     * The parent is ignored and the screen holds only the config's pretty JSON, unlike Cloth
     * Config, which builds an editable settings screen.
     */
    public static Supplier<class_437> getConfigScreen(Class<? extends ConfigData> type, class_437 parent) {
        ConfigData config = getConfigHolder(type).getConfig();
        return () -> new class_437(GsonConfigSerializer.GSON.toJson(config));
    }
}
