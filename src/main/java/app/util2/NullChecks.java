package app.util2;

import util.LayoutInflaterUtil;
import version.VersionNullPointerException;

import java.util.Arrays;

// Null checks whose exceptions point at the caller instead of at this class
public class NullChecks {

    // Drops every stack frame up to and including the last one that belongs to this class
    public static <T extends Throwable> T trimStackTrace(T e) {
        // Keeps the last match rather than the first, so every frame of this class is dropped when
        // its methods call each other, as throwControlFlow does through trimStackTrace.
        String thisClass = NullChecks.class.getName();
        StackTraceElement[] stack = e.getStackTrace();
        int lastIdx = -1;
        int len = stack.length;
        for (int i = 0; i < len; i++) {
            if (thisClass.equals(stack[i].getClassName())) lastIdx = i;
        }
        // With no frame of this class found, start is 0 and the whole trace is kept; an empty
        // trace stays empty.
        int start = lastIdx + 1;
        e.setStackTrace(Arrays.copyOfRange(stack, start, len));
        return e;
    }

    // Always throws a VersionNullPointerException
    public static void throwControlFlow() {
        VersionNullPointerException e = new VersionNullPointerException();
        // Trimmed so the trace begins at the code that called throwControlFlow.
        throw trimStackTrace(e);
    }

    // Throws IllegalStateException "<message> must not be null" when value is null
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            IllegalStateException e = new IllegalStateException(LayoutInflaterUtil.concat(message, " must not be null"));
            throw trimStackTrace(e);
        }
    }

    // Throws IllegalArgumentException naming the calling method and the null parameter
    public static void throwParamNull(String paramName) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String cls = caller.getClassName();
        String mtd = caller.getMethodName();
        IllegalArgumentException e = new IllegalArgumentException(
            "Parameter specified as non-null is null: method " + cls + "." + mtd + ", parameter " + paramName);
        throw trimStackTrace(e);
    }
}
