package selravo.evaluation;

import java.util.ArrayList;

/**
 * Represents a single team of the teams file that could be
 * placed in a Team Booklet.
 */

public class Team {

  private String affiliate;
  private String id;
  /**
   * Group names given to the team by the groups section of the teams file.
   */
  private ArrayList<String> groups = new ArrayList<String>();
  /**
   * Set by TeamBooklet.assignTeam and cleared by unassignTeam.
   */
  private boolean assigned = false;

  /**
   * 
   * @param affiliate Affiliation name that the team belongs to
   * @param id Team name
   */
  public Team( String affiliate, String id ) {
    this.affiliate = affiliate;
    this.id = id;
  }

  public String getAffiliate() {
    return affiliate;
  }

  public String getId() {
    return id;
  }

  public void addGroup( String group ) {
    groups.add( group );
  }

  /**
   * Returns the team's own list, so a caller's changes change the team.
   */
  public ArrayList<String> getGroups() {
    return groups;
  }

  /**
   * Group names are matched exactly.
   */
  public boolean inGroup( String group ) {
    return groups.contains( group );
  }

  /**
   * A team is grouped once any line of the groups section names it.
   */
  public boolean isGrouped() {
    return !groups.isEmpty();
  }

  public boolean isAssigned() {
    return assigned;
  }

  public void setAssigned( boolean assigned ) {
    this.assigned = assigned;
  }

}
