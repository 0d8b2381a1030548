/*
 * writeFrame cuts a frame into chunks and queues them in pendingChunks. When no write is in
 * progress it writes the first chunk at once. Each successful confirmation in onBLEWriteFinished
 * writes the next chunk. writing is true while a chunk is out. A failed or rejected write empties
 * the queue and reaches the base class as a fatal error.
 */
package com.bosch.mtprotocol.glm100C;

import com.bosch.mtprotocol.MtConnection;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The GLM protocol over BLE: a frame is written in pieces of at most {@link #BLE_CHUNK_SIZE}
 * bytes, the next piece only after the previous write was confirmed.
 */
public class MtProtocolBLEImpl extends MtProtocolImpl {
    public static final int BLE_CHUNK_SIZE = 20;

    private final ArrayDeque<byte[]> pendingChunks = new ArrayDeque<>();
    private boolean writing;

    @Override
    protected synchronized void writeFrame(byte[] frame) throws IOException {
        // A 45-byte frame becomes chunks of 20, 20 and 5 bytes.
        for (int offset = 0; offset < frame.length; offset += BLE_CHUNK_SIZE) {
            int length = Math.min(BLE_CHUNK_SIZE, frame.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(frame, offset, chunk, 0, length);
            pendingChunks.add(chunk);
        }
        // While a chunk is still unconfirmed, new chunks only wait in the queue, so the chunks of
        // two frames go out back to back in order.
        if (!writing) {
            try {
                writeNextChunk();
            } catch (IOException e) {
                // A failed first write drops all queued chunks so no rest of a frame follows
                // later.
                pendingChunks.clear();
                writing = false;
                throw e;
            }
        }
    }

    private synchronized void writeNextChunk() throws IOException {
        byte[] chunk = pendingChunks.poll();
        // An empty queue clears writing, so the next writeFrame starts writing directly.
        writing = chunk != null;
        MtConnection current = connection;
        if (chunk != null && current != null) {
            current.write(chunk);
        }
    }

    @Override
    public void onBLEWriteFinished(int status) {
        // Non-zero status: the queue is dropped before the base class cancels the timeout and
        // raises the fatal error.
        if (status != 0) {
            synchronized (this) {
                pendingChunks.clear();
                writing = false;
            }
            super.onBLEWriteFinished(status);
            return;
        }
        try {
            writeNextChunk();
        } catch (IOException e) {
            synchronized (this) {
                pendingChunks.clear();
                writing = false;
            }
            // A failed follow-up write is passed on as status -1 so the base class reports it like
            // a rejected write.
            super.onBLEWriteFinished(-1);
        }
    }

    @Override
    public synchronized void reset() {
        pendingChunks.clear();
        writing = false;
        super.reset();
    }
}
