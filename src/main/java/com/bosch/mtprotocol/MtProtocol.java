package com.bosch.mtprotocol;

/**
 * Request/response exchange of {@link MtMessage}s over an {@link MtConnection}. Received messages,
 * unanswered requests and broken frames reach the observers as events.
 */
public interface MtProtocol {

    void initialize(MtConnection connection);

    void addObserver(MTProtocolEventObserver observer);

    void removeObserver(MTProtocolEventObserver observer);

    /**
     * Milliseconds a request may stay unanswered before a timeout event is raised.
     */
    void setTimeout(int timeoutMs);

    void sendMessage(MtMessage message);

    /**
     * Drops any partly received data and the open request.
     */
    void reset();

    /**
     * Detaches from the connection and ends all timers; the protocol is unusable afterwards.
     */
    void destroy();

    interface MTProtocolEvent {
    }

    interface MTProtocolEventObserver {
        void onEvent(MTProtocolEvent event);
    }
}
