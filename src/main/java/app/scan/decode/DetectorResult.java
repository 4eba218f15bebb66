package app.scan.decode;

import v3.ResultPoint;

import z3.b_2;
import z3.g_2;

/**
 * Adds the compact flag and the data block and layer counts to what the superclass carries.
 */
public final class DetectorResult extends g_2 {
	private final boolean compact;
	private final int dataBlocks;
	private final int layers;

	public DetectorResult(b_2 bits, ResultPoint[] points, boolean compact, int dataBlocks, int layers) {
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
