// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (compiled as s_2); emoji2 is not served here.
package androidx.emoji2.text;

/**
 * Told of each emoji match in a text; returns whether the scan goes on.
 */
public interface s_2 {
    boolean e(CharSequence charSequence, int start, int end, z_2 metadata);

    Object getResult();
}
