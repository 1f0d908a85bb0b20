package selravo.evaluation;

import java.util.ArrayList;

/**
 * Represents the set of evaluations pertaining to one evaluator.
 * Booklets can be grouped into multiple sub-sets thru the rounds 
 * and their slots can be marked as filled. 
 */

public class EvaluationSet {

  /**
   * Outer list index is the round and inner list holds that round's booklets. Rounds are added on
   * demand by checkRound, so the size is one past the highest round touched.
   */
  private ArrayList<ArrayList<TeamBooklet>> booklets = new ArrayList<ArrayList<TeamBooklet>>();
  private int index;
  private String evaluatorId = "";
  private String affiliate = "";
  private Evaluator evaluator = null;

  /**
   * Create the set
   * @param index reflects the index of the evaluator and is included in the booklets of the set
   */
  public EvaluationSet( int index ) {
    this.index = index;
  }

  /**
   * Add a booklet to the set
   * @param booklet
   * @param round
   * @param maxEvaluations Maximum number of allowed evaluations per booklet
   */
  public void addBooklet( TeamBooklet booklet, int round, int maxEvaluations ) {
    // Makes sure the list for this round exists before it is read.
    checkRound( round );
    ArrayList<TeamBooklet> thisRound = booklets.get( round );
    //Add a link to all the other booklets in the set as potential victims
    //and visa versa.
    for( TeamBooklet thisBooklet : thisRound ) {
      thisBooklet.addCompetitor( booklet );
      booklet.addCompetitor( thisBooklet );
    }
    //Add the booklet to the set
    thisRound.add( booklet );
    //Mark the evaluator as an evaluator for this booklet
    booklet.addEvaluator( this.index, maxEvaluations );
  }

  /**
   * Return the number of booklets that have been assigned to this set
   * @return totalAssigned
   */
  public int totalAssigned( int rounds ) {
    int total = 0;
    for( int round = 0; round < rounds; round++ ) {
      checkRound( round );
      total += booklets.get( round ).size();
    }
    return total;
  }

  /**
   * Boolean indicating if slots are available for the evaluation
   * @param round The round being evaluated
   * @param slotsPerRound Maximum number of slots to fill for that round
   * @return indicator of available slots
   */
  public boolean slotsLeft( int round, int slotsPerRound ) {
    boolean slotsAvailable = true;
    checkRound( round );
    ArrayList<TeamBooklet> thisRound = booklets.get( round );
    if( ( slotsPerRound - thisRound.size() ) < 1 )
      slotsAvailable = false;
    return slotsAvailable;
  }

  /**
   * returns true if a booklet can be accepted by the evaluator. A booklet is acceptable if:
   * it is not already in the set up to the given round, it has not met the booklets
   * already in the set more than once, and no booklet of the same group is in the set.
   * @param booklet
   * @return boolean indicating acceptance
   */
  public boolean canAcceptBooklet( TeamBooklet booklet, int round ) {
    boolean eliminate = false;
    // Makes sure the lists up to this round exist before they are read.
    checkRound( round );
    //Make sure the booklet is not in the current or a prior round
    for( int i = 0; i <= round && ( !eliminate ); i++ ) {
      eliminate = booklets.get( i ).contains( booklet );
    }
    //Make sure the booklet has not met the booklets in any current or prior round too often
    for( int thisRound = 0; thisRound <= round && ( !eliminate ); thisRound++ ) {
      for( TeamBooklet candidate : booklets.get( thisRound ) ) {
        int previousMeetings = booklet.previousMeetings( candidate );
        // Rejected only when the booklet has met a current one more than once, so one previous
        // meeting is still allowed.
        if( previousMeetings > 1 )
          eliminate = true;
      }
    }
    //Eliminate the booklet if any booklet in the set has a group in common with it
    Team assignedTeam = booklet.getTeam();
    if( assignedTeam != null ) {
      //Unassigned booklets can be added without checking for group membership
      ArrayList<String> bookletGroups = booklet.getTeam().getGroups();
      for( int g = 0; g < bookletGroups.size() && ( !eliminate ); g++ ) {
        //If the group has a member already assigned we can not assign it to
        //this evaluator
        String groupName = bookletGroups.get( g );
        int count = countGroupBooklets( groupName );
        if( count > 0 )
          eliminate = true;
      }
    }
    return !eliminate;
  }

  /**
   * Count the number of bookets that are part of the given group
   * @param group  A group we wish to count the size of
   * @return the count
   */
  public int countGroupBooklets( String group ) {
    int count = 0;
    for( ArrayList<TeamBooklet> thisList: booklets ) {
      for( TeamBooklet thisBooklet: thisList ) {
        if( thisBooklet.inGroup( group ) )
          count++;
      }
    }
    return count;
  }

  /**
   * Return a list of booklets that are acceptable in terms of group membership
   * and prior round checking.
   * @param booklets List of booklets to check for acceptance
   * @param round The current round for consideration of booklets
   * @return List of booklets that can be accepted
   */
  public ArrayList<TeamBooklet> canAcceptList( ArrayList<TeamBooklet> booklets, int round ) {
    ArrayList<TeamBooklet> acceptList = new ArrayList<TeamBooklet>();
    for( TeamBooklet thisBooklet: booklets ) {
      if( canAcceptBooklet( thisBooklet, round ) ) {
        acceptList.add( thisBooklet );
      }
    }
    return acceptList;
  }

  /**
   * Get all evaluation booklets for all rounds from this set
   * @return the full list of booklets
   */
  public ArrayList<TeamBooklet> getAllBooklets() {
    ArrayList<TeamBooklet> fullList = new ArrayList<TeamBooklet>();
    for( ArrayList<TeamBooklet> roundList: booklets ) {
      fullList.addAll( roundList );
    }
    return fullList;
  }

  /**
   * Check if there are any common bookets in this set and the passed set
   * @param otherSet Additional set to check for common booklets
   * @return A boolean indicating that there are common booklets
   */
  public boolean commonBooklet( EvaluationSet otherSet ) {
    boolean common = false;
    // Each booklet in this set is searched for in the other set's list, so the cost grows with the
    // product of the two sizes.
    ArrayList<TeamBooklet> otherBooklets = otherSet.getAllBooklets();
    ArrayList<TeamBooklet> theseBooklets = getAllBooklets();
    for( TeamBooklet booklet: theseBooklets ) {
      boolean found = otherBooklets.contains( booklet );
      if( found ) {
        common = true;
      }
    }
    return common;
  }

  /**
   * Return a string with the evaluation plan for the set
   * @return A string description of the plan with one line per round
   */
  public String planToString() {
    StringBuilder sb = new StringBuilder();
    sb.append( "\nEvaluator " );
    sb.append( index );
    sb.append( " id: " );
    sb.append( evaluatorId );
    sb.append( " affiliate: " );
    sb.append( affiliate );
    for( int round = 0; round < booklets.size(); round++ ) {
      sb.append( "\nRound " );
      sb.append( round + 1 );
      sb.append( ": " );
      ArrayList<TeamBooklet> thisRound = booklets.get( round );
      for( TeamBooklet booklet: thisRound ) {
        // A booklet with no team id is printed by its index; otherwise the team id is followed by
        // its groups in parentheses.
        if( booklet.getTeamId().isEmpty() )
          sb.append( booklet.getIndex() );
        else {
          sb.append( booklet.getTeamId() );
          Team thisTeam = booklet.getTeam();
          ArrayList<String> groups = thisTeam.getGroups();
          if( groups.size() > 0 ) {
            sb.append( "(" );
            for( String group: groups ) {
              sb.append( group );
              sb.append( " " );
            }
            sb.append( ")" );
          }
        }
        sb.append( " " );
      }
    }
    return sb.toString();
  }

  /**
   * Format the evaluation set as a string for CSV output.
   * Format is ID( 3 1 2 2),round for booklet index 0,... where the parenthesized
   * numbers are the booklet counts per round.
   * @param totalBooklets Number of booklets that are being evaluated
   * @param showAffiliate Boolean indicator to show affiliate in the Id.
   * @return String formatted as above
   */
  public String toCSV( int totalBooklets, boolean showAffiliate ) {
    StringBuilder sb = new StringBuilder();
    if( !evaluatorId.isEmpty() ) {
      sb.append( evaluatorId );
    }
    else {
      sb.append( index );
    }
    if( showAffiliate && ( !affiliate.isEmpty() ) )
      sb.append( "-" + affiliate );
    sb.append( "(" );
    for( ArrayList<TeamBooklet> roundList: booklets ) {
      sb.append( " " + roundList.size() );
    }
    sb.append( ")" );
    // One column per booklet index from 0 to totalBooklets-1; a column is empty when this set does
    // not evaluate that booklet.
    for( int i = 0; i < totalBooklets; i++ ) {
      sb.append( "," );
      sb.append( bookletCSV( i, showAffiliate ) );
    }
    return sb.toString();
  }

  /**
   * Return the round number when the booklet with the given index is evaluated or empty if not evaluated
   * @param bookletIndex
   * @param showAffiliate
   * @return String that either has a round number or is empty.
   */
  public String bookletCSV( int bookletIndex, boolean showAffiliate ) {
    boolean found = false;
    String returnValue = "";
    // Stops at the first match, so the earliest round wins if a booklet appears more than once.
    for( int round = 0; round < booklets.size() && ( !found ); round++ ) {
      ArrayList<TeamBooklet> roundBooklets = booklets.get( round );
      for( int booklet = 0; booklet < roundBooklets.size() && ( !found ); booklet++ ) {
        TeamBooklet thisBooklet = roundBooklets.get( booklet );
        if( bookletIndex == thisBooklet.getIndex() ) {
          found = true;
          returnValue += ( round + 1 );
        }
      }
    }
    return returnValue;
  }

  /**
   * Remove a booklet from the set including the links to competitors.
   * @param booklet to be removed
   * @param round Current round being evaluated
   */
  public void removeBooklet( TeamBooklet booklet, int round ) {
    ArrayList<TeamBooklet> competitors = getBookletsForRound( round );
    // Removed before the loop so the booklet is not unlinked from itself.
    competitors.remove( booklet );
    //Remove the booklet as a competitor for all others, and the others from the booklet
    for( TeamBooklet competitor: competitors ) {
      competitor.removeCompetitor( booklet );
      booklet.removeCompetitor( competitor );
    }
    //Unmark the evaluator as being assigned to booklet
    booklet.removeEvaluator( this.index );
  }

  /**
   * Return the booklets for the current round
   * @param round
   * @return Booklets for the current round
   */
  public ArrayList<TeamBooklet> getBookletsForRound( int round ) {
    checkRound( round );
    return booklets.get( round );
  }

  /**
   * Check if the Evaluator set evaluates any booklet from the given affiliate
   * @param affiliate
   * @return true if such a booklet is in the set
   */
  public boolean evaluatesAffiliateBooklet( String affiliate ) {
    boolean found = false;
    for( ArrayList<TeamBooklet> roundList: booklets )
      for( TeamBooklet booklet: roundList ) {
        String bookletAffiliate = booklet.getAffiliate();
        // An empty affiliate never matches, even when an empty affiliate is asked for.
        if( !bookletAffiliate.isEmpty() && bookletAffiliate.equals( affiliate ) )
          found = true;
      }

    return found;
  }

  /**
   * Returns one entry per booklet, so affiliates repeat and empty values are kept.
   */
  public ArrayList<String> bookletAffiliates() {
    ArrayList<String> affiliateList = new ArrayList<String>();
    for( ArrayList<TeamBooklet> roundList: booklets ) {
      for( TeamBooklet booklet: roundList ) {
        affiliateList.add( booklet.getAffiliate() );
      }
    }
    return affiliateList;
  }

  /**
   * Make sure the set has booklet lists up to and including the round
   * @param round
   */
  private void checkRound( int round ) {
    // Appends empty lists until the index round exists; the existing lists are left untouched.
    int currentRounds = booklets.size();
    if( round >= currentRounds ) {
      for( int i = currentRounds; i <= round; i++ ) {
        booklets.add( new ArrayList<TeamBooklet>() );
      }
    }
  }

  /**
   * For the given evaluator, store this evaluator and mark the evaluator as assigned
   * @param evaluator
   */
  public void assignEvaluator( Evaluator evaluator ) {
    // Only the first evaluator is kept; later calls are logged and ignored, even though the
    // message says it is overwriting.
    if( this.evaluator == null ) {
      this.evaluator = evaluator;
      this.affiliate = evaluator.getAffiliate();
      this.evaluatorId = evaluator.getNumber();
      evaluator.setAssigned( true );
    }
    else {
      System.err.println( StatusReporter.INFO + " Overwriting evaluator assignment for " + index );
    }
  }

  /**
   * For the given evaluator, unassign the evaluator as assigned
   * @param evaluator
   */
  public void unassignEvaluator( Evaluator evaluator ) {
    if( this.evaluator != null ) {
      this.evaluator = null;
      this.affiliate = "";
      this.evaluatorId = "";
      // Clears the flag on the evaluator that was passed in, which need not be the one that was
      // stored.
      evaluator.setAssigned( false );
    }
    else {
      System.err.println( StatusReporter.INFO + " Unassigning evaluator that was not assigned for " + index );
    }
  }

  public Evaluator getEvaluator() {
    return evaluator;
  }

  public ArrayList<ArrayList<TeamBooklet>> getBooklets() {
    return booklets;
  }

  public void setBooklets( ArrayList<ArrayList<TeamBooklet>> booklets ) {
    this.booklets = booklets;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex( int index ) {
    this.index = index;
  }

  public String getEvaluatorId() {
    return evaluatorId;
  }

  public void setEvaluatorId( String evaluatorId ) {
    this.evaluatorId = evaluatorId;
  }

  public String getAffiliate() {
    return affiliate;
  }

  public void setAffiliate( String affiliate ) {
    this.affiliate = affiliate;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ( ( affiliate == null ) ? 0 : affiliate.hashCode() );
    // The hash covers the mutable booklet lists, so it changes as booklets are added or removed. A
    // set placed in a hash collection must not be modified while it is there.
    result = prime * result + ( ( booklets == null ) ? 0 : booklets.hashCode() );
    result = prime * result + ( ( evaluatorId == null ) ? 0 : evaluatorId.hashCode() );
    result = prime * result + index;
    return result;
  }

  @Override
  public boolean equals( Object obj ) {
    if( this == obj )
      return true;
    if( obj == null )
      return false;
    if( getClass() != obj.getClass() )
      return false;
    EvaluationSet other = (EvaluationSet)obj;
    if( affiliate == null ) {
      if( other.affiliate != null )
        return false;
    }
    else if( !affiliate.equals( other.affiliate ) )
      return false;
    if( booklets == null ) {
      if( other.booklets != null )
        return false;
    }
    else if( !booklets.equals( other.booklets ) )
      return false;
    if( evaluatorId == null ) {
      if( other.evaluatorId != null )
        return false;
    }
    else if( !evaluatorId.equals( other.evaluatorId ) )
      return false;
    if( index != other.index )
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "EvaluationSet [booklets=" + booklets + ", index=" + index + ", evaluatorId=" + evaluatorId
        + ", affiliate=" + affiliate + "]";
  }

}
