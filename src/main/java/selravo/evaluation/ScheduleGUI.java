/*
 * Swing window that collects the inputs for one scheduling run, launches CreatePlan.createSchedule
 * and turns the run's printed messages into popups. initGUI builds the controls in a separate
 * frame and shows it, and actionPerformed handles events from every control it is registered on,
 * copying their values into the fields both methods share. updateOutputFilenames derives the
 * output file names from the directory and prefix and warns when those files already exist.
 * Standard output and error are redirected into the window's text area, which the Run handler
 * scans with StatusReporter after the run.
 */
package selravo.evaluation;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The visible window is the separate JFrame held in top; this object is not itself made visible
 * and serves as the ActionListener for every control and as the holder of the values they share.
 */
class ScheduleGUI  extends JFrame implements ActionListener {

	private static final long serialVersionUID = -8062589046015520006L;
	/**
	 * The output names and basename start empty and are filled only by updateOutputFilenames, once
	 * an output directory or prefix is entered.
	 */
	private String assignmentsFile = "" ;
	private String basename = "" ;
	private String evaluatorFile;
	/**
	 * Zero means the number of evaluations per round is fitted to the number of evaluators; a
	 * positive value is the maximum, read from the spinner at run time when 'to maximum of' is
	 * selected.
	 */
	private int maxEvals; 
	private int numRounds = EvaluationPlan.DefaultNumRounds;
	private String outputDir = "" ;
	private String prefix = "" ;
	private String spreadsheetFile = "" ;
	private String teamFile ;
	private int totalEvals = EvaluationPlan.DefaultEvaluationsPerBooklet;
	private SpinnerNumberModel roundsSpinnerModel;
	private SpinnerNumberModel totalEvalsSpinnerModel;
    private ButtonGroup evalsChoiceButtons;
    private JRadioButton useEvaluatorsButton;
    private JRadioButton useMaxEvalsButton;
	private SpinnerNumberModel evaluationsSpinnerModel;
	private JSpinner evaluationsSpinner;
	private JFrame top;
	private JPanel jfrm;
	private JTextField teamFileField;
	private JButton teamFileButton;
	private JTextField evalFileField;
	private JButton evalFileButton;
	private JTextField outputDirField ;
	private JButton outputDirButton; 
	private JTextField outputPrefixField;
    private JLabel assignmentsName ;
    private JLabel spreadsheetName ;
    private JTextArea outputText;
	private JScrollPane outputTextScroll;
	private JButton runButton;
	private JButton exitButton;

	/**
	 * Rounds of zero or less fall back to the default, while totalEvals and maxEvals are stored as
	 * given; initGUI then turns them into spinner and radio button defaults and shows the window
	 * before the constructor returns.
	 */
	public ScheduleGUI(String teamFile, String evaluatorFile,int rounds, int totalEvals, int maxEvals) {
		this.teamFile = teamFile ;
		this.evaluatorFile = evaluatorFile ;
		if ( rounds > 0) {
			this.numRounds = rounds ;
		} else {
			this.numRounds = EvaluationPlan.DefaultNumRounds ;
		}
		this.maxEvals = maxEvals ;
		this.totalEvals = totalEvals ;
	
		initGUI() ;
		
	}
		
	public void initGUI() { 
		top = new JFrame("FPSI Evaluation Scheduler");
		// Closing the window ends the whole JVM, as the Exit button does.
		top.setDefaultCloseOperation(EXIT_ON_CLOSE); 
		top.setLayout(new FlowLayout());

		jfrm = new JPanel();
		top.add( jfrm) ;
		jfrm.setLayout(new BoxLayout(jfrm,BoxLayout.Y_AXIS)) ;

		JLabel cTitle = new JLabel("Controls") ;
		jfrm.add(cTitle) ;
			
		jfrm.add(Box.createRigidArea(new Dimension(10,10)));
		
		JPanel controlsFrame = new JPanel() ;
		controlsFrame.setLayout(new BoxLayout(controlsFrame,BoxLayout.Y_AXIS)) ;
		jfrm.add(controlsFrame) ;
		
		JPanel roundsFrame = new JPanel() ;
		controlsFrame.add(roundsFrame) ;
		roundsFrame.setLayout(new BoxLayout(roundsFrame,BoxLayout.X_AXIS)) ;
		JLabel roundsTitle = new JLabel("Rounds") ;
		roundsFrame.add(roundsTitle) ;
		
		// The starting value must lie between 1 and 10, otherwise SpinnerNumberModel throws
		// IllegalArgumentException; the constructor keeps numRounds positive but does not cap it
		// at 10.
		roundsSpinnerModel = new SpinnerNumberModel(this.numRounds, 1, 10, 1);
		JSpinner roundsSpinner = new JSpinner(roundsSpinnerModel);
		roundsFrame.add(roundsSpinner);
		
		roundsFrame.add(Box.createRigidArea(new Dimension(10,10)));
		
		JLabel totalEvalsTitle = new JLabel("Total evaluations per booklet") ;
		roundsFrame.add(totalEvalsTitle) ;
		// For example, totalEvals 0 shows the default in the spinner and 5 shows 5; a value above
		// 20 would make the model constructor throw.
		int useTotalEvals = EvaluationPlan.DefaultEvaluationsPerBooklet ; // if not specified, set the default
		if ( totalEvals > 0 ) {
			useTotalEvals = totalEvals;
		}

		totalEvalsSpinnerModel = new SpinnerNumberModel( useTotalEvals, 1, 20, 1);
		JSpinner evalsSpinner = new JSpinner(totalEvalsSpinnerModel);
		roundsFrame.add(evalsSpinner);
 
		// BoxLayout honours maximum sizes, so capping the row at its preferred size stops it
		// stretching when the frame is larger.
		Dimension roundsFrameDim = roundsFrame.getPreferredSize();
		roundsFrame.setMaximumSize(roundsFrameDim);
		
		controlsFrame.add(Box.createRigidArea(new Dimension(10,10)));
		
		JPanel countControlFrame = new JPanel() ;
		countControlFrame.setLayout(new BoxLayout(countControlFrame,BoxLayout.X_AXIS)) ;
		controlsFrame.add(countControlFrame) ;

		JLabel evalsTitle = new JLabel("Set number of evaluations per round ") ;
		countControlFrame.add(evalsTitle) ;
		
		JPanel evalsChoice = new JPanel() ;
		evalsChoice.setLayout(new BoxLayout(evalsChoice,BoxLayout.X_AXIS)) ;
		countControlFrame.add(evalsChoice) ;

		
		// The group lets only one radio button be selected; at run time useEvaluatorsButton sets
		// maxEvals to zero and the other reads evaluationsSpinnerModel.
		evalsChoiceButtons = new ButtonGroup();
		useEvaluatorsButton = new JRadioButton("to fit number of evaluators") ;	
		useEvaluatorsButton.addActionListener(this);
		evalsChoice.add(useEvaluatorsButton);
		evalsChoiceButtons.add(useEvaluatorsButton);

		JPanel maxEvalsFrame = new JPanel() ;
		maxEvalsFrame.setLayout(new BoxLayout(maxEvalsFrame,BoxLayout.X_AXIS)) ;		
		evalsChoice.add(maxEvalsFrame);
		
		useMaxEvalsButton = new JRadioButton("to maximum of ") ;	
		useMaxEvalsButton.addActionListener(this);
		evalsChoiceButtons.add(useMaxEvalsButton);
		maxEvalsFrame.add(useMaxEvalsButton);
		// For example, maxEvals 0 selects 'to fit number of evaluators' and shows 7 in the
		// spinner, while maxEvals 4 selects 'to maximum of' and shows 4.
		int defaultMaxEvals = 7 ; 
		if (this.maxEvals > 0) {
			useMaxEvalsButton.setSelected(true);

			defaultMaxEvals = this.maxEvals ;
		} else {
			useEvaluatorsButton.setSelected(true);
		}

		// The spinner's enabled state is changed only by the two radio button handlers in
		// actionPerformed.
		evaluationsSpinnerModel = new SpinnerNumberModel(defaultMaxEvals, 1, 20, 1);
		evaluationsSpinner = new JSpinner(evaluationsSpinnerModel);
		maxEvalsFrame.add(evaluationsSpinner);

		Dimension maxEvalsFrameDim = maxEvalsFrame.getPreferredSize();
		maxEvalsFrame.setMaximumSize(maxEvalsFrameDim);
		
		jfrm.add(Box.createRigidArea(new Dimension(20,20)));
		
		JLabel iTitle = new JLabel("Inputs") ;
		jfrm.add(iTitle) ;
			
		jfrm.add(Box.createRigidArea(new Dimension(10,10)));
		
		JPanel teamFrame = new JPanel() ;
		teamFrame.setLayout(new BoxLayout(teamFrame,BoxLayout.X_AXIS)) ;
		
		JLabel teamTitle = new JLabel("Teams file  ") ;
		teamFrame.add(teamTitle) ;
		
	  	teamFileField = new JTextField(40) ;
		teamFileField.setText(this.teamFile) ;
		// Pressing Enter copies the text into teamFile, which is also what the team file chooser's
		// starting folder is based on.
		teamFileField.addActionListener(this) ;		
		teamFrame.add(teamFileField);
 
		teamFrame.add(Box.createRigidArea(new Dimension(10,10)));
		
		teamFileButton = new JButton("Choose Teams File") ;
		teamFileButton.addActionListener(this);
		teamFrame.add(teamFileButton) ;
		
		jfrm.add(teamFrame);
		
		jfrm.add(Box.createRigidArea(new Dimension(10,10)));
		
		JPanel evalFrame = new JPanel() ;
		evalFrame.setLayout(new BoxLayout(evalFrame,BoxLayout.X_AXIS)) ;
		
		JLabel evalTitle = new JLabel("Evaluators file  ") ;
		evalFrame.add(evalTitle) ;
		
	  	evalFileField = new JTextField(40) ;
		evalFileField.setText(this.evaluatorFile) ;
		evalFileField.addActionListener(this) ;
		evalFrame.add(evalFileField) ;
 
		evalFrame.add(Box.createRigidArea(new Dimension(10,10)));
		
		evalFileButton = new JButton("Choose evaluators File") ;
		evalFileButton.addActionListener(this);
		evalFrame.add(evalFileButton) ;

		jfrm.add(evalFrame);
	
		jfrm.add(Box.createRigidArea(new Dimension(20,20)));
		
		JLabel outputs = new JLabel("Outputs") ;
		jfrm.add(outputs) ;
			
		jfrm.add(Box.createRigidArea(new Dimension(20,20)));

		JPanel outputDirFrame = new JPanel() ;
		outputDirFrame.setLayout(new BoxLayout(outputDirFrame,BoxLayout.X_AXIS)) ;

		JLabel outputDirTitle = new JLabel("Output Directory  ") ;
		outputDirFrame.add(outputDirTitle) ;
		
	  	outputDirField = new JTextField(40) ;
	  	outputDirField.setText(this.outputDir) ;
	  	outputDirField.addActionListener(this) ;
	  	outputDirFrame.add(outputDirField) ;
	  	
	  	outputDirFrame.add(Box.createRigidArea(new Dimension(10,10)));

		outputDirButton = new JButton("Choose output directory") ;
		outputDirButton.addActionListener(this);
		outputDirFrame.add(outputDirButton) ;
	
		jfrm.add(outputDirFrame) ;
	
		jfrm.add(Box.createRigidArea(new Dimension(10,10)));
		
		JPanel outputPrefixFrame = new JPanel() ;
		outputPrefixFrame.setLayout(new BoxLayout(outputPrefixFrame,BoxLayout.X_AXIS)) ;
		
		JLabel outputPrefixTitle = new JLabel("Output File Prefix  ") ;
		outputPrefixFrame.add(outputPrefixTitle) ;
		
	  	outputPrefixField= new JTextField(20) ;
		outputPrefixField.setText(this.prefix) ;
		outputPrefixField.addActionListener(this) ;
		outputPrefixFrame.add(outputPrefixField) ;

		jfrm.add(outputPrefixFrame) ;

		jfrm.add(Box.createRigidArea(new Dimension(10,10)));
		
		JPanel assignmentsFrame = new JPanel() ;
		assignmentsFrame.setLayout(new BoxLayout(assignmentsFrame,BoxLayout.X_AXIS)) ;
	
		JLabel assignmentsTitle = new JLabel("Name of assignments file  ") ;
		assignmentsFrame.add(assignmentsTitle) ;
		
	  	// These labels show empty text until updateOutputFilenames sets them.
	  	assignmentsName = new JLabel(assignmentsFile) ;
		assignmentsFrame.add(assignmentsName) ;
	
		jfrm.add(assignmentsFrame) ;
		
		JPanel spreadsheetFrame = new JPanel() ;
		spreadsheetFrame.setLayout(new BoxLayout(spreadsheetFrame,BoxLayout.X_AXIS)) ;
	
		JLabel spreadsheetTitle = new JLabel("Name of spreadsheet file  ") ;
		spreadsheetFrame.add(spreadsheetTitle) ;
		
	  	spreadsheetName = new JLabel(spreadsheetFile) ;
		spreadsheetFrame.add(spreadsheetName) ;
		
		jfrm.add(spreadsheetFrame) ;

		jfrm.add(Box.createRigidArea(new Dimension(20,20)));

		runButton = new JButton("Run") ; 
		runButton.addActionListener(this);
		jfrm.add(runButton) ;
		
		jfrm.add(Box.createRigidArea(new Dimension(10,10)));

		JPanel textPanel = new JPanel() ;
		 outputText = new JTextArea();
		 outputText.setEditable(false);
	   outputTextScroll = new JScrollPane(outputText);
	   outputTextScroll.setPreferredSize(new Dimension(600, 170));
	      textPanel.add(outputTextScroll);
		jfrm.add(textPanel) ;
		
		// From here on both standard output and standard error go through CustomOutputStream built
		// on the text area, including the WARNING: lines TeamBooklet prints; the Run handler reads
		// this area's text to find messages.
		PrintStream printStream = new PrintStream(new CustomOutputStream(outputText));
		System.setOut(printStream);
		System.setErr(printStream);
		
		jfrm.add(Box.createRigidArea(new Dimension(20,20)));

		exitButton = new JButton("Exit") ; 
		exitButton.addActionListener(this);
		jfrm.add(exitButton) ;

		// pack sizes the frame to its contents' preferred sizes before it is shown.
		top.pack() ;
		top.setVisible(true) ;
	}
	
	/**
	 * Each branch matches the event source against one stored control; Object.equals on these
	 * components compares identity. The handler runs on the Swing event thread, so a Run performs
	 * the whole schedule there.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource() ;
		// The spinner and radio values and the text of the fields are read at run time, so text
		// typed without pressing Enter is used too. The output names are rebuilt only when the
		// directory or prefix text has changed, as pressing Enter would have done.
		if (source.equals(runButton)) {
			teamFile = teamFileField.getText() ;
			evaluatorFile = evalFileField.getText() ;
			if ( ! outputDirField.getText().equals(outputDir) || ! outputPrefixField.getText().equals(prefix) ) {
				outputDir = outputDirField.getText() ;
				prefix = outputPrefixField.getText() ;
				updateOutputFilenames() ;
			}
			// collect value from spinners
			numRounds = roundsSpinnerModel.getNumber().intValue() ; 
			totalEvals = totalEvalsSpinnerModel.getNumber().intValue() ;
			if (useEvaluatorsButton.isSelected() ) {
				// value of zero means, evaluators used
				maxEvals = 0 ; 
			} else {
				maxEvals = evaluationsSpinnerModel.getNumber().intValue() ;
			}
			// Replacing the text drops earlier runs' output, so the scan below sees only this
			// header and what this run prints.
			outputText.setText("Output for run of " + teamFile + " and " + evaluatorFile + "\n") ;
			try {
				 // basename stays empty until the output directory or prefix has been set, so the
				 // bare names are written into the working directory, as in batch mode.
				 CreatePlan.createSchedule(teamFile,evaluatorFile,basename,numRounds,totalEvals,maxEvals);

				 // scan for error, warnings and information messages
				 String text = outputText.getText() ;
				 StatusReporter reporter = new StatusReporter(jfrm,text) ;
				 // Levels are tried as ERROR, WARNING, INFO and stop at the first that finds a
				 // line, so at most one popup appears; for example, output with one ERROR: line
				 // and two WARNING: lines shows only the error popup.
				 boolean reported = false ;
				 reported = reporter.generateReport(StatusReporter.ERROR) ;
				 if ( ! reported ) {
					 reported = reporter.generateReport(StatusReporter.WARNING) ;
				 }
				 if ( ! reported ) {
					  reported = reporter.generateReport(StatusReporter.INFO) ;
				 }
			} catch (IOException e) {
				// The trace goes to System.err, which now writes into the text area; the message
				// scan is skipped, so no popup appears.
				e.printStackTrace();
			}
			
			 } else if ( source.equals(exitButton))  {
			 // Exits at once without asking, whether or not a run has been done.
			 System.exit(0);
			 
		 } else if ( source.equals(teamFileButton)) {
			 JFileChooser teamChooser = new JFileChooser();
			 // The dialog opens in the folder of the current team file only when that file exists.
			 setChooserDirectory(teamChooser,this.teamFile) ;
			 FileFilter filter = new FileNameExtensionFilter("csv file", "csv") ;
			 teamChooser.addChoosableFileFilter(filter);
			 // Making the csv filter current shows only .csv files at first; the chooser still
			 // offers its all-files filter.
			 teamChooser.setFileFilter(filter);
			 int returnValue = teamChooser.showOpenDialog(top);

			 // Cancelling leaves teamFile and the field unchanged.
			 if (returnValue == JFileChooser.APPROVE_OPTION) {
				 File file = teamChooser.getSelectedFile();
				 this.teamFile = file.getPath() ;
				 teamFileField.setText(this.teamFile) ;
			 } 

		 } else if ( source.equals( teamFileField)) {
			 this.teamFile = teamFileField.getText() ;

		 } else if ( source.equals( evalFileButton)) {
			 JFileChooser evalChooser = new JFileChooser();
			 setChooserDirectory(evalChooser,this.evaluatorFile) ;
			 FileFilter filter = new FileNameExtensionFilter("csv file", "csv") ;
			 evalChooser.addChoosableFileFilter(filter);
			 evalChooser.setFileFilter(filter);
			 int returnValue = evalChooser.showOpenDialog(top);
			 if (returnValue == JFileChooser.APPROVE_OPTION) {
				 File file = evalChooser.getSelectedFile();
				 this.evaluatorFile = file.getPath() ;
				 evalFileField.setText(this.evaluatorFile) ;
			 }

		 } else if ( source.equals( evalFileField)) {
			 this.evaluatorFile = evalFileField.getText() ;
			 
		 } else if ( source.equals( outputDirButton)) {
			 JFileChooser dirChooser = new JFileChooser();
			 dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			 
			 // The dialog opens in the folder of the current spreadsheet file name, built from the
			 // output directory and prefix, but only when that file already exists.
			 setChooserDirectory(dirChooser,this.spreadsheetFile) ;
			 dirChooser.setDialogTitle("Select output directory");
			 int returnValue = dirChooser.showOpenDialog(top);

			 if (returnValue == JFileChooser.APPROVE_OPTION) {
				 File file = dirChooser.getSelectedFile();
				 this.outputDir = file.getPath() ;
				 outputDirField.setText(this.outputDir) ;
				 // Choosing a directory rebuilds the output names at once and may show the
				 // overwrite warning.
				 updateOutputFilenames() ;
			 } 

		 } else if ( source.equals( outputDirField)) {
			 this.outputDir = outputDirField.getText() ;
			 outputDirField.setText(this.outputDir) ;
			 updateOutputFilenames() ;
  
		 } else if ( source.equals( outputPrefixField)) {
			 this.prefix = outputPrefixField.getText() ;
			 updateOutputFilenames() ;			 
		 } else if ( source.equals( useEvaluatorsButton)) {
			 // The spinner is greyed out because its value is ignored when the evaluators decide
			 // the count.
			 evaluationsSpinner.setEnabled(false);
		 } else if ( source.equals( useMaxEvalsButton)) {
			 evaluationsSpinner.setEnabled(true);
		 }
	}
	
	/**
	 * Opens the chooser in the parent directory of filename when that file exists, and returns
	 * that directory; a bare name gives the working directory. It returns "" when filename is
	 * empty or does not exist. A null filename throws NullPointerException.
	 */
	private String setChooserDirectory(JFileChooser chooser, String filename) {
		String returnString = "";
		if ( ! filename.isEmpty() ) {
			File file = new File(filename) ;
			if ( file.exists()) {
				// Taking the absolute file first gives a bare name such as teams.csv the working
				// directory as parent, where getParent on the relative File would return null.
				returnString = file.getAbsoluteFile().getParent() ;

				chooser.setCurrentDirectory(new File(returnString));
			}
		}
		return returnString ;
	}
	
	private void updateOutputFilenames() {
		// Output names are directory plus prefix plus a fixed suffix. For example, directory
		// "out", prefix "A" and a suffix "_x.csv" give "out/A_x.csv" on a Unix-style path. With no
		// directory the prefix alone is used, so the files go to the working directory.
		File baseNameFile = this.outputDir.isEmpty() ? new File(this.prefix) : new File(this.outputDir,this.prefix) ;
		this.basename = baseNameFile.getPath() ;
		// The CreatePlan suffixes are joined as plain text, so the prefix begins each file name
		// rather than naming a folder.
		this.assignmentsFile = this.basename + CreatePlan.AssignmentsFileName ;
		this.spreadsheetFile = this.basename + CreatePlan.SpreadsheetFileName ;
		assignmentsName.setText(assignmentsFile);
	    spreadsheetName.setText(spreadsheetFile);
	    // now see if we might be overwriting an existing file...
	    File assign = new File( assignmentsFile) ;
	    // At most one warning dialog appears: the spreadsheet file is checked only when the
	    // assignments file is absent.
	    if ( assign.exists() ) {
	    	JOptionPane.showMessageDialog(top,
	    			"One or both output files already exist, they will be overwritten if the directory or prefix is not changed",
	    			"Overwrite warning", JOptionPane.WARNING_MESSAGE );
	    } else {
	    	File spreadsheet = new File( spreadsheetFile) ; 
	    	if ( spreadsheet.exists() ) {
	    		JOptionPane.showMessageDialog(top,
	    			"One output file already exists, it will be overwritten if the directory or prefix is not changed",
	    			"Overwrite warning", JOptionPane.WARNING_MESSAGE );  		
	    	}
	    }
	}
}
