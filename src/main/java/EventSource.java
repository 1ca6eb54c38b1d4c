final class EventSource {

	static ByteBuffer header = ByteResources.load(-48, "header");

	static Handler listener = new Handler();

	// Pauses the calling thread for millis milliseconds.
	static void drain(byte guard, long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Sleep ends early on interrupt; the flag is set again so callers still see it.
			Thread.currentThread().interrupt();
		}
	}
}
