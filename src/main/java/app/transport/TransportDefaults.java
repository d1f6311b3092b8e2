/*
 * Holds one shared Timer, created when the class is first loaded.
 */
package app.transport;

import timing.Timer;

public abstract class TransportDefaults {
    public static final Timer timer = new Timer();
}
