/*
 * Holds one evaluator's affiliate name and number, both kept as strings, with two flags. The
 * assigned flag is set and cleared by EvaluationSet when the evaluator is attached to or released
 * from a set. The duplicate flag is set when the same number appears more than once under one
 * affiliate. Both flags are part of equals and hashCode, so flipping either one changes how the
 * object compares and hashes.
 */
package selravo.evaluation;

/**
 * Represents a single evaluator that could be assigned
 * to an Evaluation Set.
 */

public class Evaluator {

  private String affiliate;
  private String number;
  /**
   * Set to true by EvaluationSet.assignEvaluator and back to false by unassignEvaluator.
   */
  private boolean assigned = false;
  /**
   * Set by Evaluators.markDuplicates on every entry that shares its number with another entry of
   * the same affiliate.
   */
  private boolean duplicate = false;

  /**
   * 
   * @param affiliate Affiliation name that the evaluator belongs to
   * @param number Evaluator number
   */
  public Evaluator( String affiliate, String number ) {
    this.affiliate = affiliate;
    this.number = number;
  }

  public String getAffiliate() {
    return affiliate;
  }

  public void setAffiliate( String affiliate ) {
    this.affiliate = affiliate;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber( String number ) {
    this.number = number;
  }

  public boolean isAssigned() {
    return assigned;
  }

  public void setAssigned( boolean assigned ) {
    this.assigned = assigned;
  }

  public boolean isDuplicate() {
    return duplicate;
  }

  public void setDuplicate( boolean duplicate ) {
    this.duplicate = duplicate;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ( ( affiliate == null ) ? 0 : affiliate.hashCode() );
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = prime * result + ( assigned ? 1231 : 1237 );
    result = prime * result + ( duplicate ? 1231 : 1237 );
    result = prime * result + ( ( number == null ) ? 0 : number.hashCode() );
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
    Evaluator other = (Evaluator)obj;
    if( affiliate == null ) {
      if( other.affiliate != null )
        return false;
    }
    else if( !affiliate.equals( other.affiliate ) )
      return false;
    if( assigned != other.assigned )
      return false;
    if( duplicate != other.duplicate )
      return false;
    if( number == null ) {
      if( other.number != null )
        return false;
    }
    else if( !number.equals( other.number ) )
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "Evaluator [affiliate=" + affiliate + ", number=" + number + ", assigned=" + assigned + ", duplicate="
        + duplicate + "]";
  }

}
