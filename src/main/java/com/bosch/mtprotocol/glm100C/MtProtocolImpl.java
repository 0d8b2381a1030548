/*
 * The constructor fills two registries, frame factories by exact message class and message
 * factories by command. sendMessage builds a frame, arms a single timeout and writes it. Incoming
 * bytes arrive from the polling reader thread or the BLE callback, and both routes hand them to
 * onBytesReceived on the main thread. onBytesReceived appends them to a shared buffer under the
 * object's lock and cuts out complete frames, keeping any tail for the next call. Every frame
 * cancels the timeout before its message or error goes to the observers. initialize must come
 * before sendMessage, which drops messages until then and after destroy.
 */
package com.bosch.mtprotocol.glm100C;

import android.os.Handler;
import android.os.Looper;

import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtFrameFactory;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtMessageFactory;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncBLEConnection;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolRequestTimeoutEvent;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;
import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCDoRemoteTriggerButtonMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCOutputMessage;
import com.bosch.mtprotocol.glm100C.message.settings.SettingsMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.list.SyncListInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.list.SyncListOutputMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GLM protocol over a byte connection ({@link MtFrameConstants} gives the frame layout).
 * Outgoing messages are turned into frames by the frame factory registered for their class;
 * incoming bytes are collected until a frame is complete, checked and handed to the message
 * factory registered for its command. A frame without data whose command has no factory becomes a
 * {@link SimpleMessage}. A request that gets no frame back within the timeout raises a timeout
 * event. Events are delivered on the main thread.
 *
 * <p>An {@link MtAsyncBLEConnection} pushes its bytes to this protocol; any other connection is
 * polled by a reader thread.</p>
 */
public class MtProtocolImpl implements MtProtocol, MtFrameConstants,
        MtAsyncBLEConnection.MTAsyncBLEConnectionCallbackRecipient {

    /**
     * Copy-on-write, so an observer can remove itself inside onEvent while notifyObservers is
     * iterating.
     */
    private final List<MTProtocolEventObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Looked up by the message's exact runtime class, so a subclass of a registered type finds no
     * factory.
     */
    private final Map<Class<?>, MtFrameFactory> frameFactories = new HashMap<>();
    /**
     * One factory per command; registering a command again replaces the earlier factory.
     */
    private final Map<Integer, MtMessageFactory> messageFactories = new HashMap<>();
    /**
     * Bytes of a frame not yet complete, carried from one onBytesReceived call to the next; read
     * and written only under this object's lock.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Main-thread handler: timeouts, reader data and reader errors all run here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable, so removeCallbacks cancels exactly the pending timeout; only one request
     * is timed at a time.
     */
    private final Runnable timeoutTask = () -> notifyObservers(new MtProtocolRequestTimeoutEvent());
    protected MtConnection connection;
    /**
     * Default wait of one second until setTimeout changes it.
     */
    private int timeoutMs = 1000;
    private Thread readerThread;
    /**
     * Volatile so the reader thread sees destroy set it.
     */
    private volatile boolean destroyed;

    public MtProtocolImpl() {
        // Runs in the constructor, so subclasses start with the GLM messages registered and can
        // add or replace kinds afterwards.
        registerGlmMessages();
    }

    /**
     * Adds a message kind: frames for messages of outType come from frameFactory; received frames
     * of command are read by messageFactory. Either factory may be null.
     */
    public void registerMessage(int command, Class<? extends MtMessage> outType, MtFrameFactory frameFactory,
                                MtMessageFactory messageFactory) {
        // A frame factory needs its class as key, so one without outType is not stored.
        if (outType != null && frameFactory != null) {
            frameFactories.put(outType, frameFactory);
        }
        if (messageFactory != null) {
            messageFactories.put(command, messageFactory);
        }
    }

    @Override
    public void initialize(MtConnection connection) {
        // The connection is used as given; openConnection is not called here.
        this.connection = connection;
        destroyed = false;
        if (connection instanceof MtAsyncBLEConnection) {
            ((MtAsyncBLEConnection) connection).addCallbackRecipient(this);
        } else if (connection != null) {
            readerThread = new Thread(this::readLoop, "MtProtocolReader");
            // Daemon, so the reader does not keep the process alive.
            readerThread.setDaemon(true);
            readerThread.start();
        }
    }

    private void readLoop() {
        // 256 bytes per read; a full frame can be 3 + 255 + 1 = 259 bytes, so one frame may arrive
        // over several reads.
        byte[] buffer = new byte[256];
        try {
            MtConnection current;
            while (!destroyed && (current = connection) != null) {
                int count = current.read(buffer);
                // Copied because buffer is reused by the next read before the posted task runs.
                if (count > 0) {
                    byte[] data = new byte[count];
                    System.arraycopy(buffer, 0, data, 0, count);
                    handler.post(() -> onBytesReceived(data));
                } else {
                    // Nothing arrived: poll again after 20 ms.
                    Thread.sleep(20);
                }
            }
        } catch (IOException e) {
            // A read error ends the loop; the fatal error is posted so observers still hear it on
            // the main thread.
            handler.post(() -> notifyObservers(new MtProtocolFatalErrorEvent(e.toString())));
        } catch (InterruptedException e) {
            // destroy interrupts the sleep, which ends the loop; the interrupt flag is set again
            // for the thread.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void addObserver(MTProtocolEventObserver observer) {
        // Adding the same observer twice has no effect.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(MTProtocolEventObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void sendMessage(MtMessage message) {
        // Before initialize or after destroy the message is dropped without an event.
        if (destroyed || connection == null) {
            return;
        }
        MtFrameFactory factory = frameFactories.get(message.getClass());
        // No factory for this exact class: a fatal event is raised and nothing is sent or timed.
        if (factory == null) {
            notifyObservers(new MtProtocolFatalErrorEvent("No frame for " + message));
            return;
        }
        MtFrame frame = factory.createFrame(message);
        // A new request replaces the earlier wait, so the timeout counts from the latest send.
        handler.removeCallbacks(timeoutTask);
        // Armed before the write so that an answer handled right after the write finds the timer
        // to cancel.
        handler.postDelayed(timeoutTask, timeoutMs);
        try {
            writeFrame(frame.toByteArray());
        } catch (IOException e) {
            // The frame never left, so no answer is awaited.
            handler.removeCallbacks(timeoutTask);
            notifyObservers(new MtProtocolFatalErrorEvent(e.toString()));
        }
    }

    /**
     * Puts one frame on the connection.
     */
    protected void writeFrame(byte[] frame) throws IOException {
        // Writes the whole frame in one call; the BLE subclass overrides this to send it in
        // chunks.
        connection.write(frame);
    }

    @Override
    public synchronized void reset() {
        // Drops partial input and the pending timeout; observers, factories and the connection
        // stay.
        received.reset();
        handler.removeCallbacks(timeoutTask);
    }

    @Override
    public void destroy() {
        // Set first so the reader loop and onBytesReceived stop using the connection.
        destroyed = true;
        reset();
        if (connection instanceof MtAsyncBLEConnection) {
            ((MtAsyncBLEConnection) connection).removeCallbackRecipient(this);
        }
        if (readerThread != null) {
            readerThread.interrupt();
            readerThread = null;
        }
        // Events already posted but not yet run find no observers and reach nobody.
        observers.clear();
        connection = null;
    }

    @Override
    public void onBLECharacteristicChanged(byte[] data) {
        // Bytes from the main thread are handled at once, others are posted, so frames are always
        // cut on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onBytesReceived(data);
        } else {
            handler.post(() -> onBytesReceived(data));
        }
    }

    @Override
    public void onBLEWriteFinished(int status) {
        // A failed write never reaches the tool, so its answer is not awaited.
        if (status != 0) {
            handler.removeCallbacks(timeoutTask);
            notifyObservers(new MtProtocolFatalErrorEvent("BLE write failed: " + status));
        }
    }

    /**
     * Collects bytes and hands on each complete frame.
     */
    protected void onBytesReceived(byte[] data) {
        // Frames are collected under the lock but delivered after it, so observers never run while
        // it is held.
        List<MtBaseFrame> frames = new ArrayList<>();
        boolean broken = false;
        synchronized (this) {
            if (destroyed) {
                return;
            }
            received.write(data, 0, data.length);
            byte[] buffer = received.toByteArray();
            int offset = 0;
            while (offset < buffer.length) {
                // A negative length, or one running past the bytes held, stops the scan; those
                // bytes wait for the next call.
                int length = MtBaseFrame.frameLength(buffer, offset, buffer.length - offset);
                if (length < 0 || offset + length > buffer.length) {
                    break;
                }
                MtBaseFrame frame = MtBaseFrame.parse(buffer, offset);
                // A rejected frame drops everything held from here on; the frames before it are
                // still delivered and the error comes after them.
                if (frame == null) {
                    broken = true;
                    offset = buffer.length;
                    break;
                }
                frames.add(frame);
                offset += length;
            }
            // Keeps only the unused tail: with 10 bytes held and a complete 7-byte first frame,
            // the last 3 bytes stay for the next call.
            received.reset();
            if (offset < buffer.length) {
                received.write(buffer, offset, buffer.length - offset);
            }
        }
        for (MtBaseFrame frame : frames) {
            // Every received frame cancels the timeout, whether it answers the request or is
            // pushed by the tool.
            handler.removeCallbacks(timeoutTask);
            MtMessage message = createMessage(frame);
            // Null means the frame has data but its command has no message factory.
            if (message == null) {
                notifyObservers(new MtProtocolFatalErrorEvent("Unknown frame " + frame));
            } else {
                notifyObservers(new MtProtocolReceiveMessageEvent(message));
            }
        }
        if (broken) {
            handler.removeCallbacks(timeoutTask);
            notifyObservers(new MtProtocolFatalErrorEvent("Frame checksum mismatch"));
        }
    }

    private MtMessage createMessage(MtBaseFrame frame) {
        MtMessageFactory factory = messageFactories.get(frame.getCommand());
        // Message factories see only frames with data; an empty frame becomes a SimpleMessage even
        // where a factory is registered.
        if (factory != null && frame.getPayloadLength() > 0) {
            return factory.createMessage(frame);
        }
        if (frame.getPayloadLength() == 0) {
            return new SimpleMessage(frame.getCommand());
        }
        return null;
    }

    private void notifyObservers(MTProtocolEvent event) {
        for (MTProtocolEventObserver observer : observers) {
            observer.onEvent(event);
        }
    }

    /**
     * Request frame with an empty payload; each frame factory pushes its fields after this.
     */
    private static MtBaseFrame request(int command) {
        return new MtBaseFrame(FRAME_MODE_REQUEST, command);
    }

    /**
     * Frame and message layouts of the GLM messages (little endian, floats as IEEE 754 bits).
     */
    private void registerGlmMessages() {
        // EDC request: four one-byte fields, each cast to byte, so only the low 8 bits of each
        // value are sent.
        registerMessage(CMD_EDC, EDCOutputMessage.class, message -> {
            EDCOutputMessage out = (EDCOutputMessage) message;
            MtBaseFrame frame = request(CMD_EDC);
            frame.pushUint8ToData((byte) out.getSyncControl());
            frame.pushUint8ToData((byte) out.getDevMode());
            frame.pushUint8ToData((byte) out.getRemoteCtrlData());
            frame.pushUint8ToData((byte) out.getKeypadBypass());
            return frame;
        }, frame -> readEdc((MtBaseFrame) frame));
        // No message factory is registered for this command, so an empty answer becomes a
        // SimpleMessage and one with data an unknown-frame error.
        registerMessage(CMD_EDC_REMOTE_TRIGGER, EDCDoRemoteTriggerButtonMessage.class, message -> {
            MtBaseFrame frame = request(CMD_EDC_REMOTE_TRIGGER);
            frame.pushUint8ToData((byte) ((EDCDoRemoteTriggerButtonMessage) message).getButtonNumber());
            return frame;
        }, null);
        registerMessage(CMD_SYNC, SyncOutputMessage.class, message -> {
            SyncOutputMessage out = (SyncOutputMessage) message;
            MtBaseFrame frame = request(CMD_SYNC);
            frame.pushUint8ToData((byte) out.getSyncControl());
            frame.pushUint8ToData((byte) out.getMode());
            frame.pushUint8ToData((byte) out.getDistReference());
            frame.pushUint8ToData((byte) out.getAngleReference());
            frame.pushUint8ToData((byte) out.getSwitchMode());
            return frame;
        }, frame -> {
            MtBaseFrame base = (MtBaseFrame) frame;
            // Every message reader calls reset on the frame before its first pop.
            base.reset();
            return readSyncContainer(base);
        });
        // Both indexes are cast to short, so only their low 16 bits are sent.
        registerMessage(CMD_SYNC_LIST, SyncListOutputMessage.class, message -> {
            SyncListOutputMessage out = (SyncListOutputMessage) message;
            MtBaseFrame frame = request(CMD_SYNC_LIST);
            frame.pushUint16ToData((short) out.getIndexFrom());
            frame.pushUint16ToData((short) out.getIndexTo());
            return frame;
        }, frame -> {
            MtBaseFrame base = (MtBaseFrame) frame;
            base.reset();
            SyncListInputMessage list = new SyncListInputMessage();
            list.setIndexFrom(base.popUint16FromPayloadData());
            list.setIndexTo(base.popUint16FromPayloadData());
            // The count is read as an unsigned byte (0 to 255); the containers follow one another
            // in the same frame, which is why readSyncContainer itself does not reset.
            int count = base.popUint8FromPayloadData() & 0xFF;
            for (int i = 0; i < count; i++) {
                list.getSyncContainers().add(readSyncContainer(base));
            }
            return list;
        });
        // Seven one-byte settings; no message factory here, so the tool's empty answer arrives as
        // a SimpleMessage with this command.
        registerMessage(CMD_SET_SETTINGS, SettingsMessage.class, message -> {
            SettingsMessage settings = (SettingsMessage) message;
            MtBaseFrame frame = request(CMD_SET_SETTINGS);
            frame.pushUint8ToData((byte) settings.getSpiritLevelEnabled());
            frame.pushUint8ToData((byte) settings.getDispRotationEnabled());
            frame.pushUint8ToData((byte) settings.getSpeakerEnabled());
            frame.pushUint8ToData((byte) settings.getLaserPointerEnabled());
            frame.pushUint8ToData((byte) settings.getBacklightMode());
            frame.pushUint8ToData((byte) settings.getAngleUnit());
            frame.pushUint8ToData((byte) settings.getMeasurementUnit());
            return frame;
        }, null);
        // Any SimpleMessage is sent as an empty request for its own command; the settings answer
        // read here is seven bytes plus the 16-bit last used list index, 9 bytes.
        registerMessage(CMD_GET_SETTINGS, SimpleMessage.class, message ->
                request(((SimpleMessage) message).getCommand()), frame -> {
            MtBaseFrame base = (MtBaseFrame) frame;
            base.reset();
            SettingsMessage settings = new SettingsMessage();
            settings.setSpiritLevelEnabled(base.popUint8FromPayloadData() & 0xFF);
            settings.setDispRotationEnabled(base.popUint8FromPayloadData() & 0xFF);
            settings.setSpeakerEnabled(base.popUint8FromPayloadData() & 0xFF);
            settings.setLaserPointerEnabled(base.popUint8FromPayloadData() & 0xFF);
            settings.setBacklightMode(base.popUint8FromPayloadData() & 0xFF);
            settings.setAngleUnit(base.popUint8FromPayloadData() & 0xFF);
            settings.setMeasurementUnit(base.popUint8FromPayloadData() & 0xFF);
            settings.setLastUsedListIndex(base.popUint16FromPayloadData());
            return settings;
        });
    }

    /**
     * EDC answer layout: two bytes, a 16-bit ID, three floats and one byte, 17 bytes in all.
     */
    private static EDCInputMessage readEdc(MtBaseFrame frame) {
        frame.reset();
        EDCInputMessage message = new EDCInputMessage();
        message.setDevMode(frame.popUint8FromPayloadData() & 0xFF);
        message.setRefEdge(frame.popUint8FromPayloadData() & 0xFF);
        message.setMeasID(frame.popUint16FromPayloadData());
        message.setResult(frame.popFloatFromPayloadData());
        message.setComp1(frame.popFloatFromPayloadData());
        message.setComp2(frame.popFloatFromPayloadData());
        message.setLaserOn(frame.popUint8FromPayloadData() & 0xFF);
        return message;
    }

    /**
     * Container layout: nine bytes, a 16-bit index, a 32-bit timestamp and five floats, 35 bytes;
     * temperature is the only byte not masked with 0xFF.
     */
    private static SyncInputMessage readSyncContainer(MtBaseFrame frame) {
        SyncInputMessage message = new SyncInputMessage();
        message.setMode(frame.popUint8FromPayloadData() & 0xFF);
        message.setCalcIndicator(frame.popUint8FromPayloadData() & 0xFF);
        message.setDistReference(frame.popUint8FromPayloadData() & 0xFF);
        message.setAngleReference(frame.popUint8FromPayloadData() & 0xFF);
        message.setConfigUnits(frame.popUint8FromPayloadData() & 0xFF);
        message.setSoc(frame.popUint8FromPayloadData() & 0xFF);
        message.setTemperature(frame.popUint8FromPayloadData());
        message.setLaserOn(frame.popUint8FromPayloadData() & 0xFF);
        message.setErrors(frame.popUint8FromPayloadData() & 0xFF);
        message.setMeasListIndex(frame.popUint16FromPayloadData());
        message.setTimestamp(frame.popUint32FromPayloadData());
        message.setResult(frame.popFloatFromPayloadData());
        message.setDistance1(frame.popFloatFromPayloadData());
        message.setDistance2(frame.popFloatFromPayloadData());
        message.setDistance3(frame.popFloatFromPayloadData());
        message.setAngle(frame.popFloatFromPayloadData());
        return message;
    }
}
