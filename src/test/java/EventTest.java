/*
 * Checks the AWT side: postActionEvent posting to the system event queue, and the helpers that
 * attach and detach the shared listener objects on a component. It needs a default Toolkit with an
 * event queue.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class EventTest {

	@Test
	void actionEventIsPostedOnTheSystemQueueAndANullSourcePostsNothing() throws InterruptedException {
		BlockingQueue<AWTEvent> arrived = new LinkedBlockingQueue<>();
		Reflection reflection = new Reflection();
		// The pushed queue records each event instead of dispatching it, so the test can wait for
		// exactly what was posted.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueue() {
			protected void dispatchEvent(AWTEvent event) {
				arrived.add(event);
			}
		});
		EventUtil.postActionEvent(null, reflection, 16640);
		EventUtil.postActionEvent("source", reflection, 16640);
		AWTEvent event = arrived.poll(10, TimeUnit.SECONDS);
		assertInstanceOf(ActionEvent.class, event);
		assertEquals("source", event.getSource());
		assertEquals(ActionEvent.ACTION_PERFORMED, event.getID());
		// A second event here would mean that the null-source call posted one as well.
		assertNull(arrived.poll(100, TimeUnit.MILLISECONDS));
	}

	@Test
	void inputListenersAreAttachedAndDetached() {
		new Reflection();
		Component component = new Component() {};
		// Afterwards the component has its focus traversal keys turned off and has
		// InputListeners.listener as its only key and focus listener.
		ByteBuffer.addListeners(component, 15967);
		assertFalse(component.getFocusTraversalKeysEnabled());
		assertArrayEquals(new Object[] {InputListeners.listener}, component.getKeyListeners());
		assertArrayEquals(new Object[] {InputListeners.listener}, component.getFocusListeners());
		IntHashMap.detachListeners(5, component);
		assertEquals(0, component.getKeyListeners().length);
		assertEquals(0, component.getFocusListeners().length);
		// detachListeners also stores its first argument in ByteResources.state.
		assertEquals(5, ByteResources.state);

		component.addMouseListener(EventSource.listener);
		component.addMouseMotionListener(EventSource.listener);
		component.addFocusListener(EventSource.listener);
		ErrorWrapper.detachMouseListeners(0, component);
		assertEquals(0, component.getMouseListeners().length);
		assertEquals(0, component.getMouseMotionListeners().length);
		assertEquals(0, component.getFocusListeners().length);
	}
}
