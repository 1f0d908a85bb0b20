package selravo.fpsutils.FileIO;

import java.io.DataInputStream;
import java.io.InputStream;

public class ResourceStream {
	
	/**
	 * Looks the resource up through the class loader of the given object, so the path is relative
	 * to that loader's roots, not to a class package.
	 */
	static InputStream getResourceInputStream( Object object, String file ) {
		// get the classloader, which knows all the jars, etc. that define our code
		ClassLoader cl =  object.getClass().getClassLoader();		
		// using the class loader get this resource which may be embedded in a jar file
		InputStream is =  cl.getResourceAsStream( file );
		// Returns null if the resource is not found.
		return is;
	}

	static DataInputStream getResourceDataInputStream( Object object, String file ) {
		// get the classloader, which knows all the jars, etc. that define our code
		ClassLoader cl =  object.getClass().getClassLoader();		
		// using the class loader get this resource which may be embedded in a jar file
		InputStream is =  cl.getResourceAsStream( file );
		// given an inputstream get a datainputstream
		DataInputStream ds = new DataInputStream(is);
		return ds;
	}
	
	
	
}
