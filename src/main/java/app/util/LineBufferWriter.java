/*
 * Writer that gathers characters until a newline, flush or close, then clears the gathered line;
 * newline characters are never stored.
 */
package app.util;

import java.io.Writer;

public class LineBufferWriter extends Writer {
	public StringBuilder buffer = new StringBuilder(128);

	public final String tag;

	public LineBufferWriter(String logTag) {
		tag = logTag;
	}

	public final void flushLine() {
		if (buffer.length() > 0) {
			// The finished line is built and then dropped.
			buffer.toString();
			buffer.delete(0, buffer.length());
		}
	}

	@Override
	public void close() {
		flushLine();
	}

	@Override
	public void flush() {
		flushLine();
	}

	@Override
	public void write(char[] cbuf, int offset, int count) {
		// Example: writing "ab\ncd" clears "ab" at the newline and leaves "cd" buffered until the
		// next newline, flush or close.
		for (int i = 0; i < count; i++) {
			char nextC = cbuf[offset + i];
			if (nextC == '\n') {
				flushLine();
			} else {
				buffer.append(nextC);
			}
		}
	}
}
