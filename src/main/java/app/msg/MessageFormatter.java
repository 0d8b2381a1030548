/*
 * Joins a tag and the message's string form, tag first, with no separator.
 */
package app.msg;

import com.bosch.mtprotocol.MtMessage;

public final class MessageFormatter {
  public static String format(String tag, MtMessage msg) {
    final StringBuilder builder = new StringBuilder(tag)
      .append(msg);
    return builder.toString();
  }
}
