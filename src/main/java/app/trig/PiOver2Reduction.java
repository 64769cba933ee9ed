package app.trig;

/**
 * Reduces an angle modulo pi/2, with pi/2 split into three parts. Holds the quadrant
 * count and the positive remainder as a high/low pair of doubles.
 */
public final class PiOver2Reduction {
  private static final double TWO_OVER_PI = 0.6366197723675814;
  private static final double PIO2_1 = 1.570796251296997;
  private static final double PIO2_2 = 7.549789948768648e-08;
  private static final double PIO2_3 = 6.123233995736766e-17;

  public final int quadrant;
  public final double reducedHigh;
  public final double reducedLow;

  public PiOver2Reduction(final double angle) {
    // The cast truncates toward zero, so negative angles start one quadrant too high; -1.0 starts
    // at 0.
    int quadrant = (int) (TWO_OVER_PI * angle);
    double reducedHigh;
    double reducedLow;

    while (true) {
      final double dn = -quadrant;

      // The rounding error of each partial sum is collected into reducedLow.
      final double part1 = PIO2_1 * dn;
      final double sum1 = angle + part1;
      final double part2 = PIO2_2 * dn;
      final double sum2 = part2 + sum1;
      final double error = -(sum1 - angle - part1) + -(sum2 - sum1 - part2);
      final double part3 = PIO2_3 * dn;

      reducedHigh = part3 + sum2;
      reducedLow = -(reducedHigh - sum2 - part3) + error;

      // The remainder must be strictly positive: -1.0 ends at quadrant -1 with about 0.5708, and
      // 0.0 ends at quadrant -1 with pi/2.
      if (reducedHigh > 0.0) {
        break;
      }
      quadrant--;
    }
    this.quadrant = quadrant;
    this.reducedHigh = reducedHigh;
    this.reducedLow = reducedLow;
  }
}
