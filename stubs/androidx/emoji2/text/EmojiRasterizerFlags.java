// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer: only its metadata flags.
package androidx.emoji2.text;

/**
 * The metadata of one emoji: its flag bits.
 */
public class EmojiRasterizerFlags {
    public int flags;
}
