/*
 * Gates player logins on a Velocity proxy by asking an account-manager service whether each player
 * may join, and fails closed. Proxy initialization loads the config and builds the shared client.
 * If that fails, the client stays null and every login is denied with the fallback message. Each
 * login is checked asynchronously before admission. After a player is admitted, a scheduled task
 * reports the confirmed connection back through the same client.
 */
package games.dmg.accountmanager;

import com.google.inject.Inject;
import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.text.Component;

import org.slf4j.Logger;

@Plugin(
        id = "minecraft-account-manager",
        name = "Minecraft Account Manager",
        version = BuildMetadata.VERSION,
        description = "Fail-closed admission checks for registered Java accounts"
)
public final class MinecraftAccountManagerPlugin {
    private final Logger logger;
    private final Path dataDirectory;
    private final ProxyServer proxyServer;
    /**
     * Volatile because the init handler writes it while login tasks and scheduler threads read it;
     * null means every join is denied.
     */
    private volatile AccountManagerClient accountManagerClient;
    /**
     * Stays at this default if config loading throws before the configured registration message is
     * read.
     */
    private volatile String fallbackMessage = "Please register your Minecraft account in Discord before joining.";

    @Inject
    public MinecraftAccountManagerPlugin(
            Logger logger,
            @DataDirectory Path dataDirectory,
            ProxyServer proxyServer
    ) {
        this.logger = logger;
        this.dataDirectory = dataDirectory;
        this.proxyServer = proxyServer;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        try {
            PluginConfig config = PluginConfig.load(dataDirectory);
            // Set before the client is built, so if the client constructor throws, denials still
            // use the configured message.
            fallbackMessage = config.registrationMessage();
            accountManagerClient = new AccountManagerClient(config);
            logger.info("Minecraft account admission checks configured for server {}", config.serverId());
        } catch (IOException | RuntimeException exception) {
            // Clearing the client on any failure keeps joins denied rather than admitted with a
            // stale or half-built client.
            accountManagerClient = null;
            logger.error("Account manager configuration failed; all joins will be denied", exception);
        }
    }

    @Subscribe
    public EventTask onLogin(LoginEvent event) {
        // The login waits for this task to finish, so the check can block without holding up the
        // event thread.
        return EventTask.async(() -> {
            // The field is read once into a local, so the null check and the call use the same
            // client.
            AccountManagerClient client = accountManagerClient;
            if (client == null) {
                event.setResult(ResultedEvent.ComponentResult.denied(Component.text(fallbackMessage)));
                return;
            }

            String ipAddress = event.getPlayer().getRemoteAddress().getAddress().getHostAddress();
            AccessDecision decision = client.check(
                    event.getPlayer().getUniqueId(),
                    event.getPlayer().getUsername(),
                    ipAddress
            );
            // An allowed decision leaves the event's result untouched, so the login proceeds.
            if (!decision.allowed()) {
                event.setResult(ResultedEvent.ComponentResult.denied(Component.text(decision.message())));
                logger.info("Denied Minecraft login for {} ({})", event.getPlayer().getUsername(), event.getPlayer().getUniqueId());
            }
        });
    }

    @Subscribe
    public void onPostLogin(PostLoginEvent event) {
        // A failed report is only logged; the player stays connected.
        proxyServer.getScheduler().buildTask(this, () -> {
            AccountManagerClient client = accountManagerClient;
            if (client == null) {
                return;
            }

            boolean recorded = client.reportConnected(event.getPlayer().getUniqueId(), event.getPlayer().getUsername());
            if (!recorded) {
                logger.warn(
                        "Could not report confirmed Minecraft connection for {} ({})",
                        event.getPlayer().getUsername(),
                        event.getPlayer().getUniqueId()
                );
            }
        }).schedule();
    }
}
