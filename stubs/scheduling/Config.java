// Stand-in for the transport runtime's scheduler config (compiled as scheduling.Config).
package scheduling;

/**
 * Settings of the upload scheduler.
 */
public class Config {
}
