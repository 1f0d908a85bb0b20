package selravo.evaluation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules of the plan and its evaluation sets that the batch run does not reach on its own.
 */
class PlanRulesTest {

  @Test
  void raisedEvaluatorCountAddsSetsToABuiltPlan() {
    // 4 booklets at 2 evaluations give one set; the setter then asks for 3
    EvaluationPlan plan = new EvaluationPlan( 4, 0 );
    // The setter comes after construction and before createPlan.
    plan.setNumEvaluators( 3 );
    plan.createPlan();
    String assignments = plan.planToString();
    assertTrue( assignments.contains( "Evaluator 2 id: " ) );
    // each booklet is still evaluated twice
    assertEquals( 4 * 2, assignments.replaceAll( "\nEvaluator .*\nRound 1: ", "" ).trim().split( "\\s+" ).length );
  }

  @Test
  void setAcceptsInAnUntouchedRoundAndRemovalUnlinksBothWays() {
    EvaluationSet set = new EvaluationSet( 0 );
    TeamBooklet first = new TeamBooklet( 0 );
    TeamBooklet second = new TeamBooklet( 1 );
    // An empty set accepts a booklet in round 1.
    assertTrue( set.canAcceptBooklet( first, 1 ) );
    set.addBooklet( first, 0, 2 );
    set.addBooklet( second, 0, 2 );
    // Removing a booklet must clear the meeting on both booklets.
    set.removeBooklet( second, 0 );
    assertEquals( 0, first.previousMeetings( second ) );
    assertEquals( 0, second.previousMeetings( first ) );
  }

}
