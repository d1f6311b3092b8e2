// Stand-in for the measurement library's consent sources (compiled as j4.i_2).
package j4;

/**
 * Where a consent setting came from, with its one-character code.
 */
public enum i_2 {
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3');

    public final char n;

    i_2(char n) {
        this.n = n;
    }
}
