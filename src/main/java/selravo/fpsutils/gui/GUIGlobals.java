/*
 * Zoom level that each new GUIComponent copies when it is constructed.
 */
package selravo.fpsutils.gui;

public class GUIGlobals {

	public static float zoomLevel = 1.0f;
	public static float newZoomLevel = 1.0f;

}
