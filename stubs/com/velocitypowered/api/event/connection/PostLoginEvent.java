// Velocity API stand-in.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.Player;

public record PostLoginEvent(Player getPlayer) {
}
