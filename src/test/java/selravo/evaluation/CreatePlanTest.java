/*
 * Tests the planning runs: each test writes a teams file and an evaluators file into a temporary
 * folder and sends System.out and System.err into one buffer. It then runs CreatePlan.main with
 * seven string arguments and checks the written spreadsheet, the assignments text and the printed
 * lines. checkSpreadsheet holds the checks shared by the successful runs. The last test instead
 * prints through CustomOutputStream into a JTextArea and passes the collected text to
 * StatusReporter.
 */
package selravo.evaluation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's jobs: the batch run through CreatePlan.main and the window's Run path, which
 * captures the printed lines in a text area and scans them for status levels.
 */
class CreatePlanTest {

  @TempDir
  Path dir;
  private PrintStream oldOut = System.out;
  private PrintStream oldErr = System.err;
  private ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private String teams;
  private String evaluators;

  @BeforeEach
  void writeInputs() throws IOException {
    // Twelve teams in four affiliates (3, 3, 2 and 4), then a groups section putting N1 and S1 in
    // G1 and E1 and W1 in G2.
    teams = Files.writeString( dir.resolve( "teams.csv" ),
        "North,N1,N2,N3\nSouth,S1,S2,S3\nEast,E1,E2\nWest,W1,W2,W3,W4\ngroups\nG1,N1,S1\nG2,E1,W1\n" ).toString();
    // Eight evaluators, two for each affiliate.
    evaluators = Files.writeString( dir.resolve( "evaluators.csv" ),
        "North,101,102\nSouth,201,202\nEast,301,302\nWest,401,402\n" ).toString();
    // Autoflush is on and both streams share one buffer, so normal output and errors stay in the
    // order they were printed.
    PrintStream capture = new PrintStream( printed, true );
    System.setOut( capture );
    System.setErr( capture );
  }

  @AfterEach
  void restoreStreams() {
    // System.out and System.err are global, so they are put back; otherwise later tests in the
    // same JVM would print into this buffer.
    System.setOut( oldOut );
    System.setErr( oldErr );
  }

  /**
   * Checks that every team has a booklet column, that each booklet is evaluated totalEvals times,
   * in rounds 1 to rounds, and that no set takes more than perRound booklets in a round.
   */
  private void checkSpreadsheet( String basename, int rounds, int totalEvals, int perRound ) throws IOException {
    List<String> lines = Files.readAllLines( Path.of( basename + "Spreadsheet.csv" ) );
    String[] header = lines.get( 0 ).split( "," );
    // The first header cell labels the set column, so the remaining cells are the twelve booklet
    // columns.
    assertEquals( 12, header.length - 1 );
    for( String team: new String[] { "N1", "N2", "N3", "S1", "S2", "S3", "E1", "E2", "W1", "W2", "W3", "W4" } )
      assertTrue( lines.get( 0 ).contains( " - " + team + "(" ), team );
    // Counts, for each booklet column, how many sets evaluate it across all rows.
    int[] evaluations = new int[header.length];
    for( String row: lines.subList( 1, lines.size() ) ) {
      // The -1 limit keeps trailing empty cells, so a row whose last booklets are blank still has
      // as many cells as the header.
      String[] cells = row.split( ",", -1 );
      assertEquals( header.length, cells.length );
      // Indexed by the round number itself, so slot 0 is unused and rounds 1 to rounds map
      // directly.
      int[] perRoundCount = new int[rounds + 1];
      for( int i = 1; i < cells.length; i++ ) {
        if( !cells[i].isEmpty() ) {
          int round = Integer.parseInt( cells[i] );
          assertTrue( round >= 1 && round <= rounds, row );
          perRoundCount[round]++;
          evaluations[i]++;
        }
      }
      for( int round = 1; round <= rounds; round++ )
        assertTrue( perRoundCount[round] <= perRound, row );
    }
    for( int i = 1; i < header.length; i++ )
      assertEquals( totalEvals, evaluations[i], header[i] );
    String assignments = Files.readString( Path.of( basename + "Assignments.txt" ) );
    assertTrue( assignments.contains( "Evaluator 0 id: " ) );
    assertTrue( assignments.contains( "W1(G2 )" ) );
    // With one round, no "Round 2: " line may appear; with two or more, it must.
    assertEquals( rounds > 1, assignments.contains( "Round 2: " ) );
    assertTrue( printed.toString().contains( "Assignment counts" ) );
  }

  @Test
  void batchRunFitsTheEvaluatorCount() throws IOException {
    String basename = dir.resolve( "one" ).toString();
    // checkSpreadsheet reads the arguments after the base name as rounds, evaluations per booklet
    // and maximum per round; 0 here leaves the maximum to the run, and the check uses 4.
    CreatePlan.main( new String[] { teams, evaluators, basename, "1", "2", "0", "go" } );
    // 24 evaluations over 8 evaluators leave 4 slots a set
    checkSpreadsheet( basename, 1, 2, 4 );
  }

  @Test
  void batchRunKeepsTheMaximumPerRound() throws IOException {
    String basename = dir.resolve( "two" ).toString();
    CreatePlan.main( new String[] { teams, evaluators, basename, "2", "3", "2", "go" } );
    checkSpreadsheet( basename, 2, 3, 2 );
  }

  @Test
  @Timeout( value = 20, threadMode = ThreadMode.SEPARATE_THREAD )
  void roundWithMoreEvaluationsThanSlotsEndsWithWarning() throws IOException {
    // 11 teams: 33 evaluations give 16 and then 17 in the last round, for 8 sets of 2 slots
    Files.writeString( Path.of( teams ), "North,N1,N2,N3\nSouth,S1,S2,S3\nEast,E1,E2\nWest,W1,W2,W3\n" );
    String basename = dir.resolve( "odd" ).toString();
    CreatePlan.main( new String[] { teams, evaluators, basename, "2", "3", "2", "go" } );
    assertTrue( printed.toString().contains( StatusReporter.WARNING + " Could not find booklet to assign" ) );
    assertTrue( printed.toString().contains( " has 2 evaluations" ) );
    // The spreadsheet is still written after the warning.
    assertTrue( Files.readString( Path.of( basename + "Spreadsheet.csv" ) ).startsWith( "Evaluation Set," ) );
  }

  @Test
  void retriedPlanPlacesEveryTeam() throws IOException {
    String basename = dir.resolve( "retry" ).toString();
    CreatePlan.main( new String[] { teams, evaluators, basename, "2", "4", "0", "go" } );
    // the first plan leaves teams unplaced, so a second one is built
    String text = printed.toString();
    // The first "Assignment counts" appearing before the last means the counts were printed at
    // least twice.
    assertTrue( text.indexOf( "Assignment counts" ) < text.lastIndexOf( "Assignment counts" ) );
    checkSpreadsheet( basename, 2, 4, 3 );
  }

  @Test
  @Timeout( value = 20, threadMode = ThreadMode.SEPARATE_THREAD )
  void planEndsWhenNoSwapIsPossible() throws IOException {
    String basename = dir.resolve( "noswap" ).toString();
    CreatePlan.main( new String[] { teams, evaluators, basename, "1", "4", "0", "go" } );
    checkSpreadsheet( basename, 1, 4, 3 );
  }

  @Test
  void missingInputFileReportsMajorError() {
    String basename = dir.resolve( "none" ).toString();
    CreatePlan.main( new String[] { dir.resolve( "absent.csv" ).toString(), evaluators, basename, "1", "2", "0", "go" } );
    assertTrue( printed.toString().contains( StatusReporter.ERROR + " major error, program did not run" ) );
    // A run that stops on a missing input writes no assignments file.
    assertFalse( Files.exists( Path.of( basename + "Assignments.txt" ) ) );
  }

  @Test
  void runOutputIsCapturedAndScannedForLevels() throws IOException {
    JTextArea outputText = new JTextArea();
    // Follows the window's Run path: printed lines go into the text area as they are written.
    PrintStream printStream = new PrintStream( new CustomOutputStream( outputText ) );
    System.setOut( printStream );
    System.setErr( printStream );
    CreatePlan.createSchedule( teams, evaluators, dir.resolve( "gui" ).toString(), 1, 2, 0 );
    String text = outputText.getText();
    assertTrue( text.contains( "Assignment counts\n" ) );
    // The caret sits at the end because CustomOutputStream moves it there after each write.
    assertEquals( text.length(), outputText.getCaretPosition() );
    // an absent level finds no line and shows no popup
    assertFalse( new StatusReporter( null, text ).generateReport( StatusReporter.ERROR ) );
  }

}
