// Velocity API stand-in.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;
import java.util.UUID;

/**
 * A plain record; Velocity's Player is a far larger interface.
 */
public record Player(UUID getUniqueId, String getUsername, InetSocketAddress getRemoteAddress) {
}
