package app.recordio;

import output.ByteOutput;
import output.DelayableOutput;

/**
 * Wraps output in fixed-size blocks. The first block carries the record type given here, and every
 * later block is type 60. A block is closed when the next value would not fit.
 */
public final class RecordWriter implements ByteOutput {
  // Output that discards everything written to it.
  public static final DelayableOutput NULL_WRITER = new DelayableOutput() {
    @Override
    public final ByteOutput createDelayedOutput() {
      return this;
    }

    @Override
    public final void write(byte[] source) {}

    @Override
    public final void writeByte(int b) {}

    @Override
    public final void writeInt(int i) {}

    @Override
    public final void writeShort(int s) {}

    @Override
    public final void write(byte[] source, int offset, int byteCount) {}

  };

  public BlockBuffer block;
  public final ByteOutput out;
  // Bytes of all completed blocks, including their 4-byte headers.
  public int offset;

  /**
   * The first block's type code is written to out here, so constructing a writer already produces
   * output.
   */
  public RecordWriter(DelayableOutput out, int recordType) {
    this.block = new BlockBuffer(out, recordType);
    this.out = out;
    this.offset = 0;
  }

  // Writes text data to the stream while spanning block boundaries. After each
  // split the continuation byte contains 1 if the text is written as 16-bit
  // characters. Otherwise it is 0 and each character takes one byte.
  public final void writeString(String source, boolean utf16) {
    int length = source.length();

    int offset = 0;
    // The utf16 loop can only leave by returning, so the one-byte loop below runs only when utf16
    // is false. Each character is written whole, as two bytes or as its low byte.
    if (utf16) do { var charCount = Math.min(length - offset, block.remaining() / 2);
      for (int end = offset + charCount; offset < end; offset += 1)
        block.writeShort(source.charAt(offset));

      if (offset >= length)
        return;

      // The continuation byte is written into the new block, where it takes one byte of that
      // block's room before any more text.
      flushBlock();
      writeByte(1);
    } while (true); do { var charCount = Math.min(length - offset, block.remaining() / 1);
      for (int end = offset + charCount; offset < end; offset += 1)
        block.writeByte(source.charAt(offset));

      if (offset >= length)
        return;

      flushBlock();
      writeByte(0);
    } while (true);
  }
  // Completes the pending block, writes it to the underlying stream, and starts
  // a new block of type 60.
  public final void flushBlock() {
    // Each block header is a 2-byte type code plus a 2-byte length. A full block of 8224 bytes
    // therefore adds 8228 to offset.
    block.terminate();
    this.offset += 4 + block.count;
    this.block = new BlockBuffer(this.out, 60);
  }
  // Completes the pending block if there isn't enough room for byteCount bytes.
  public final void ensureCapacity(int byteCount) {
    // A value is never split across blocks. An int with 3 bytes left starts a new block.
    if (block.remaining() < byteCount)
      flushBlock();
  }

  @Override
  public final void write(byte[] source) {
    ensureCapacity(source.length);
    block.write(source);
  }

  @Override
  public final void writeByte(int b) {
    ensureCapacity(1);
    block.writeByte(b);
  }

  @Override
  public final void writeInt(int i) {
    ensureCapacity(4);
    block.writeInt(i);
  }

  @Override
  public final void writeShort(int s) {
    ensureCapacity(2);
    block.writeShort(s);
  }

  @Override
  public final void write(byte[] source, int offset, int byteCount) {
    int cursor = 0;
    do { var chunk = Math.min(byteCount - cursor, block.remaining() / 1);
      for (int e = cursor + chunk; cursor < e; cursor += 1)
        block.writeByte(source[offset + cursor]);

      if (cursor >= byteCount)
        return;

      flushBlock();
    } while (true);
  }
}
