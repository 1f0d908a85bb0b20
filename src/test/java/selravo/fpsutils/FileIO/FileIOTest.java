/*
 * Tests the file helpers by writing into a temporary folder. SmallFileWriter writes text and
 * copies a text resource, BinaryFileWriter copies a binary resource, and each copy is compared
 * with the resource's own bytes read straight from the class path. VersionConverter.updateToV1_1
 * is checked on strings with and without old class names in class attributes.
 */
package selravo.fpsutils.FileIO;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selravo.fpsutils.base.FPSLogger;

/**
 * The file helpers write text and copy resources found on the class path.
 */
class FileIOTest {

	@TempDir
	Path dir;

	@BeforeAll
	static void startLog() throws IOException {
		// the caller starts the application's log; BinaryFileWriter logs the end of a copy there
		FPSLogger.initializeLog("fileiotest");
	}

	/**
	 * Reads the whole resource through the class loader as the expected content;
	 * try-with-resources closes the stream, and a missing resource gives a null stream and fails
	 * with an exception.
	 */
	private static byte[] resource(String name) throws IOException {
		try (InputStream in = FileIOTest.class.getClassLoader().getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	@Test
	void smallFileWriterWritesLinesAndCopiesAResource() throws IOException {
		File file = dir.resolve("small.txt").toFile();
		SmallFileWriter writer = new SmallFileWriter(file);
		// write adds no line end and writeln adds one newline, giving "one two\n".
		writer.write("one ");
		writer.writeln("two");
		writer.close();
		assertEquals("one two\n", Files.readString(file.toPath()));

		File copy = dir.resolve("copy.txt").toFile();
		writer = new SmallFileWriter(copy);
		writer.copyFromJarResource("fileio/text.txt");
		writer.close();
		assertEquals(new String(resource("fileio/text.txt")), Files.readString(copy.toPath()));
	}

	@Test
	void binaryFileWriterCopiesAResourceByteForByte() throws IOException {
		File copy = dir.resolve("copy.bin").toFile();
		BinaryFileWriter writer = new BinaryFileWriter(copy);
		writer.copyFromJarResource("fileio/bytes.bin");
		writer.close();
		assertArrayEquals(resource("fileio/bytes.bin"), Files.readAllBytes(copy.toPath()));
	}

	@Test
	void versionConverterRewritesOnlyOldContents() {
		// Class attributes naming the old reporters package are rewritten to
		// selravo.fpsutils.reporter, keeping the class name.
		String old = "<a class=\"selravo.bookletEvaluation.baseComponents.reporters.TextField\"/>"
				+ "<b class=\"selravo.bookletEvaluation.baseComponents.reporters.YesNoChoiceField\"/>";
		assertEquals("<a class=\"selravo.fpsutils.reporter.TextField\"/>"
				+ "<b class=\"selravo.fpsutils.reporter.YesNoChoiceField\"/>", VersionConverter.updateToV1_1(old));
		// This string has no class attribute, so even its old-package name comes back unchanged.
		String current = "selravo.fpsutils.reporter.TextField selravo.bookletEvaluation.baseComponents.reporters.IntValueField";
		assertEquals(current, VersionConverter.updateToV1_1(current));
	}
}
