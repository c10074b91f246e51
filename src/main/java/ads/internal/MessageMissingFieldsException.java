/*
 * An unchecked exception whose fixed message reports that a message was missing required fields.
 */
package ads.internal;

public final class MessageMissingFieldsException extends RuntimeException {

  public MessageMissingFieldsException() {
    super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }
}
