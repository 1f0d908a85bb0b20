/*
 * Splits printed output into lines and, for one level prefix at a time, shows a single
 * MessagePopup gathering every line that starts with it. The caller chooses the levels and their
 * order; each generateReport call rescans all lines.
 */
package selravo.evaluation;

import java.awt.Component;
import java.util.HashMap;

import selravo.fpsutils.gui.MessagePopup;

public class StatusReporter {
/**
 *  Examines an incoming set of text, finds lines starting with ERROR:, WARNING:
 *  or INFO: and builds a popup message accordingly.
 *  
 **/
	public static String INFO = "INFO:" ;
	public static String WARNING = "WARNING:" ;
	public static String ERROR = "ERROR:" ;
	private Component parent = null;
	private String[] lines ;
	private HashMap<String,MessagePopup.MessageType> levelMap = new HashMap<String,MessagePopup.MessageType>() ;

	public StatusReporter( Component parent, String Text) {
		this.lines = Text.split("\n");
		this.parent = parent ;
		this.levelMap.put(ERROR,MessagePopup.MessageType.ERROR) ;
		this.levelMap.put(WARNING,MessagePopup.MessageType.WARNING) ;
		this.levelMap.put(INFO,MessagePopup.MessageType.INFO) ;

	}

	/**
	 * Matching is case-sensitive from the first character; e.g. lines 'ERROR: a' and 'INFO: b'
	 * with ERROR show 'ERROR: a' and return true.
	 */
	public boolean generateReport(String Level) {
		boolean foundAny = false ;
		StringBuffer message = new StringBuffer() ;
		for ( String thisLine : this.lines ) {
			if ( thisLine.startsWith(Level)) {
				message.append(thisLine) ;
				message.append("\n") ;
				foundAny = true ;
			}

		}
		if (foundAny) {
			MessagePopup.showMessage(this.parent,message.toString(),Level,this.levelMap.get(Level)) ;
		}
		return foundAny ;
	}
}
