package selravo.evaluation;

import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * Output stream that appends everything written to it to a text area at once, on the calling
 * thread, and keeps the end of the text in view. ScheduleGUI sends System.out and System.err here.
 */
public class CustomOutputStream extends OutputStream {

  private JTextArea textArea;

  public CustomOutputStream( JTextArea textArea ) {
    this.textArea = textArea;
  }

  @Override
  public void write( int b ) {
    // A single byte goes through the array path, so both writes append and scroll in the same way.
    write( new byte[] { (byte)b }, 0, 1 );
  }

  @Override
  public void write( byte[] bytes, int offset, int length ) {
    textArea.append( new String( bytes, offset, length ) );
    // Moving the caret to the end of the document keeps the latest output in view.
    textArea.setCaretPosition( textArea.getDocument().getLength() );
  }

}
