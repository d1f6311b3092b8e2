// Stand-in for the measurement library's consent sources.
package measurement;

/**
 * Where a consent setting came from, with its one-character code.
 */
public enum ConsentSource {
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
