package listener;

import io.binstream.libtvcar.Libtvcar;

/** Runs the VOD engine's loop on its own thread until the engine is released. */
public class TvcarRunTask implements Runnable {
    @Override
    public void run() {
        // Returns only when the engine's loop ends, so it needs a thread of its own.
        Libtvcar.run();
    }
}
