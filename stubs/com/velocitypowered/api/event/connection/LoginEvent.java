// Velocity API stand-in.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;

public final class LoginEvent implements ResultedEvent {
    private final Player player;
    private ComponentResult result = new ComponentResult(true, null);

    public LoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public ComponentResult getResult() {
        return result;
    }

    /**
     * Accepts null here; Velocity's LoginEvent rejects a null result.
     */
    public void setResult(ComponentResult result) {
        this.result = result;
    }
}
