package emoji;

import compat.CompatHelper;

import java.util.concurrent.ThreadPoolExecutor;

import loading.LoadErrorHandler;

import metadata.EmojiMetadata;

/**
 * Stand-in for the emoji library's background-load callback: reports a failure to the handler and
 * shuts the load's executor down once the load ends either way.
 */
public class EmojiLoadCallback extends CompatHelper {
    private final LoadErrorHandler handler;
    private final ThreadPoolExecutor executor;

    public EmojiLoadCallback(LoadErrorHandler handler, ThreadPoolExecutor executor) {
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public void onLoaded(EmojiMetadata metadata) {
        executor.shutdown();
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            handler.onFailure(error);
        } finally {
            executor.shutdown();
        }
    }
}
