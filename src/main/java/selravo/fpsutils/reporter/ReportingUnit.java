package selravo.fpsutils.reporter;

/**
 * Listener that the library's caller hands to the choice components; it is told each new index.
 * A Controller may also hold one as its parent.
 */
public interface ReportingUnit {

	/**
	 * The only method, so callers can pass a lambda, as the example does.
	 */
	public void setValue(int value);
}
