package selravo.fpsutils.FileIO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Buffered text writer for small files; write and writeln go through the buffer.
 */
public class SmallFileWriter {

	private BufferedWriter bw;
	private FileWriter fw;
	
	// give the system a relative file ref and it uses it appended to the "current directory"
	public SmallFileWriter( File file ) throws IOException {	
		file.createNewFile();
		fw = new FileWriter(file.getAbsoluteFile());
		bw = new BufferedWriter(fw);
	}

	public void write( String line ) throws IOException {
		bw.write(line);
	}

	public void writeln( String line ) throws IOException {
		bw.write(line+"\n");
	}

	
	/**
	 * Writes straight to the underlying FileWriter, skipping the buffer, so text already passed to
	 * write or writeln may still sit in the buffer and end up after this copied text.
	 */
	public void copyFromJarResource( String file ) throws IOException {
			InputStream is = ResourceStream.getResourceInputStream(this,file);
			InputStreamReader reader = new InputStreamReader(is);
			int i;
			try {
		        // read and write all the characters from the jar file
				while((i = reader.read()) != -1) {
				    // convert to char and write it
				    char c = (char)i;
				    fw.write(c);
				}
			}
			// Only the reader is closed, whether the copy ends or fails; the output file stays
			// open until close().
			finally {
				reader.close();
			}
	}

	public void close() throws IOException {
		bw.close();
	}

}
