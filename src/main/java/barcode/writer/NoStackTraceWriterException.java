/*
 * Shared exception instance whose stack trace is preset to an empty array.
 */
package barcode.writer;

public final class NoStackTraceWriterException extends StacklessException {
   public static final NoStackTraceWriterException INSTANCE;

   static {
      NoStackTraceWriterException instance = new NoStackTraceWriterException();
      INSTANCE = instance;
      instance.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
   }
}
