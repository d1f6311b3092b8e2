// Stand-in for the transport runtime's scheduler config.
package scheduling;

/**
 * Settings of the upload scheduler.
 */
public class Config {
}
