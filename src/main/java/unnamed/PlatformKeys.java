package unnamed;

// 0 Nokia, 1 soft keys mapped (FIRE is -20), 2 other phones
public final class PlatformKeys {
	public static int mode;

	/**
	 * Stores the value as given, with no check against the three layouts.
	 */
	public static void setMode(int mode) {
		PlatformKeys.mode = mode;
	}
}
