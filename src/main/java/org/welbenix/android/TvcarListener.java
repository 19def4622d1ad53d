/*
 * Relays each engine callback, with its values unchanged, as one event posted to the default
 * EventBus, so subscribers get state, source address, rate and error without holding the engine;
 * each post is made on whatever thread the engine calls back on.
 */
package org.welbenix.android;

import io.binstream.libtvcar.Libtvcar;

import org.greenrobot.eventbus.EventBus;

/** Turns the VOD engine's callbacks into CoreEvents on the EventBus. */
public class TvcarListener implements Libtvcar.Listener {
    @Override
    public void onState(int state) {
        EventBus.getDefault().post(new CoreEvents.StateEvent(state));
    }

    @Override
    public void onSource(long id, String url) {
        EventBus.getDefault().post(new CoreEvents.SourceEvent(id, url));
    }

    @Override
    public void onRate(long rate) {
        EventBus.getDefault().post(new CoreEvents.RateEvent(rate));
    }

    @Override
    public void onError(int code, String message) {
        EventBus.getDefault().post(new CoreEvents.ErrorEvent(code, message));
    }
}
