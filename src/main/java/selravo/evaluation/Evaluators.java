/*
 * Reads an evaluator file in which each line is an affiliate followed by its evaluator numbers.
 * The evaluators are grouped into lists keyed by the trimmed affiliate name, and every entry read
 * is counted. An entry whose number repeats within its affiliate is flagged as a duplicate.
 * getOrderedLists then ranks the affiliate lists by list size times one plus the duplicate count.
 * CreatePlan takes the evaluator count from getNumEvaluators when no per-round limit is given.
 */
package selravo.evaluation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Maintains and provides access to the collection of all evaluators.
 */

public class Evaluators {

  /**
   * Counts every entry read, duplicates included, and is never reset, so a second
   * loadEvaluatorFile call adds to the earlier total.
   */
  private int numEvaluators;
  /**
   * Each list keeps its evaluators in the order they appear in the file, including entries from
   * repeated affiliate lines.
   */
  private HashMap<String, ArrayList<Evaluator>> evaluatorsByAffiliate;
  private String evaluatorFile;

  /**
   * Leaves evaluatorFile null, so setEvaluatorFile must be called before loadEvaluatorFile.
   */
  public Evaluators() {
    evaluatorsByAffiliate = new HashMap<String, ArrayList<Evaluator>>();
  }

  /**
   * Create the evaluators by reading from a file
   * @param evaluatorFile
   */
  public Evaluators( String evaluatorFile )
      throws IOException {
    evaluatorsByAffiliate = new HashMap<String, ArrayList<Evaluator>>();
    this.evaluatorFile = evaluatorFile;
    loadEvaluatorFile();
  }

  /**
   * Load the data from the evaluator file
   */
  public void loadEvaluatorFile()
      throws IOException {
    FileReader reader = new FileReader( this.evaluatorFile );
    BufferedReader buffered = new BufferedReader( reader );
    String line = null;
    //Evaluators are read from a comma delimited file with affiliate,evaluator1,evaluator2,...
    while( ( line = buffered.readLine() ) != null ) {
      // String.split drops trailing empty strings. "A,1,2" gives three pieces and two evaluators,
      // while "A," gives one piece and falls to the syntax-error branch. "A,,2" yields an
      // evaluator with an empty number.
      String[] pieces = line.split( "," );
      if( pieces.length > 1 ) {
        int numEvaluators = pieces.length - 1;
        if( numEvaluators > 0 ) {
          ArrayList<Evaluator> thisAffiliate = new ArrayList<Evaluator>( numEvaluators );
          String affiliateName = pieces[0].trim();
          // A repeated affiliate line reuses the existing list, so the new entries are appended
          // and checked for duplicates against the earlier ones as well.
          if( evaluatorsByAffiliate.containsKey( affiliateName ) ) {
            System.err.println( StatusReporter.INFO + " duplicate evaluator affiliate " + affiliateName +
                " Evaluators being appended to previous list" );
            thisAffiliate = evaluatorsByAffiliate.get( affiliateName );
          }
          for( int i = 1; i < pieces.length; i++ ) {
            String evaluatorName = pieces[i].trim();
            Evaluator thisEvaluator = new Evaluator( affiliateName, evaluatorName );
            // Runs before the add, so the new evaluator is never compared with itself.
            markDuplicates( thisAffiliate, thisEvaluator );
            thisAffiliate.add( thisEvaluator );
            this.numEvaluators++;
          }
          evaluatorsByAffiliate.put( affiliateName, thisAffiliate );
        }
        else {
          System.err.println( StatusReporter.ERROR + " Syntax error in evaluator file " + evaluatorFile +
              " no evaluators specified at line " + line );
        }
      }
      else {
        // Empty lines are skipped silently, while a non-empty line with no comma, including one of
        // only spaces, is reported.
        if( !line.isEmpty() )
          System.err.println( StatusReporter.ERROR + " Syntax error in evaluator file " + evaluatorFile +
              " expected affiliate,evaluator1,evaluator2,... at line " + line );
      }
    }
    buffered.close();
  }

  /**
   * Mark evaluators as appearing in mutiple sets for the affiliate and not for the full collection.
   * This can occur for an evaluator that is assigned to multiple tables.
   * @param affiliateList
   * @param evaluator
   */
  private void markDuplicates( ArrayList<Evaluator> affiliateList, Evaluator evaluator ) {
    // Only entries within the same affiliate are compared, so the same number under two affiliates
    // is not flagged. A third copy of a number matches both earlier copies and prints the notice
    // twice.
    for( Evaluator thisEvaluator: affiliateList ) {
      if( thisEvaluator.getNumber().equals( evaluator.getNumber() ) ) {
        thisEvaluator.setDuplicate( true );
        evaluator.setDuplicate( true );
        System.err.println( StatusReporter.INFO + " Evaluator " + evaluator.getNumber()
            + " is entered mulitple times\n"
            + "Multiple sets of booklets will be assigned" );
      }
    }
  }

  /**
   * Get a list of the evaluators with the largest value first. The magnitude is 
   * based on the number of evaluators in the affiliate list multiplied by one plus
   * the number of duplicate entries.
   * @return List of evaluators in order largest first
   */
  public ArrayList<ArrayList<Evaluator>> getOrderedLists() {
    // Works as a selection sort: each pass picks the highest-scoring remaining list, with score =
    // size × (1 + duplicate entries). A list of 3 holding one duplicated pair scores 3 × 3 = 9,
    // which beats a plain list of 4 scoring 4. Because the comparison is strict, ties go to
    // whichever list the HashMap iteration yields first.
    Collection<ArrayList<Evaluator>> values = evaluatorsByAffiliate.values();
    Collection<ArrayList<Evaluator>> unordered = new ArrayList<ArrayList<Evaluator>>( values );
    ArrayList<ArrayList<Evaluator>> ordered = new ArrayList<ArrayList<Evaluator>>();
    // The pass count is fixed before the loop, so each pass removes exactly one list from
    // unordered.
    int iterations = unordered.size();
    for( int iter = 0; iter < iterations; iter++ ) {
      int maxValue = 0;
      ArrayList<Evaluator> maxList = null;
      for( ArrayList<Evaluator> thisList: unordered ) {
        int size = thisList.size();
        int scale = 1;
        for( Evaluator thisEvaluator: thisList ) {
          if( thisEvaluator.isDuplicate() )
            scale++;
        }
        size = size * scale;
        if( size > maxValue ) {
          maxValue = size;
          maxList = thisList;
        }
      }
      unordered.remove( maxList );
      ordered.add( maxList );
    }
    return ordered;
  }

  /**
   * Return all the evaluators that were entered
   * @return the list of evaluators
   */
  public ArrayList<Evaluator> getAllEvaluators() {
    // The order follows HashMap iteration over affiliates, not file order.
    ArrayList<Evaluator> allEvaluators = new ArrayList<Evaluator>();
    for( ArrayList<Evaluator> thisList: evaluatorsByAffiliate.values() ) {
      for( Evaluator evaluator: thisList ) {
        allEvaluators.add( evaluator );
      }
    }
    return allEvaluators;
  }

  public int getNumEvaluators() {
    return numEvaluators;
  }

  public HashMap<String, ArrayList<Evaluator>> getEvaluatorsByAffiliate() {
    return evaluatorsByAffiliate;
  }

  public String getEvaluatorFile() {
    return evaluatorFile;
  }

  public void setEvaluatorFile( String evaluatorFile ) {
    this.evaluatorFile = evaluatorFile;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ( ( evaluatorFile == null ) ? 0 : evaluatorFile.hashCode() );
    result = prime * result + ( ( evaluatorsByAffiliate == null ) ? 0 : evaluatorsByAffiliate.hashCode() );
    result = prime * result + numEvaluators;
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
    Evaluators other = (Evaluators)obj;
    if( evaluatorFile == null ) {
      if( other.evaluatorFile != null )
        return false;
    }
    else if( !evaluatorFile.equals( other.evaluatorFile ) )
      return false;
    if( evaluatorsByAffiliate == null ) {
      if( other.evaluatorsByAffiliate != null )
        return false;
    }
    else if( !evaluatorsByAffiliate.equals( other.evaluatorsByAffiliate ) )
      return false;
    if( numEvaluators != other.numEvaluators )
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "Evaluators [numEvaluators=" + numEvaluators + ", evaluatorsByAffiliate=" + evaluatorsByAffiliate
        + ", evaluatorFile=" + evaluatorFile + "]";
  }

}
