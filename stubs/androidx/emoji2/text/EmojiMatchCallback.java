// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback; emoji2 is not served here.
package androidx.emoji2.text;

/**
 * Told of each emoji match in a text; returns whether the scan goes on.
 */
public interface EmojiMatchCallback {
    boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiRasterizerFlags metadata);

    Object getResult();
}
