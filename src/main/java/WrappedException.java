final class WrappedException extends RuntimeException {

	// The catch sites' contexts, innermost first, joined by spaces (see ErrorWrapper.wrapException).
	String message;

	static int[] originYs;

	WrappedException(Throwable cause, String message) {
		// The original error stays reachable through getCause, as the tests check.
		super(cause);
		this.message = message;
	}
}
