/*
 * Checks that TimeoutInputStream.wrap caps the number of bytes read from the wrapped stream.
 */
package app.stream;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class TimeoutInputStreamTest {
    @Test
    public void stopsAtTheByteLimit() throws IOException {
        TimeoutInputStream in = TimeoutInputStream.wrap(new ByteArrayInputStream(new byte[100]), 8, 10);
        byte[] buffer = new byte[64];
        int total = 0;
        // Reads until read returns 0 or less. Of the 100 available bytes only 10 arrive, although
        // each call asks for up to 64, and the next read reports end of stream with -1.
        for (int n; (n = in.read(buffer, 0, buffer.length)) > 0; ) total += n;
        assertEquals(10, total);
        assertEquals(-1, in.read(buffer, 0, buffer.length));
    }
}
