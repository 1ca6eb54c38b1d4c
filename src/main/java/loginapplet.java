/* Stand-in for the applet of the larger program: only the two flags that the loops here read. 0 lets every loop run to its end. */
final class loginapplet {

	/**
	 * Static ints start at 0, so loops run fully unless one is set.
	 */
	static int stop;

	static int loopGuard;
}
