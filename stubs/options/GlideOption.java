// Stand-in for a Glide option holder that keeps only its kind.
package options;

/**
 * A marker of the given kind.
 */
public class GlideOption {
    public final int kind;

    public GlideOption(int kind) {
        this.kind = kind;
    }
}
