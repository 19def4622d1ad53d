// Stand-in for the P2P live engine's core (a native library, not served). No streaming: start(url) reports back
// on the listener as an engine would, handing the address itself on as the playable one; stop() stops.
package com.tvbus.engine;

import android.os.Handler;
import android.os.Looper;

public class TVCore {
    public interface Listener {
        void onEvent(String title, String body);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private String running;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(String url) {
        running = url;
        report("onStart", "{\"url\":\"" + url + "\"}");
        report("onPrepared", "{\"hls\":\"" + url + "\"}");
    }

    public void stop() {
        if (running != null) {
            running = null;
            report("onStop", "{\"errno\":0}");
        }
    }

    private void report(final String title, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(title, body);
                }
            }
        });
    }
}
