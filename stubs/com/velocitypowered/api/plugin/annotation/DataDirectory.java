// Velocity API stand-in.
package com.velocitypowered.api.plugin.annotation;

/**
 * No runtime retention here, unlike Velocity's injection annotation.
 */
public @interface DataDirectory {
}
