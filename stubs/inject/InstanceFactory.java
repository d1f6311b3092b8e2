// Stand-in for a dagger instance provider: it holds one object.
package inject;

/**
 * Holds one instance, here the application context.
 */
public class InstanceFactory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
