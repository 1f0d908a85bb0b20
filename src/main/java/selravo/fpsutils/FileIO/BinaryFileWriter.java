package selravo.fpsutils.FileIO;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import selravo.fpsutils.base.FPSLogger;

/**
 * Writes raw bytes to a file, for example a copy of a resource packed with the code.
 */
public class BinaryFileWriter {

	private FileOutputStream fos;
	
	// give the system a relative file ref and it uses it appended to the "current directory"
	public BinaryFileWriter( File file ) throws IOException {	
		// Makes an empty file if none exists; the stream below then truncates it anyway.
		file.createNewFile();
		fos = new FileOutputStream(file.getAbsoluteFile());
	}

	public void copyFromJarResource( String file ) throws IOException {
			DataInputStream is = ResourceStream.getResourceDataInputStream(this,file);
			// copy the resource byte by byte until the end of the stream
			try {
				// readByte throws EOFException at the end, which is the only way out of this loop.
				while ( true ) {
					byte c = is.readByte();
				    fos.write(c);
				}
			}
			// this is the normal exit
			catch (EOFException e) { 
				FPSLogger.getLogger().log(Level.SEVERE,"Could not copy resource file "+file,e);
			}
			// closed whether the copy ends or fails
			finally {
				is.close();
			}
	}

	public void close() throws IOException {
		fos.close();
	}

}
