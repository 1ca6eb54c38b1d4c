/**
 * Builds a 256-entry CRC-32 lookup table once in its static initializer and holds a set of
 * byte-buffer texts. The constructor copies exactly eight parts into named fields. It forms four
 * more by joining a fixed static buffer with the given fallback through ErrorWrapper.concatBlocks.
 * clearState sets the shared statics to null, crcTable among them.
 */
final class Crc32Table {
	ByteBuffer usernameHint;
	ByteBuffer hoverText;
	static ByteBuffer nullLabel = ByteResources.load(-48, "null");
	static Sprite currentSprite;
	ByteBuffer passwordHint;
	ByteBuffer statusText;
	ByteBuffer titleText;
	static boolean enabled = true;
	ByteBuffer linkText;
	ByteBuffer errorText;
	static volatile int crcValue;
	static int counter;
	ByteBuffer buttonText;
	static int[] crcTable;
	static int spacing;
	ByteBuffer infoText;
	ByteBuffer border;
	ByteBuffer tooltipText;
	ByteBuffer footerText;
	static {
		// Standard CRC-32 lookup table (reflected polynomial 0xedb88320).
		crcTable = new int[256];
		// ~index > -257 holds exactly while index < 256, so each byte value 0 to 255 gets one
		// entry.
		for (int index = 0; ~index > -257; index++) {
			int crc = index;
			for (int bit = 0; 8 > bit; bit++) {
				if (1 == (crc & 1)) {
					// Java keeps only the low five bits of an int shift count, so this is an
					// unsigned shift right by one, followed by the polynomial XOR when the dropped
					// bit was 1.
					crc = crc >>> -783357471 ^ 0xedb88320;
				} else {
					crc >>>= 1;
				}
			}
			crcTable[index] = crc;
		}
		// crcValue starts with all 32 bits set.
		crcValue = -1;
	}
	Crc32Table(ByteBuffer[] parts, ByteBuffer fallback) {
		try {
			// ~parts.length equals -9 only when the length is 8, so any other count throws and is
			// rewrapped below with the call's arguments.
			if (-9 != ~parts.length) {
				throw new RuntimeException();
			}
			passwordHint = parts[1];
			footerText = parts[6];
			linkText = parts[7];
			infoText = parts[5];
			errorText = parts[4];
			usernameHint = parts[2];
			titleText = parts[0];
			buttonText = parts[3];
			// Joins two blocks from offset 0: the static header bytes, then the fallback bytes. A
			// null fallback is replaced in the temporary array by Crc32Table.nullLabel.
			hoverText = ErrorWrapper.concatBlocks(new ByteBuffer[] {EventSource.header, fallback }, 2, true, 0);
			border = ErrorWrapper.concatBlocks(new ByteBuffer[] {ResourceTable.border, fallback }, 2, true, 0);
			tooltipText = ErrorWrapper.concatBlocks(new ByteBuffer[] {Resources.icon, fallback }, 2, true, 0);
			statusText = ErrorWrapper.concatBlocks(new ByteBuffer[] {ByteBuffer.background, fallback }, 2, true, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("h.<init>(").append(parts != null ? "{...}" : "null").append(',')
					.append(fallback != null ? "{...}" : "null").append(')').toString());
		}
	}
	public static void clearState(int code) {
		try {
			nullLabel = null;
			crcTable = null;
			// Any code other than 23994 also resets spacing to 32.
			if (code != 23994) {
				spacing = 32;
			}
			currentSprite = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("h.A(").append(code).append(')').toString());
		}
	}
}
