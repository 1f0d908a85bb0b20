package selravo.fpsutils.reporter;

/**
 * Listener that the library's caller hands to the text fields; it is told each new text value.
 */
public interface Field {

	/**
	 * The only method, so callers can pass a lambda, as the example does.
	 */
	public void setValue(String value);
}
