package app.scan.decode;

import java.util.List;
import java.util.Map;

import v3.BarcodeFormat;
import v3.BinaryBitmap;
import v3.DecodeHintType;
import v3.FormatException;
import v3.NotFoundException;
import v3.Reader;
import v3.Result;
import v3.ResultMetadataType;
import v3.ResultPoint;
import v3.ResultPointCallback;

/**
 * Aztec reader that keeps no state between calls, so reset has nothing to clear.
 */
public final class AztecDecoder implements Reader {

	@Override
	public void reset() {
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
			throws FormatException, NotFoundException {
		final y3.a_2 detector = new y3.a_2(image.a());
		ResultPoint[] points = null;
		z3.e_2 decoderResult = null;
		// The first attempt's error is kept so that, if both attempts fail, the caller sees it
		// rather than the second one.
		FormatException formatFirstError = null;
		NotFoundException notFoundFirstError = null;
		// try the normal orientation first, then the mirrored one
		try {
			DetectorResult detectorResult = detector.a(false);
			points = detectorResult.b();
			decoderResult = new x3.a_2().c(detectorResult);
		} catch (FormatException e) {
			formatFirstError = e;
		} catch (NotFoundException e) {
			notFoundFirstError = e;
		}
		if (decoderResult == null) {
			try {
				DetectorResult detectorResult = detector.a(true);
				points = detectorResult.b();
				decoderResult = new x3.a_2().c(detectorResult);
			} catch (FormatException | NotFoundException e) {
				// A not-found from the first attempt outranks its format error; the second
				// attempt's error surfaces only if the first produced none.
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
				// points always belongs to the attempt that decoded, since the second attempt
				// overwrites it.
				for (ResultPoint point : points) {
					rpcb.a(point);
				}
			}
		}
		Result result = new Result(decoderResult.h(), decoderResult.e(), decoderResult.c(), points,
				BarcodeFormat.AZTEC, System.currentTimeMillis());
		List byteSegments = decoderResult.a();
		if (byteSegments != null) {
			result.h(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
		}
		String ecLevel = decoderResult.b();
		if (ecLevel != null) {
			result.h(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}

		return result;
	}
}
