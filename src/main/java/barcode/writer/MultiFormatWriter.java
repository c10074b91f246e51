/*
 * Encodes text into a barcode bit matrix by picking a ZXing writer for the requested format and
 * passing the whole call to it. Each call creates a new writer instance, so calls share no writer
 * state. A format without a matching case raises IllegalArgumentException naming that format.
 * Exceptions from the chosen writer propagate unchanged.
 */
package barcode.writer;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

public final class MultiFormatWriter implements Writer2 {
   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
      Object writer;
      // Pick the writer by the format's position in BarcodeFormat
      switch(format.ordinal()) {
      case 0:
         writer = new AztecWriter();
         break;
      case 1:
         writer = new CodaBarWriter();
         break;
      case 2:
         writer = new Code39Writer();
         break;
      case 3:
         writer = new Code93Writer();
         break;
      case 4:
         writer = new Code128Writer();
         break;
      case 5:
         writer = new DataMatrixWriter();
         break;
      case 6:
         writer = new EAN8Writer();
         break;
      case 7:
         writer = new EAN13Writer();
         break;
      case 8:
         writer = new ITFWriter();
         break;
      case 10:
         writer = new PDF417Writer();
         break;
      case 11:
         writer = new QRCodeWriter();
         break;
      case 14:
         writer = new UPCAWriter();
         break;
      case 15:
         writer = new UPCEWriter();
         break;
      default:
         StringBuilder message = new StringBuilder("No encoder available for format ");
         message.append(format);
         throw new IllegalArgumentException(message.toString());
      }

      // The format is passed along because each ZXing writer checks that it was asked for its own
      // format.
      return ((com.google.zxing.Writer)writer).encode(contents, format, width, height, hints);
   }
}
