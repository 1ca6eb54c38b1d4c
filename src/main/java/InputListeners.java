import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;

/* The key and focus listener; what it does with the events belongs to the larger program, so here it does nothing. */
final class InputListeners extends KeyAdapter implements FocusListener {

	/**
	 * The one shared instance that ByteBuffer.addListeners attaches, as EventTest checks.
	 */
	static InputListeners listener = new InputListeners();

	public void focusGained(FocusEvent e) {}

	public void focusLost(FocusEvent e) {}
}
