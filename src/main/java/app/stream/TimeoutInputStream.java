package app.stream;

import util.DensityUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * Buffered stream that reports end of stream after a byte limit or a thread interrupt, and throws
 * once a read timeout has passed since construction.
 */
public final class TimeoutInputStream extends BufferedInputStream {
	public final boolean limited;
	public final int byteLimit;
	public int remaining;
	
	public long startNanos;
	/**
	 * Zero turns off the timeout check in read.
	 */
	public long readTimeoutNanos = 0;
	public boolean interrupted;
	
	public TimeoutInputStream(InputStream in, int bufferSize, int maxBytes) {
		super(in, bufferSize);
		
		DensityUtils.checkArgument(maxBytes >= 0);
		byteLimit = maxBytes;
		
		remaining = byteLimit;
		// A limit of zero means unlimited, and remaining is then ignored.
		limited = (maxBytes != 0);
		startNanos = System.nanoTime();
	}
	
	/**
	 * An existing TimeoutInputStream is returned as is, keeping its own buffer size and byte
	 * limit.
	 */
	public static TimeoutInputStream wrap(InputStream in, int bufferSize, int maxBytes) {
		if (in instanceof TimeoutInputStream) {
			return (TimeoutInputStream)in;
		} else {
			return new TimeoutInputStream(in, bufferSize, maxBytes);
		}
	}
	
	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		// Report end of stream once interrupted or once the byte limit is used up.
		//
		if (interrupted || (limited && remaining <= 0)) {
			return -1;
		}
		// Thread.interrupted clears the thread's flag, so the stream keeps it here to go on
		// returning -1 on later calls.
		if (Thread.interrupted()) {
			interrupted = true;
			return -1;
		}
		
		// Fail when the read timeout has passed since the stream was opened.
		//
		boolean timeoutExceeded = (readTimeoutNanos == 0 ? false : System.nanoTime() - startNanos > readTimeoutNanos);
		if (timeoutExceeded) {
			throw new SocketTimeoutException("Read timeout");
		}
		
		// Read, never past the byte limit.
		//
		if (limited && length > remaining) {
			length = remaining;
		}
		try {
			int n = super.read(buffer, offset, length);
			remaining -= n;
			return n;
		} catch (SocketTimeoutException ex) {
			// No data arrived before the socket timed out.
			return 0;
		}
	}
	
	@Override
	public void reset() throws IOException {
		super.reset();
		remaining = byteLimit - markpos;
	}
}
