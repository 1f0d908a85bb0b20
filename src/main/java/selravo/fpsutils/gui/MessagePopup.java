package selravo.fpsutils.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A modal message dialog over a parent component, titled by the caller and showing the icon of
 * its message type.
 */
public class MessagePopup {

	public enum MessageType { ERROR, WARNING, INFO };

	public static void showMessage(Component parent, String message, String title, MessageType type) {
		
		// INFO, and any type not listed below, gets the information icon.
		int optionType = JOptionPane.INFORMATION_MESSAGE;
		switch(type) {
		
			case ERROR:
				
				optionType = JOptionPane.ERROR_MESSAGE;
				break;
			case WARNING:
				
				optionType = JOptionPane.WARNING_MESSAGE;
				break;
			default:
				
				break;
		}
		
		// The dialog is modal, so this call blocks until the user closes it.
		JOptionPane.showMessageDialog(parent, message, title, optionType);
	}
}
