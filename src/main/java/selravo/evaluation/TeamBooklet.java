/*
 * Holds one booklet's scheduling state: its index, the team placed in it, the booklets it has been
 * set against and the evaluators assigned to it. addEvaluator and removeEvaluator change the
 * evaluators list and evaluationsCount together, and isAvailable reads both to decide whether an
 * evaluator may take the booklet at a given load level. The competitors list allows repeats, so
 * previousMeetings and competitionsAgainstAffiliate count how often pairings occurred. assignTeam
 * and unassignTeam copy the team's id and affiliate in or out and set the Team's assigned flag.
 */
package selravo.evaluation;

import java.util.ArrayList;

public class TeamBooklet {
	private int index ; // booklet index of this team booklet
	private String teamId = "" ;
	private String affiliate = "" ;
	private int evaluationsCount ;
	/**
	 * Holds one entry per meeting, so the same booklet can appear more than once.
	 */
	private ArrayList<TeamBooklet> competitors = new ArrayList<TeamBooklet>() ;
	private ArrayList<Integer> evaluators = new ArrayList<Integer>() ;
	private Team team ;
	
	public TeamBooklet(int index) {
		this.index = index ;
		this.evaluationsCount = 0 ;
	}
	
	/**
	 * For example, with 2 evaluations already, level 2 accepts any evaluator not yet on the
	 * booklet and level 1 refuses everyone.
	 */
	public boolean isAvailable(int level, Integer evaluator) {
		boolean available = false ;
		if ( level >= this.evaluationsCount) {
			if ( ! this.evaluators.contains(evaluator)) {
				available = true ;
			}
		}
		return available ;
	}
	
	public boolean inGroup(String group) {
		// return true if the booklet's team belongs to the given group 
		boolean in = false ;
		// A booklet with no team is in no group.
		if (this.team != null ) {
			in = team.inGroup(group);
		}
		return in ;
	}
	
	public boolean competesWithGroup(String group) {
		// return true if the booklet competes with any booklet belonging to the given group
		
		boolean competes = false ;
		for (TeamBooklet competitor : this.competitors) {
			if (competitor.inGroup(group)) {
				competes = true ;
				break ;
			}
		}
		
		return competes ;
	}
	
	public int previousMeetings(TeamBooklet competitor) {
		// return the number of times that this TeamBooklet has hit the given competitor in a round of competition
		// this will be 0 or more, not just a Boolean test
		int previousCount = 0 ;
		for(TeamBooklet oldCompetitor : this.competitors) {
			// equals compares index, team id, affiliate, evaluation count and evaluators, not
			// identity or competitors.
			if (competitor.equals(oldCompetitor)) {
				previousCount++ ;
			}
		}
		return previousCount ;
	}
 
	public void incrementEvaluationCount() {
		this.evaluationsCount++ ;
	}

	public void addCompetitor(TeamBooklet competitor) {
		this.competitors.add(competitor) ;
	}
	
	public void addEvaluator(int evaluator, int maxEvaluations) {
		this.addEvaluator(Integer.valueOf(evaluator),maxEvaluations);
	}

	public void addEvaluator(Integer evaluator, int maxEvaluations) {
		this.evaluators.add(evaluator) ;
		this.incrementEvaluationCount();
		// The evaluator is added even past the limit; only a line starting WARNING: goes to
		// System.err. E.g. maxEvaluations 3 and a fourth evaluator print the warning with the
		// count at 4.
		if ((this.evaluationsCount > maxEvaluations)) { 
			System.err.println(StatusReporter.WARNING + " Overassigning booklet " + this.index);
		}
	}
	
	public void removeEvaluator(int evaluator) {
		boolean done = false ;
		// Only the first matching entry is removed and an absent evaluator changes nothing; ==
		// unboxes the stored Integer, so values are compared, not references.
		for ( int i = 0 ; i < this.evaluationsCount && ! done; i++) {
			if ( this.evaluators.get(i) == evaluator ) {
				done = true ;
				this.evaluators.remove(i);
				this.evaluationsCount-- ;
			}
		}
	}
	
	public void removeCompetitor(TeamBooklet competitor) {
		// ArrayList.remove drops only the first equal entry, so each call undoes one meeting.
		this.competitors.remove(competitor) ;	
	}
	
	public String describe(boolean showAffiliate, boolean showGroups) {
		// For example, index 3, team id T1, affiliate A and groups g1, g2 with both flags give '3
		// - T1(A)(g1 g2 )'. showGroups reads the team's groups, so a team must be assigned.
		StringBuilder sb = new StringBuilder(Integer.toString(this.index)) ;
		if ( ! this.teamId.isEmpty()) {
			sb.append(" - " + teamId) ;
		}

		if ( showAffiliate && ! this.affiliate.isEmpty()) {
			sb.append("(" + this.affiliate + ")") ;
		}
		if ( showGroups ) {
			ArrayList<String> groups = team.getGroups();
			if ( groups.size() > 0 ) {
				sb.append("(") ;
				for (String group : groups) {
					sb.append(group) ;
					sb.append(" ") ;
				}
				sb.append(")") ;
			}
		}
		return sb.toString() ;
	}
	
	public int competitionsAgainstAffiliate(String affiliate) {
		int count = 0 ;
		for (TeamBooklet competitor : this.competitors) {
			String competingAffiliate = competitor.getAffiliate() ;
			// Competitors with an empty affiliate are never counted.
			if (! competingAffiliate.isEmpty()) {
				if (affiliate.contentEquals(competingAffiliate)) {
					count++ ;
				}
			}
		}	
		return count ;
	}

	public void assignTeam(Team team) {
		this.affiliate = team.getAffiliate() ;
		this.teamId = team.getId() ;
		this.team = team ;
		team.setAssigned(true);
	}
	
	public void unassignTeam(Team team) {
		// The Team passed in is the one marked unassigned; the booklet's own reference is cleared
		// either way.
		team.setAssigned(false);
		this.team = null ;
		this.affiliate = "" ;
		this.teamId = "" ;
	}

	public Team getTeam() {
		return team;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getAffiliate() {
		return affiliate;
	}

	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}

	public int getEvaluationsCount() {
		return evaluationsCount;
	}

	public void setEvaluationsCount(int evaluationsCount) {
		this.evaluationsCount = evaluationsCount;
	}

	public ArrayList<TeamBooklet> getCompetitors() {
		return competitors;
	}

	public void setCompetitors(ArrayList<TeamBooklet> competitors) {
		this.competitors = competitors;
	}

	public ArrayList<Integer> getEvaluators() {
		return evaluators;
	}

	public void setEvaluators(ArrayList<Integer> evaluators) {
		this.evaluators = evaluators;
	}

	/**
	 * Uses the same fields as equals, all of them mutable, so a booklet's hash changes when
	 * evaluators are added or removed.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((affiliate == null) ? 0 : affiliate.hashCode());
		result = prime * result + evaluationsCount;
		result = prime * result + ((evaluators == null) ? 0 : evaluators.hashCode());
		result = prime * result + index;
		result = prime * result + ((teamId == null) ? 0 : teamId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TeamBooklet other = (TeamBooklet) obj;
		if (affiliate == null) {
			if (other.affiliate != null)
				return false;
		} else if (!affiliate.equals(other.affiliate))
			return false;
		if (evaluationsCount != other.evaluationsCount)
			return false;
		if (evaluators == null) {
			if (other.evaluators != null)
				return false;
		} else if (!evaluators.equals(other.evaluators))
			return false;
		if (index != other.index)
			return false;
		if (teamId == null) {
			if (other.teamId != null)
				return false;
		} else if (!teamId.equals(other.teamId))
			return false;
		return true;
	}
	 
}
