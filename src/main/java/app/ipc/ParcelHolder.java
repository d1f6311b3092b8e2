/*
 * Holds one shared Feature and a one-element array that contains that same instance.
 */
package app.ipc;

import features.Feature;

public abstract class ParcelHolder {

    public static final Feature instance = new Feature();

    public static final Feature[] instances = { instance };
}
