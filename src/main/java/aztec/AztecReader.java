/*
 * Finds and decodes an Aztec symbol in a binary bitmap and wraps its text, raw bytes and corner
 * points in a Result. Detection first runs with the flag false and, if detection or decoding
 * fails, runs again with the flag true. Byte segments and the error correction level are added as
 * metadata only when the decoder supplies them. Hints are never read and reset does nothing, so
 * the reader keeps no state between calls.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.detector.Detector;

import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
    Detector detector = new Detector(image.getBlackMatrix());
    AztecDetectorResult detectorResult;
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    NotFoundException notFound = null;
    FormatException exception = null;

    try {
      // A failure in either detect or decode leaves decoderResult null, which starts the second
      // pass below.
      detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFound = e;
    } catch (FormatException e) {
      exception = e;
    }

    // Second attempt with the detector flag set; the first failure is reported if both fail
    if (decoderResult == null) {
      try {
        detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // A NotFoundException from the first pass is thrown first, then a FormatException from the
        // first pass, and only when the first pass threw neither does the second pass's own
        // exception surface.
        if (notFound != null) {
          throw notFound;
        }
        if (exception != null) {
          throw exception;
        }
        throw e;
      }
    }

    // The result's timestamp is the wall clock time at which decoding finished.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(),
        points, BarcodeFormat.AZTEC, System.currentTimeMillis());
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
  }

}
