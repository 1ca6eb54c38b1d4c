/*
 * Posts a placeholder action event to a reflection object's event queue once pending events have
 * drained, and holds shared image data, palette and timing values. postActionEvent does nothing
 * when the queue is null; clearBuffers drops imageData and palette.
 */
import java.awt.event.ActionEvent;

final class EventUtil {

	static final void postActionEvent(Object source, Reflection reflection, int flag) {
		int stop = loginapplet.stop;
		try {
			if (reflection.queue != null) {

				int count = 0;
				// Any flag other than 16640 also sets timer to 49.
				if (flag != 16640) {
					timer = 49;
				}
				// Wait for up to 50 pending events to drain before posting.
				while (50 > count && null != reflection.queue.peekEvent()) {
					// Each pass calls EventSource.drain with 1L; after 50 passes the event is
					// posted even if events remain.
					EventSource.drain((byte) -117, 1L);
					count++;
					if (stop != 0) {
						break;
					}
				}
				if (null != source) {
					// A null source posts nothing.
					reflection.queue.postEvent(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "dummy"));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("ga.A(").append(source != null ? "{...}" : "null").append(',')
					.append(reflection != null ? "{...}" : "null").append(',').append(flag).append(')').toString());
		}
	}

	static int timer = 0;

	public static void clearBuffers(byte code) {
		try {
			// If (-67 - code) / 43 is zero, for example with code -67, the modulo throws
			// ArithmeticException, which is wrapped and rethrown before either field is cleared.
			int guard = 35 % ((-67 - code) / 43);
			imageData = null;
			palette = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("ga.B(").append(code).append(')').toString());
		}
	}

	static float scale = 50;

	static int frame;

	static int[] palette;

	static byte[][] imageData;
}
