/*
 * Decodes an Aztec symbol from a binary image with the ZXing detector and decoder, and tries a
 * second detection pass when the first fails. On success it reports the corner points to an
 * optional callback hint and returns a Result tagged AZTEC, with byte-segment and error-correction
 * metadata when present.
 */
package app.scan.decode;

import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

public final class AztecDecoder implements Reader {

	/**
	 * Holds no state between calls, so there is nothing to reset.
	 */
	@Override
	public void reset() {
	}

	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
		return decode(image, null);
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
			throws FormatException, NotFoundException {
		// getBlackMatrix can throw NotFoundException before either pass runs.
		final Detector detector = new Detector(image.getBlackMatrix());
		ResultPoint[] points = null;
		DecoderResult decoderResult = null;
		FormatException formatFirstError = null;
		NotFoundException notFoundFirstError = null;
		// try the normal orientation first, then the mirrored one
		try {
			AztecDetectorResult detectorResult = detector.detect(false);
			points = detectorResult.getPoints();
			decoderResult = new Decoder().decode(detectorResult);
		} catch (FormatException e) {
			formatFirstError = e;
		} catch (NotFoundException e) {
			notFoundFirstError = e;
		}
		// Also runs when detection succeeded but decoding threw, because decoderResult stays null
		// in that case; the first pass's points are replaced if the second detection succeeds.
		if (decoderResult == null) {
			try {
				AztecDetectorResult detectorResult = detector.detect(true);
				points = detectorResult.getPoints();
				decoderResult = new Decoder().decode(detectorResult);
			} catch (FormatException | NotFoundException e) {
				// When both passes fail, a not-found error from the first pass wins, then a format
				// error from the first pass, and only otherwise the second pass's own error.
				if (notFoundFirstError != null) {
					throw notFoundFirstError;
				}
				if (formatFirstError != null) {
					throw formatFirstError;
				}
				throw e;
			}
		}
		if (hints != null) {
			ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
			if (rpcb != null) {
				// points is non-null here, because whichever pass produced decoderResult set the
				// points before decoding.
				for (ResultPoint point : points) {
					rpcb.foundPossibleResultPoint(point);
				}
			}
		}
		Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points,
				BarcodeFormat.AZTEC, System.currentTimeMillis());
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
}
