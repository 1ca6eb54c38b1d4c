/* The frame object that ErrorWrapper.create falls back on when class qa does not load. */
final class PlaceholderFrame extends ErrorWrapper {

	/**
	 * Passes value through unchanged; key and tag play no part.
	 */
	int transform(int value, int key, byte tag) {
		return value;
	}

	void process(int value) {}

	// Drops the decoded sprite arrays once createSprite has read them.
	static void release(byte guard) {
		// All six tables become null, as SpriteTest checks after createSprite.
		OutputSink.originXs = null;
		WrappedException.originYs = null;
		SpriteWidths.widths = null;
		ObjectCache.heights = null;
		EventUtil.imageData = null;
		EventUtil.palette = null;
	}
}
