// Stand-in for AutoConfig's Gson serializer: config/<name>.json.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.*;
import java.nio.file.*;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public record GsonConfigSerializer<T extends ConfigData>(Config definition, Class<T> type) {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public T deserialize() {
        Path path = Path.of("config", definition.name() + ".json");
        try {
            if (Files.exists(path)) return GSON.fromJson(Files.readString(path), type);
            T config = type.getConstructor().newInstance();
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
            return config;
        } catch (Exception e) {
            // Any failure becomes an IllegalStateException, while AutoConfig's serializer throws
            // its own SerializationException.
            throw new IllegalStateException(e);
        }
    }
}
