package barcode.writer;

import java.util.Map;

import barcode.aztec.AztecWriter;
import barcode.common.BitMatrix;
import barcode.datamatrix.DataMatrixWriter;
import barcode.oned.CodaBarWriter;
import barcode.oned.Code128Writer;
import barcode.oned.Code39Writer;
import barcode.oned.Code93Writer;
import barcode.oned.EAN13Writer;
import barcode.oned.EAN8Writer;
import barcode.oned.ITFWriter;
import barcode.oned.UPCAWriter;
import barcode.oned.UPCEWriter;
import barcode.pdf417.PDF417Writer;
import barcode.qrcode.QRCodeWriter;

/**
 * Picks the concrete writer from the format and passes the call on unchanged.
 */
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
      // Ordinals 9, 12 and 13, and any above 15, have no writer and fall through to here.
      default:
         StringBuilder message = new StringBuilder("No encoder available for format ");
         message.append(format);
         throw new IllegalArgumentException(message.toString());
      }

      // The chosen writer gets the same format, so it can check that it supports it.
      return ((Writer2)writer).encode(contents, format, width, height, hints);
   }
}
