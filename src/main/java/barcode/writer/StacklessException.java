/*
 * Base exception that skips capturing a stack trace. It also records whether the code runs under a
 * Maven Surefire test run, detected through that system property.
 */
package barcode.writer;

public abstract class StacklessException extends Exception {
   public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
   public static final boolean IS_TEST_RUN;

   static {
      boolean testRun;
      if (System.getProperty("surefire.test.class.path") != null) {
         testRun = true;
      } else {
         testRun = false;
      }

      IS_TEST_RUN = testRun;
   }

   @Override
   public final synchronized Throwable fillInStackTrace() {
      // Returning without calling super leaves the trace uncaptured, which keeps construction
      // cheap.
      return null;
   }
}
