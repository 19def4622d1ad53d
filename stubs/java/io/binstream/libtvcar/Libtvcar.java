// Stand-in for the native VOD streaming engine (not served). No streaming: init() accepts the settings, run()
// is the engine's loop on the caller's thread, and each start(url) is reported back on the listener as an
// engine would, the address itself standing for the playable source, with a download rate of 0 since it
// downloads nothing; release() ends the loop.
package io.binstream.libtvcar;

import java.util.concurrent.LinkedBlockingQueue;

public class Libtvcar {
    public interface Listener {
        void onState(int state);

        void onSource(long id, String url);

        void onRate(long rate);

        void onError(int code, String message);
    }

    private static final String RELEASE = new String("release");
    private static final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private static Listener listener;
    private static String authUrl;
    private static long sourceId;

    public static void setAuthURL(String url) {
        authUrl = url;
    }

    public static void setUsername(String username) {
    }

    public static void setPassword(String password) {
    }

    public static void setOption(String key, String value) {
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static long init() {
        queue.clear();
        return authUrl == null ? -1L : 0L;
    }

    public static void run() {
        try {
            for (String url = queue.take(); url != RELEASE; url = queue.take()) {
                if (listener == null) {
                    continue;
                }
                listener.onState(1);
                if (url.isEmpty()) {
                    listener.onError(-1, "no address");
                    continue;
                }
                listener.onSource(++sourceId, url);
                listener.onRate(0L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void start(String url) {
        queue.offer(url);
    }

    public static void release() {
        queue.offer(RELEASE);
    }
}
