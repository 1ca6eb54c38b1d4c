/**
 * Holds a shared handler and tick counter and computes 10 times the sine of angle / 100 radians,
 * truncated toward zero, or -27 when limit is 28 or less.
 */
final class MathUtil {

	static Handler handler = null;

	final static int sineScaled(int angle, int limit) {
		try {
			if (limit <= 28) {
				return -27;
			}
			// Example: angle 157 gives 10 * sin(1.57) ≈ 9.99997, returned as 9; results stay
			// within -10 to 10.
			return (int) (10.0 * Math.sin(0.01 * angle));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, (new StringBuffer()).append("g.A(").append(angle).append(',').append(limit).append(')').toString());
		}
	}

	static int tick;
}
