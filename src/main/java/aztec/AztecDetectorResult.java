/*
 * Carries what the Aztec detector found beyond the plain bit matrix and corner points: whether the
 * symbol is compact, its number of data blocks and its number of layers. All three are fixed at
 * construction and exposed through getters.
 */
package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * Encapsulates the result of detecting an Aztec Code in an image.
 */
public final class AztecDetectorResult extends DetectorResult {

  public final boolean compact;
  public final int datablocks;
  public final int layers;

  public AztecDetectorResult(BitMatrix bits,
                             ResultPoint[] points,
                             boolean compact,
                             int datablocks,
                             int layers) {
    super(bits, points);
    this.compact = compact;
    this.datablocks = datablocks;
    this.layers = layers;
  }

  public int getDatablocks() {
    return datablocks;
  }

  public int getLayers() {
    return layers;
  }

  public boolean isCompact() {
    return compact;
  }

}
