// Velocity API stand-in.
package com.velocitypowered.api.plugin;

/**
 * Unlike Velocity, name, version and description have no empty-string defaults here.
 */
public @interface Plugin {
    String id();
    String name();
    String version();
    String description();
}
