/*
 * Holds fixed int ids for fragment close, open and fade transitions, one enter and one exit id
 * each. They are compile-time constants, so code that reads them keeps copies of the values.
 */
package unnamed;

/**
 * Contains static animation ids for fragment transitions.
 */
public abstract class FragmentAnimations {

	public static final int fragment_close_enter = 2130837507;
	public static final int fragment_close_exit = 2130837508;
	public static final int fragment_open_enter = 2130837511;
	public static final int fragment_open_exit = 2130837512;

	public static final int fragment_fade_enter = 2130837509;
	public static final int fragment_fade_exit = 2130837510;
}
