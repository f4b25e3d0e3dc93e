// Velocity API stand-in.
package com.velocitypowered.api.event;

import net.kyori.adventure.text.Component;

public interface ResultedEvent {
    /**
     * A record here; Velocity's ComponentResult is a class with isAllowed().
     */
    record ComponentResult(boolean allowed, Component reason) {
        public static ComponentResult denied(Component reason) {
            return new ComponentResult(false, reason);
        }
    }
}
