package unnamed;

/**
 * A callback that menu items run when chosen and that saves run once done.
 */
public interface Action {
	public void execute();
}
