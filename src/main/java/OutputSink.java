final class OutputSink {

	byte[] data;

	int position;

	static int[] originXs;

	// Appends the eight bytes of value, most significant first.
	final void writeLong(long value, int guard) {
		for (int shift = 56; shift >= 0; shift -= 8) {
			// Needs eight free bytes from position on, or the array store throws.
			data[position++] = (byte) (value >> shift);
		}
	}
}
