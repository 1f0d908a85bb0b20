package selravo.evaluation;

import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.SwingUtilities;

public class CreatePlan {

  public static String AssignmentsFileName = "Assignments.txt";
  public static String SpreadsheetFileName = "Spreadsheet.csv";

  public static void main(String[] args) {
    try {
      String basename = "";
      String evaluatorsFile = "";
      int maxEvals = 0;
      int rounds = 0;
      String teamsFile = "";
      int totalEvals = EvaluationPlan.DefaultEvaluationsPerBooklet;
      boolean prompt = true;
      // The cases fall through on purpose: N arguments fill the last N-1 settings down to the
      // teams file, so 3 arguments set basename, evaluators and teams. Only exactly 7 arguments
      // skip the GUI; the seventh value itself is never read.
      switch( args.length ) {
        case 7:
          prompt = false;
        case 6:
          maxEvals = Integer.valueOf( args[5] );
        case 5:
          // Stays 2 evaluations per booklet when fewer than 5 arguments are given.
          totalEvals = Integer.valueOf( args[4] );
        case 4:
          rounds = Integer.valueOf( args[3] );
        case 3:
          basename = args[2];
        case 2:
          evaluatorsFile = args[1];
        case 1:
          teamsFile = args[0];
      }
      //If we are lacking parameters prompt for inputs using a GUI
      if( prompt ) {
        // Local class that carries the parsed values onto the Swing event thread, where the
        // schedule window has to be created.
        class GUI implements Runnable {

          String teamsFile;
          String evaluatorsFile;
          int rounds;
          int totalEvals;
          int maxEvals;

          public GUI( String teamsFile, String evaluatorsFile, int rounds, int totalEvals, int maxEvals ) {
            super();
            this.teamsFile = teamsFile;
            this.evaluatorsFile = evaluatorsFile;
            this.rounds = rounds;
            this.totalEvals = totalEvals;
            this.maxEvals = maxEvals;
          }

          public String getTeamsFile() {
            return teamsFile;
          }

          public void setTeamsFile( String teamsFile ) {
            this.teamsFile = teamsFile;
          }

          public String getEvaluatorsFile() {
            return evaluatorsFile;
          }

          public void setEvaluatorsFile( String evaluatorsFile ) {
            this.evaluatorsFile = evaluatorsFile;
          }

          public int getRounds() {
            return rounds;
          }

          public void setRounds( int rounds ) {
            this.rounds = rounds;
          }

          public int getTotalEvals() {
            return totalEvals;
          }

          public void setTotalEvals( int totalEvals ) {
            this.totalEvals = totalEvals;
          }

          public int getMaxEvals() {
            return maxEvals;
          }

          public void setMaxEvals( int maxEvals ) {
            this.maxEvals = maxEvals;
          }

          @Override
          public void run() {
            new ScheduleGUI( teamsFile, evaluatorsFile, rounds, totalEvals, maxEvals );
          }
        }
        GUI theGUI = new GUI( teamsFile, evaluatorsFile, rounds, totalEvals, maxEvals );
        // Queues the window on the event dispatch thread; main returns right away.
        SwingUtilities.invokeLater( theGUI );
      }
      else {
        createSchedule( teamsFile, evaluatorsFile, basename, rounds, totalEvals, maxEvals );
      }
    }
    catch (Exception e) {
      System.err.println( e.getMessage() );
      e.printStackTrace();
      System.err.println( StatusReporter.ERROR + " major error, program did not run\n" );
    }
  }

  /**
   * Create the Evaluation plan and write it to the output files
   * @param teamsFile Filename with the teams
   * @param evaluatorsFile Filename with the evaluators
   * @param basename Base name for the output files
   * @param numRounds The number of rounds for evaluation
   * @param totalEvals Total number of evaluations per booklet
   * @param maxEvaluations Maximum number of evaluations per evaluator per round, 0 means it is derived from the number of evaluators
   */
  public static void createSchedule( String teamsFile, String evaluatorsFile, String basename, int numRounds,
                                        int totalEvals, int maxEvaluations )
      throws IOException {
    Teams teams = new Teams( teamsFile );
    int numBooklets = teams.getNumTeams();
    Evaluators evaluators = new Evaluators( evaluatorsFile );
    //Iterate, increasing the number of extra sets, until all teams are assigned
    int unassignedTeamCount = teams.getNumTeams();
    int thisTry = 0;
    //Create an evaluation plan based on the parameters
    EvaluationPlan plan = new EvaluationPlan();
    // Each pass builds a fresh plan with one more extra set than the previous one. Nothing caps
    // the number of tries, so the loop only ends once every team fits.
    while( unassignedTeamCount > 0 ) {
      plan.setExtraSetsNeeded( thisTry );
      plan.setMaxBookletsInGroups( teams.getMostGroupMembers() );
      plan.setNumRounds( numRounds );
      // An explicit per-round limit takes precedence; with 0 or less, the plan gets the evaluator
      // count instead.
      if( maxEvaluations > 0 )
        plan.setBookletsPerEvaluatorPerRound( maxEvaluations );
      else {
        int numEvaluators = evaluators.getNumEvaluators();
        plan.setNumEvaluators( numEvaluators );
      }
      plan.setEvaluationsPerBooklet( totalEvals );
      plan.setNumBooklets( numBooklets );
      //First, create the plan
      plan.createPlan();
      //Next, assign the booklets to a team within the plan if possible and report the number left over
      unassignedTeamCount = plan.assignTeams( teams );
      //If the plan is full assign the evaluator ids to the booklets
      if( unassignedTeamCount == 0 ) {
        // Evaluators are assigned only to the plan that holds every team.
        plan.assignEvaluators( evaluators );
      }
      else {
        //Otherwise try again with a new plan, starting with every team unassigned
        for( Team team : teams.getAllTeams() )
          team.setAssigned( false );
        plan = new EvaluationPlan();
        thisTry++;
      }
    }
    //Verify that the plan is consistent
    plan.checkPlan();
    //Check and display the number of unassigned teams
    plan.unassignedTeams( teams );
    //Check and display the number of unassigned evaluators
    String unassignedEvaluators = plan.unassignedEvaluators( evaluators );
    String status = "";
    // The report text is taken to begin with "No" when nothing is left unassigned; any other text
    // gets a warning prefix.
    if( !unassignedEvaluators.startsWith( "No" ) ) {
      status = StatusReporter.WARNING;
    }
    System.out.println( status + unassignedEvaluators );
    //Write the plan assignments
    String assignments = plan.planToString();
    // The output names are the base name followed directly by the fixed suffix, so "run1" gives
    // "run1Assignments.txt". An empty base name writes the bare suffix names into the working
    // directory.
    PrintWriter assignmentWriter = new PrintWriter( basename + CreatePlan.AssignmentsFileName, "UTF-8" );
    assignmentWriter.println( assignments );
    assignmentWriter.close();
    //Output the plan in CSV format
    PrintWriter csvWriter = new PrintWriter( basename + CreatePlan.SpreadsheetFileName, "UTF-8" );
    plan.printCSV( csvWriter, true );
    csvWriter.close();
  }

}
