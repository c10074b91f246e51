/*
 * Checks MultiFormatWriter's dispatch: a QR request yields a matrix of the requested size, and a
 * format with no writer is refused.
 */
package barcode.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class MultiFormatWriterTest {
    @Test
    public void encodesQrCodeAtTheAskedSize() throws Exception {
        // Hints are null. The matrix is expected to be exactly 120 by 120, and a non-null
        // enclosing rectangle means at least one module is set.
        BitMatrix matrix = new MultiFormatWriter().encode("hello", BarcodeFormat.QR_CODE, 120, 120, null);
        assertEquals(120, matrix.getWidth());
        assertEquals(120, matrix.getHeight());
        assertTrue(matrix.getEnclosingRectangle() != null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void formatWithoutWriterIsRefused() throws Exception {
        // The format is taken by its position in BarcodeFormat, and the call must throw
        // IllegalArgumentException.
        new MultiFormatWriter().encode("hello", BarcodeFormat.values()[9], 100, 100, null);
    }
}
