/*
 * Runs work chosen by the type fixed at construction. When type is 5, it acts on the message code.
 * Code 3 cancels the request for an action's target. Code 8 delivers finished BitmapHunter batches
 * to their actions. Code 13 serves resumed actions from the memory cache or hands them to submit.
 * When type is 6, each handled message schedules another one second later, so once started it
 * repeats every second. Any other type falls back to the base Handler.
 */
package app.ipc;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import imageloader.Action;
import imageloader.BitmapHunter;
import imageloader.CacheEntry;
import imageloader.ImageLoader;
import imageloader.Stats;

import java.util.List;

public class ImageHandler extends android.os.Handler {

    /**
     * Fixed per instance; handleMessage switches on it before it looks at msg.what.
     */
    public final int type;

    public ImageHandler(Looper looper, Handler.Callback callback, int type) {
        super(looper, callback);
        this.type = type;
    }

    public ImageHandler(Looper looper, int type) {
        super(looper);
        this.type = type;
    }

    /**
     * Uses type 1, which has no branch of its own, so its messages reach the base handler.
     */
    public ImageHandler(Looper mainLooper) {
        super(mainLooper);
        this.type = 1;
        Looper.getMainLooper();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (type) {
            case 5 -> {
                // Any code other than 3, 8 or 13 throws an AssertionError, so a type-5 handler
                // accepts only those three.
                switch (msg.what) {
                    case 3:
                        Action action = (Action) msg.obj;
                        action.loader.cancelRequest(action.getTarget());
                        break;

                    case 8:
                        // msg.obj must hold a List; an element of the wrong type only fails when
                        // batch.get reads it.
                        @SuppressWarnings("unchecked") List<BitmapHunter> batch = (List<BitmapHunter>) msg.obj;
                        for (int i = 0, n = batch.size(); i < n; i++) {
                            BitmapHunter bitmapHunter = batch.get(i);
                            ImageLoader dispatcher = bitmapHunter.loader;
                            // getClass() throws NullPointerException here if the hunter has no
                            // loader, before anything in this hunter is delivered.
                            dispatcher.getClass();
                            Action single = bitmapHunter.action;
                            List<Action> joined = bitmapHunter.actions;
                            // A hunter can carry one primary action and a list of joined actions,
                            // and each of them receives the same bitmap, source and exception.
                            boolean hasMultiple = joined != null && !joined.isEmpty();

                            // Only dispatch if there's something to do.
                            if (single != null || hasMultiple) {
                                Bitmap bitmap = bitmapHunter.result;
                                Uri bitmapUri = bitmapHunter.request.uri;
                                Exception exception = bitmapHunter.exception;
                                int loadedFrom = bitmapHunter.loadedFrom;

                                if (single != null) {
                                    dispatcher.deliverAction(bitmap, loadedFrom, single, exception);
                                }

                                if (hasMultiple) {
                                    for (int j = 0, joinedSize = joined.size(); j < joinedSize; j++) {
                                        Action join = joined.get(j);
                                        dispatcher.deliverAction(bitmap, loadedFrom, join, exception);
                                    }
                                }
                            }
                        }
                        break;

                    case 13:
                        @SuppressWarnings("unchecked") List<Action> resumeBatch = (List<Action>) msg.obj;
                        for (int i = 0, n = resumeBatch.size(); i < n; i++) {
                            Action resumedAction = resumeBatch.get(i);
                            ImageLoader dispatcher = resumedAction.loader;
                            String key = resumedAction.key;
                            Stats stats = dispatcher.stats;
                            // Reads the cache map directly. A missing entry and an entry whose
                            // bitmap is null both count as a miss.
                            CacheEntry entry = dispatcher.memoryCache.entries.get(key);
                            Bitmap cached;
                            if (entry != null) {
                                cached = entry.bitmap;
                            } else {
                                cached = null;
                            }
                            // Record a cache hit or miss
                            if (cached != null) {
                                stats.handler.sendEmptyMessage(0);
                            } else {
                                stats.handler.sendEmptyMessage(1);
                            }
                            if (cached != null) {
                                // A hit is delivered at once with loadedFrom 1 and no exception. A
                                // miss is passed to submit instead.
                                dispatcher.deliverAction(cached, 1, resumedAction, null);
                            } else {
                                dispatcher.submit(resumedAction);
                            }
                        }
                        break;

                    default:
                        throw new AssertionError("Unknown handler message received: " + msg.what);
                }
            }

            case 6 -> {
                // obtainMessage() targets this handler with what 0, so the delayed message comes
                // back to this branch and schedules the next one.
                sendMessageDelayed(obtainMessage(), 1000);
            }

            default -> super.handleMessage(msg);
        }
    }
}
