// Stands in for the Velocity proxy and the account manager.
package stub;

import com.sun.net.httpserver.HttpServer;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.Player;
import games.dmg.accountmanager.MinecraftAccountManagerPlugin;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import org.slf4j.LoggerFactory;

public final class Proxy {
    public static void main(String[] args) throws Exception {
        HttpServer accountManager = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        accountManager.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String uuid = Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
            boolean known = List.of(args[1].split(",")).contains(uuid);
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 204 : known ? 200 : 403, -1);
        });
        accountManager.start();
        // The scheduler given here runs each task at once on the calling thread, whereas
        // Velocity's scheduler runs it later on its own threads.
        MinecraftAccountManagerPlugin plugin = new MinecraftAccountManagerPlugin(
                LoggerFactory.getLogger("minecraft-account-manager"), Path.of(args[2]), () -> (owner, task) -> task::run);
        plugin.onProxyInitialization(new ProxyInitializeEvent());
        for (int i = 3; i < args.length; i++) {
            String[] uuidAndName = args[i].split(":");
            Player player = new Player(UUID.fromString(uuidAndName[0]), uuidAndName[1], new InetSocketAddress("127.0.0.1", 0));
            LoginEvent login = new LoginEvent(player);
            // The login task runs inline before the result is read, and logins run one after
            // another on one thread.
            plugin.onLogin(login).run();
            System.out.println(uuidAndName[1] + ": " + login.getResult());
            if (login.getResult().allowed()) {
                plugin.onPostLogin(new PostLoginEvent(player));
            }
        }
        accountManager.stop(0);
    }
}
