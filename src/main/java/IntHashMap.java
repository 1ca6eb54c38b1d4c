/*
 * Maps each int in a key array to its index in that array with an open-addressing table, and holds
 * German message and label texts as shared static buffers. The constructor sizes and fills the
 * table once. lookup probes it in the same slot order, starting from the key's masked position,
 * and returns the stored index or -1 when the key is absent. resetStatics drops the message
 * fields, and detachListeners removes the shared input listener from a component.
 */
import java.awt.Component;

final class IntHashMap {

	final int lookup(int mode, int key) {
		try {

			if (mode != 1) {
				detachListeners(100, null);
			}

			// table holds 2 * capacity ints, so mask is 2 * capacity - 2, covering every even
			// index, that is, every key position.
			int mask = -2 + table.length;

			// The shift count keeps its low five bits, so this is key << 1, giving 2 * (key &
			// (capacity - 1)), the constructor's slot doubled. Example: capacity 8, key 13 gives
			// 26 & 14 = 10, slot 5.
			int index = mask & key << -21399743;
			while (true) {
				int stored = table[index];

				if (key == stored) {
					return table[1 + index];
				}

				// The probe always reaches an empty slot because the constructor keeps the table
				// under two-thirds full. As there, a slot is empty while its value is -1, since a
				// key may itself be -1.
				if (table[1 + index] == -1) {
					return -1;
				}

				// Steps to the next key position and wraps to 0 past the end, the same order the
				// constructor probed in.
				index = mask & index + 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("ea.A(").append(mode).append(',').append(key).append(')').toString());
		}
	}

	// Keys and values are stored interleaved; a value of -1 marks an empty slot.
	private int[] table;

	public static void resetStatics(int code) {
		try {
			usernameHintMessage = null;
			offlineMessage = null;
			loginFailedMessage = null;
			passwordLabel = null;
			codeTable = null;
			usernameLabel = null;
			checkingMessage = null;
			redirectMessage = null;
			messages = null;
			invalidInfoMessage = null;
			// Any code other than -25901 also sets ready to true.
			if (code != -25901) {
				ready = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("ea.B(").append(code).append(')').toString());
		}
	}

	/**
	 * Duplicate keys are each inserted in array order, so lookup meets the one with the lowest
	 * index first. A null array throws and is rewrapped.
	 */
	IntHashMap(int[] keys) {
		int stop = loginapplet.stop;
		try {
			int capacity = 1;
			// The shift keeps its low five bits, so this is length + length / 2, and capacity
			// doubles to the first power of two above it. Example: 5 keys give 7, so capacity goes
			// 1, 2, 4, 8 and the table has 16 ints; an empty array keeps capacity 1.
			while ((keys.length >> -1486447999) + keys.length >= capacity) {
				capacity <<= 1;
				if (stop != 0) {
					break;
				}
			}
			table = new int[2 * capacity];
			for (int slotIndex = 0; slotIndex < 2 * capacity; slotIndex++) {
				// Every value starts at -1, which marks the slot free; stored values are array
				// indexes and so are never negative.
				table[slotIndex] = -1;
				if (stop != 0) {
					break;
				}
			}
			for (int index = 0; index < keys.length; index++) {
				// Masking with capacity - 1 keeps negative keys in range too, e.g. -1 & 7 = 7.
				int slot = capacity - 1 & keys[index];
				while (-1 != table[1 + slot * 2]) {
					slot = capacity - 1 & 1 + slot;
					if (stop != 0) {
						break;
					}
				}
				table[2 * slot] = keys[index];
				// Writing the index makes the value non-negative, which marks this slot as taken
				// for later probes.
				table[1 + 2 * slot] = index;
				if (stop != 0) {
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("ea.<init>(").append(keys != null ? "{...}" : "null").append(')').toString());
		}
	}

	static ByteBuffer[] messages;

	private static ByteBuffer loginFailedMessage;

	static int counter;

	private static ByteBuffer usernameHintMessage;

	private static ByteBuffer usernameLabel;

	private static ByteBuffer passwordLabel;

	private static ByteBuffer offlineMessage;

	static boolean ready = true;

	private static ByteBuffer invalidInfoMessage = ByteResources.load(-48, "Die von Ihnen angegebene Information ist ung-Ultig)3 Bitte versuchen Sie es erneut oder setzen Sie sich mit dem Passwort)2Team in Verbindung)3");

	private static ByteBuffer redirectMessage;

	static final void detachListeners(int state, Component component) {
		try {
			// Removes the same InputListeners.listener as key and focus listener, then records
			// state in ByteResources.state.
			component.removeKeyListener(InputListeners.listener);
			component.removeFocusListener(InputListeners.listener);
			ByteResources.state = state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("ea.C(").append(state).append(',').append(component != null ? "{...}" : "null").append(')').toString());
		}
	}

	private static ByteBuffer checkingMessage = ByteResources.load(-48, "Bitte warten Sie)1 w-=hrend wir Ihre Daten -Uberpr-Ufen)3");

	static int[] codeTable = new int[128];

	static {
		loginFailedMessage = ByteResources.load(-48, "Leider ist das Einloggen in diesen Teil der Webseite fehlgeschlagen)3 Bitte versuchen Sie es sp-=ter erneut)3");
		usernameHintMessage = ByteResources.load(-48, "Um fortzufahren)1 m-Ussen Sie einen g-Ultigen Benutzernamen eingeben)3 Bitte versuchen Sie es erneut)3");
		offlineMessage = ByteResources.load(-48, "Der Teil der Webseite)1 mit dem Sie sich zu verbinden versuchen)1 ist gerade offline)3 Bitte versuchen Sie es sp-=ter erneut)3");
		redirectMessage = ByteResources.load(-48, "Bitte warten Sie einen Moment)1 w-=hrend wir Sie weiterleiten)3");
		passwordLabel = ByteResources.load(-48, "Passwort:");
		usernameLabel = ByteResources.load(-48, "Benutzername:");
		// Java runs static initializers in text order, so the two messages and codeTable set in
		// field declarations above are loaded before this block. The array order fixes each
		// message's index, from redirectMessage at 0 to usernameLabel at 7.
		messages = (new ByteBuffer[] { redirectMessage, usernameHintMessage, invalidInfoMessage, checkingMessage, offlineMessage, loginFailedMessage, passwordLabel, usernameLabel });
	}
}
