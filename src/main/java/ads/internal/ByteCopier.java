/*
 * Copies end bytes starting at start, so start 2 with end 3 copies indices 2 to 4.
 */
package ads.internal;

import java.util.Arrays;

public final class ByteCopier implements ByteSlicer {
  public ByteCopier(ByteIterator it) {}

  @Override
  public final byte[] copyRange(byte[] data, int start, int end) {
    return Arrays.copyOfRange(data, start, start + end);
  }
}
