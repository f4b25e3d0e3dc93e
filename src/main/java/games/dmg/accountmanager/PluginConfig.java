/*
 * Reads config.properties from the data directory into three strings; an unreadable file throws
 * IOException, and a missing key throws NullPointerException naming that key, checked in the order
 * listed.
 */
package games.dmg.accountmanager;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Properties;

/**
 * The settings in config.properties (UTF-8) in the plug-in's data directory, all required.
 */
public record PluginConfig(String apiUrl, String serverId, String registrationMessage) {
    public static PluginConfig load(Path dataDirectory) throws IOException {
        Properties properties = new Properties();
        // Files.newBufferedReader decodes UTF-8, whereas Properties.load given a stream would
        // decode ISO-8859-1.
        try (Reader reader = Files.newBufferedReader(dataDirectory.resolve("config.properties"))) {
            properties.load(reader);
        }
        return new PluginConfig(
                required(properties, "api-url"),
                required(properties, "server-id"),
                required(properties, "registration-message")
        );
    }

    private static String required(Properties properties, String key) {
        return Objects.requireNonNull(properties.getProperty(key), key);
    }
}
