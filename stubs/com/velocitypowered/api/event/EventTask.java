// Velocity API stand-in.
package com.velocitypowered.api.event;

public interface EventTask extends Runnable {
    static EventTask async(Runnable task) {
        // Runs inline when run() is called; Velocity runs async tasks off-thread.
        return task::run;
    }
}
