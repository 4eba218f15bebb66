/*
 * Extends ZXing's DetectorResult with three read-only values fixed at construction: whether the
 * symbol is compact, its data block count and its layer count.
 */
package app.scan.decode;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public final class DetectorResult extends com.google.zxing.common.DetectorResult {
	private final boolean compact;
	private final int dataBlocks;
	private final int layers;

	public DetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int dataBlocks, int layers) {
		super(bits, points);
		this.compact = compact;
		this.dataBlocks = dataBlocks;
		this.layers = layers;
	}

	public int getDataBlocks() {
		return dataBlocks;
	}

	public int getLayers() {
		return layers;
	}

	public boolean isCompact() {
		return compact;
	}

}
