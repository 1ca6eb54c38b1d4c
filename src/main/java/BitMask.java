/**
 * Returns the bits that are set in both arguments, which is a plain bitwise AND.
 */
final class BitMask {

	static int mask(int mask, int value) {
		return mask & value;
	}
}
