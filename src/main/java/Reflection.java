import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.lang.reflect.Method;

final class Reflection {

	EventQueue queue;

	/**
	 * Static, so it is shared by every instance and replaced whenever a lookup succeeds.
	 */
	static Method focusTraversalMethod;

	// Either look-up may fail; what failed stays null, as the callers check.
	Reflection() {
		try {
			queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		} catch (Throwable throwable) {
			/* empty */
		}
		try {
			focusTraversalMethod = Component.class.getMethod("setFocusTraversalKeysEnabled", Boolean.TYPE);
		} catch (Throwable throwable) {
			/* empty */
		}
	}
}
