/*
 * Turns login checks and connection reports into blocking HTTP requests under the configured base
 * URI, each with 5-second connect and read timeouts. Both public methods go through send, which
 * turns any failure into -1, so an unreachable service refuses the login and reports no
 * connection.
 */
package games.dmg.accountmanager;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.UUID;

/**
 * Asks the account manager at {@code <api-url>/<server-id>/<uuid>}: GET {@code ?username=&ip=} answers 200 if
 * the account may join, POST {@code ?username=} 2xx if it recorded the connection. Never throws: no answer refuses.
 */
public final class AccountManagerClient {
    private final URI baseUri;
    private final String registrationMessage;

    public AccountManagerClient(PluginConfig config) {
        // The trailing slash makes resolve append the path: a base ending in /s1/ resolves
        // abc?username=x to /s1/abc?username=x, while without it abc would replace s1.
        baseUri = URI.create(config.apiUrl() + "/" + config.serverId() + "/");
        registrationMessage = config.registrationMessage();
    }

    public AccessDecision check(UUID uuid, String username, String ipAddress) {
        boolean allowed = send("GET", uuid + "?username=" + username + "&ip=" + ipAddress) == 200;
        return new AccessDecision(allowed, registrationMessage);
    }

    public boolean reportConnected(UUID uuid, String username) {
        // Integer division accepts any 2xx: 204 / 100 gives 2, but -1 gives 0.
        return send("POST", uuid + "?username=" + username) / 100 == 2;
    }

    private int send(String method, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) baseUri.resolve(path).toURL().openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            return connection.getResponseCode();
        } catch (Exception exception) {
            return -1;
        }
    }
}
