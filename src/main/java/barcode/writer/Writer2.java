/*
 * Contract for encoders that turn text into a barcode bit matrix for a given format, width, height
 * and hints.
 */
package barcode.writer;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public interface Writer2 {
   BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;
}
