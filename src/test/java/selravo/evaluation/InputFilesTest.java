/*
 * Tests the input readers: each test writes one file into a temporary folder, captures System.err
 * and builds Teams or Evaluators from the file's path. The checks cover the counts, the group
 * tags, which affiliate list comes first and the exact reported lines with their status level.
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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the plan rests on when the teams and evaluators files are read.
 */
class InputFilesTest {

  @TempDir
  Path dir;
  private PrintStream oldErr = System.err;
  private ByteArrayOutputStream printed = new ByteArrayOutputStream();

  @BeforeEach
  void captureErrors() {
    System.setErr( new PrintStream( printed, true ) );
  }

  @AfterEach
  void restoreErrors() {
    System.setErr( oldErr );
  }

  @Test
  void teamsFileGroupsSectionTagsTeams() throws IOException {
    // A has t1 and t2, B has t3 and C has u1 to u3, giving six teams. "bad line" has no comma and
    // is followed by a blank line. " Groups " with its spaces still opens the groups section, and
    // g2 names zz, which no affiliate line defines.
    Path file = Files.writeString( dir.resolve( "teams.csv" ),
        "A,t1,t2\nB,t3\nC,u1,u2,u3\nbad line\n\n Groups \ng1,t1,t3\ng2,t1,zz\n" );
    Teams teams = new Teams( file.toString() );
    assertEquals( 6, teams.getNumTeams() );
    // g1 holds the two defined teams t1 and t3.
    assertEquals( 2, teams.getMostGroupMembers() );
    Team t1 = teams.getTeamsByName().get( "t1" );
    // A team listed in two groups carries both.
    assertTrue( t1.inGroup( "g1" ) && t1.inGroup( "g2" ) );
    assertTrue( teams.getTeamsByName().get( "t3" ).inGroup( "g1" ) );
    assertFalse( teams.getTeamsByName().get( "t3" ).inGroup( "g2" ) );
    assertFalse( teams.getTeamsByName().get( "t2" ).isGrouped() );
    // the line without a comma and the undefined group member are reported; the blank line is not
    String errors = printed.toString();
    assertTrue( errors.contains( StatusReporter.ERROR + " Syntax error in team file " + file
        + " expected affiliate,team1,team2... at line = bad line" ) );
    assertTrue( errors.contains( " team zz not defined above the groups line at line g2,t1,zz" ) );
    // Splitting on the ERROR tag with a -1 limit gives one more piece than there are tags, so this
    // asserts exactly two errors.
    assertEquals( 2, errors.split( StatusReporter.ERROR, -1 ).length - 1 );
    // among lists holding a grouped team the largest is placed first, before a larger ungrouped one
    assertEquals( "A", teams.getOrderedLists().get( 0 ).get( 0 ).getAffiliate() );
  }

  @Test
  void repeatedEvaluatorIsMarkedDuplicateWithinItsAffiliate() throws IOException {
    // A lists 1, 2 and 1, B lists 2, and the last line has no comma.
    Path file = Files.writeString( dir.resolve( "evaluators.csv" ), "A,1,2,1\nB,2\nnocomma\n" );
    Evaluators evaluators = new Evaluators( file.toString() );
    // Each entry counts as an evaluator, including the repeated 1.
    assertEquals( 4, evaluators.getNumEvaluators() );
    for( Evaluator evaluator: evaluators.getEvaluatorsByAffiliate().get( "A" ) )
      assertEquals( evaluator.getNumber().equals( "1" ), evaluator.isDuplicate(), evaluator.toString() );
    assertFalse( evaluators.getEvaluatorsByAffiliate().get( "B" ).get( 0 ).isDuplicate() );
    // the affiliate with a duplicate is placed first
    assertEquals( "A", evaluators.getOrderedLists().get( 0 ).get( 0 ).getAffiliate() );
    // A repeated evaluator is reported at INFO level, unlike the syntax error, which is reported
    // at ERROR.
    assertTrue( printed.toString().contains( StatusReporter.INFO + " Evaluator 1 is entered mulitple times" ) );
    assertTrue( printed.toString().contains( StatusReporter.ERROR + " Syntax error in evaluator file " + file
        + " expected affiliate,evaluator1,evaluator2,... at line nocomma" ) );
  }

}
