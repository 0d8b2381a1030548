/*
 * Writes one length-prefixed block: a 16-bit type code, a 16-bit data length and up to 8224 data
 * bytes. If the target is a DelayableOutput, the data goes straight to the target and the length
 * goes into a delayed output created right after the type code. Otherwise the data collects in a
 * buffer, which terminate copies out after writing the length. The write methods do not check
 * space; RecordWriter checks remaining before each write.
 */
package app.recordio;

import output.ByteArrayOutput;
import output.ByteOutput;
import output.DelayableOutput;

public final class BlockBuffer implements ByteOutput {
  /**
   * Data bytes written so far. Each write method adds its size, so a writeInt followed by a
   * writeShort gives 6.
   */
  public int count;
  public final ByteOutput sink;
  // Receives the data length when the block is terminated.
  public final ByteOutput target;
  // Holds the block data until its length is known; null when the output
  // supports delayed writing.
  public final byte[] buffer;
  // Receives the block data; null once the record is terminated.
  public ByteOutput delegate;

  public BlockBuffer(ByteOutput target, int typeCode) {
    this.sink = target;
    target.writeShort(typeCode);

    if (target instanceof DelayableOutput delayable) {
      this.target = delayable.createDelayedOutput();
      this.buffer = null;
      this.delegate = target;
    } else {
      this.target = target;
      this.buffer = new byte[8224];
      this.delegate = new ByteArrayOutput(0, 8224, this.buffer);
    }
  }

  public final int remaining() {
    if (this.delegate == null)
      throw new IllegalStateException("Record already terminated");

    // With count 6 this returns 8218.
    return 8224 - this.count;
  }

  public final void terminate() {
    if (this.delegate == null)
      throw new IllegalStateException("Record already terminated");

    // In the buffered path, writing the length before copying the buffer puts it between the type
    // code and the data.
    this.target.writeShort(this.count);

    if (this.buffer != null) {
      this.sink.write(this.buffer, 0, this.count);
      this.delegate = null;
    } else {
      this.delegate = null;
    }
  }

  @Override
  public final void write(byte[] src) {
    // delegate is null after terminate, so writes must come before it.
    this.delegate.write(src);
    this.count += src.length;
  }

  @Override
  public final void writeByte(int value) {
    this.delegate.writeByte(value);
    this.count += 1;
  }

  @Override
  public final void writeInt(int value) {
    this.delegate.writeInt(value);
    this.count += 4;
  }

  @Override
  public final void writeShort(int value) {
    this.delegate.writeShort(value);
    this.count += 2;
  }

  @Override
  public final void write(byte[] src, int off, int len) {
    this.delegate.write(src, off, len);
    this.count += len;
  }
}
