/*
 * Wraps two framework helpers used by the screens: HTML-to-Spanned conversion and a blocking
 * executor shutdown. shutdownAndAwait has no overall time limit, so calling it on the main thread
 * holds that thread until every queued task has finished.
 */
package app.ui2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class AppUtils {
    /**
     * Html.fromHtml with a flags argument exists only from API 24, so callers such as
     * NoticeResponseHandler check the SDK level before using it.
     */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    // Shuts the executor down and blocks until it terminates, restoring the interrupt flag if one arrived meanwhile.
    public static void shutdownAndAwait(ExecutorService executorService) {
        // On API levels above 23 the shared ForkJoinPool common pool is returned from untouched;
        // any other executor is shut down and waited on.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (!isTerminated) {
                executorService.shutdown();
                boolean interrupted = false;
                while (!isTerminated) {
                    try {
                        isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt escalates to shutdownNow; the loop keeps
                        // waiting after it, and the flag is set again once termination is seen.
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
