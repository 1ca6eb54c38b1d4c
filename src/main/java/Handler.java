import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;

/* The mouse, mouse-motion and focus listener; what it does with the events belongs to the larger program, so here it does nothing. */
final class Handler extends MouseAdapter implements FocusListener {

	/**
	 * MouseAdapter has no focus methods, so FocusListener's two are written out empty.
	 */
	public void focusGained(FocusEvent e) {}

	public void focusLost(FocusEvent e) {}
}
