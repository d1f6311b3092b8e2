// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer (compiled as z_2): only its metadata flags.
package androidx.emoji2.text;

/**
 * The metadata of one emoji: its flag bits.
 */
public class z_2 {
    public int c;
}
