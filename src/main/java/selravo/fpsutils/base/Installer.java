package selravo.fpsutils.base;

import java.io.File;
import java.net.URI;

public class Installer {

	/**
	 * Uses the path of the "." resource from the system class loader, decoded from its URL form so
	 * that a space or other escaped character reads as itself; this throws if that resource cannot
	 * be found.
	 */
	public static String getJarDirectory(){
		return new File(URI.create(ClassLoader.getSystemClassLoader().getResource(".").toString())).getPath();
	}

	public static String getOS(){
		return System.getProperty("os.name");
		}

	}
