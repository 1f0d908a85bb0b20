package selravo.fpsutils.base;

public class Installer {

	/**
	 * Uses the path of the "." resource from the system class loader; this throws if that resource
	 * cannot be found.
	 */
	public static String getJarDirectory(){
		return ClassLoader.getSystemClassLoader().getResource(".").getPath().toString();
	}

	public static String getOS(){
		return System.getProperty("os.name");
		}

	}
