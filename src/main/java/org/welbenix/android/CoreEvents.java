/*
 * Plain event holders for what the streaming engines report: a state, info and error codes with
 * messages, a source's id and address, a rate, and a notice string. Each class only carries final
 * fields set in its constructor. Posting and receiving them happen on the EventBus.
 */
package org.welbenix.android;

/** What the streaming engines report, posted on the EventBus. */
public class CoreEvents {
    public static class StateEvent {
        /**
         * An engine state code, carried unchanged from the engine.
         */
        public final int state;

        public StateEvent(int state) {
            this.state = state;
        }
    }

    public static class InfoEvent {
        public final int code;
        public final String message;

        public InfoEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class ErrorEvent {
        public final int code;
        public final String message;

        public ErrorEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class SourceEvent {
        /**
         * Source id and address are kept together so a subscriber gets both from one event.
         */
        public final long id;
        public final String url;

        public SourceEvent(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    public static class RateEvent {
        /**
         * Every field is final, so an event cannot change between the poster and any subscriber.
         */
        public final long rate;

        public RateEvent(long rate) {
            this.rate = rate;
        }
    }

    public static class NoticeEvent {
        public final String value;

        public NoticeEvent(String value) {
            this.value = value;
        }
    }
}
