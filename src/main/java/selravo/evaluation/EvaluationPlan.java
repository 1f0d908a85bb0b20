/*
 * Builds an evaluation plan that assigns team booklets to evaluation sets over one or more rounds,
 * then places teams into booklets and evaluators into sets. A constructor or setter fixes the
 * counts, and initialize derives the rest and grows the booklet and set lists to match. createPlan
 * deals booklets to sets in rotation, favouring the least evaluated booklets and those that have
 * met the set's other booklets least, then repairs shortfalls by swapping and evens out per-round
 * fill between sets. assignTeams and assignEvaluators place greedily and then repair by swapping,
 * and both read the booklet-to-set links, so they must run after createPlan. checkPlan, printCSV
 * and the unassigned reports only read the resulting state.
 */
package selravo.evaluation;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class EvaluationPlan {
	/**
	 * Field initializers copy these into each new plan's fields when it is constructed, so
	 * changing them later affects only plans created afterwards.
	 */
	public static int DefaultEvaluationsPerBooklet = 2;
	public static int DefaultNumRounds = 1;
	public static int MaxBookletsForEvaluatorPerRound = 9;

	private ArrayList<TeamBooklet> booklets = new ArrayList<TeamBooklet>();
	private ArrayList<EvaluationSet> evaluationSets = new ArrayList<EvaluationSet>();
	private int evaluationsPerBooklet = DefaultEvaluationsPerBooklet;
	/**
	 * Derived by initialize as totalEvaluations divided by numRounds; any remainder is added to
	 * the last round in createPlan.
	 */
	private int evaluationsPerRound;
	private int maxBookletsInGroups = 0;
	private int numBooklets = 0;
	private int numEvaluators;
	private int numRounds = DefaultNumRounds;
	private int bookletsPerEvaluatorPerRound = MaxBookletsForEvaluatorPerRound;
	/**
	 * When true, initialize derives bookletsPerEvaluatorPerRound from numEvaluators; when false it
	 * derives numEvaluators from bookletsPerEvaluatorPerRound.
	 */
	private boolean setCountByNumEvaluators = false;
	private int totalEvaluations;
	/**
	 * Evaluations each booklet gets per round, rounded up; createPlan uses it as the step of the
	 * highest level allowed in each round.
	 */
	private int roundSize;
	/**
	 * Added to numEvaluators in either branch of initialize.
	 */
	private int extraSetsNeeded = 0;

	/**
	 * numBooklets stays 0 here, so nothing is derived and no lists are built until setNumBooklets
	 * is called.
	 */
	public EvaluationPlan() {
	}

	public EvaluationPlan(int numBooklets, int maxBookletsInGroups) {
		super();
		this.numBooklets = numBooklets;
		this.maxBookletsInGroups = maxBookletsInGroups;
		initialize();
	}
	
	/**
	 * Example with 20 booklets, 2 evaluations each, 1 round, 9 booklets per evaluator and
	 * maxBookletsInGroups 3: totalEvaluations 40, evaluationsPerRound 40, roundSize 2,
	 * numEvaluators 40/9 = 4, then raised to the group floor 2*3 = 6; with maxBookletsInGroups 1
	 * the floor is 2, so the remainder 40%9 = 4 bumps 4 to 5.
	 */
	private void initialize()
	{
		// With zero or negative numBooklets no count is derived and the lists are left as they
		// are.
		if (numBooklets > 0)
		{
			totalEvaluations = numBooklets * evaluationsPerBooklet;
			evaluationsPerRound = totalEvaluations / numRounds;
			// Ceiling division: 3 evaluations over 2 rounds gives 3/2 = 1 plus 1 for the
			// remainder, so roundSize 2.
			roundSize = evaluationsPerBooklet / numRounds;
			if (evaluationsPerBooklet % numRounds > 0)
				roundSize++;
			if (setCountByNumEvaluators)
			{
				// Always one more than the floor, so 40 evaluations over 10 evaluators gives 5 per
				// round, not 4; this branch needs a positive numEvaluators.
				bookletsPerEvaluatorPerRound = 1 + evaluationsPerRound / numEvaluators;
			}
			else
			{
				numEvaluators = evaluationsPerRound / bookletsPerEvaluatorPerRound;
				// The group floor replaces the computed count when larger; the remainder rounding
				// is applied only when the floor did not win.
				int evaluatorsForGroups = evaluationsPerBooklet * maxBookletsInGroups;
				if (evaluatorsForGroups > numEvaluators)
					numEvaluators = evaluatorsForGroups;
				else
				{
					if (evaluationsPerRound % bookletsPerEvaluatorPerRound > 0)
						numEvaluators++;
				}
			}
			numEvaluators += extraSetsNeeded;
			// Lists are grown to the counts. Calling a setter after the first initialize() keeps
			// the existing booklets and sets and adds any that a raised count needs.
			for (int i=booklets.size(); i<numBooklets; i++)
				booklets.add(new TeamBooklet(i));
			// Each set is created with its position as its index, which checkBookletForGroup
			// relies on when it looks sets up by the indices a booklet returns.
			for (int i=evaluationSets.size(); i<numEvaluators; i++)
				evaluationSets.add(new EvaluationSet(i));
		}
	}

	/**
	 * Runs a fixed number of assignments per round, each picking the next set in rotation with a
	 * free slot and a suitable booklet, then hands gaps to checkAssignments and rebalances with
	 * two fairnessCheck passes.
	 */
	public void createPlan() {
		int evaluator = 0;
		for (int round=0; round < numRounds; round++)
		{
			// Highest evaluation count a booklet may have to be picked this round; with roundSize
			// 1, round 0 allows only level 0 and round 1 allows up to level 1.
			int maxLevel = (round + 1) * roundSize - 1;
			int evaluationsThisRound = evaluationsPerRound;
			if (round == numRounds-1)
			{
				// Puts the integer-division remainder into the last round: 7 booklets at 3
				// evaluations over 2 rounds gives 21 total and 10 per round, so the last round
				// runs 11.
				int gap = totalEvaluations - (round + 1) * evaluationsPerRound;
				if (gap > 0)
					evaluationsThisRound += gap;
			}
			for (int assigned=0; assigned < evaluationsThisRound; assigned++)
			{
				// Recomputed on every assignment because addBooklet changes booklet counts.
				int currentLevel = calculateCurrentLevel();
				TeamBooklet booklet = null;
				int tries = 0;
				// The evaluator index carries over between assignments and rounds, so booklets are
				// dealt to sets in rotation. A set that has no free slots is skipped, and each set
				// is tried at most once for this assignment.
				do
				{
					EvaluationSet thisEvalSet = evaluationSets.get(evaluator);
					if (thisEvalSet.slotsLeft(round, this.bookletsPerEvaluatorPerRound))
					{
						booklet = nextBookletToAssign(currentLevel, thisEvalSet, maxLevel, round);
						if (booklet != null)
							thisEvalSet.addBooklet(booklet, round, this.evaluationsPerBooklet);
					}
					evaluator++;
					if (evaluator >= numEvaluators)
						evaluator = 0; // wrap around to the first evaluation set
					tries++;
				} while (booklet == null && tries < numEvaluators);
				// The assignment count still advances after a failure, so a round cannot loop
				// forever; the shortfall is left for checkAssignments.
				if (booklet == null)
					System.err.println(StatusReporter.WARNING + " Could not find booklet to assign");
			}
		}
		// The first fairnessCheck only rebalances; the second rebalances again and prints the
		// resulting counts.
		checkAssignments();
		fairnessCheck(false);
		fairnessCheck(true);
	}

		/**
		 * Lowest evaluation count over all booklets, capped at evaluationsPerBooklet, which is
		 * also the result when there are no booklets.
		 */
		private int calculateCurrentLevel() {
		  int minLevel = evaluationsPerBooklet;
		  for (TeamBooklet thisBooklet:booklets)
		  {
			  int bookletLevel = thisBooklet.getEvaluationsCount();
			  if (bookletLevel < minLevel)
				  minLevel = bookletLevel;
		  }
		return minLevel;
	}

	public int getMaxBookletsInGroups() {
	    return maxBookletsInGroups;
    }

	public void setMaxBookletsInGroups(int maxBookletsInGroups) {
	    this.maxBookletsInGroups = maxBookletsInGroups;
    }

	/**
	 * One line per set, in set index order.
	 */
	public String planToString() {
		StringBuilder sb = new StringBuilder();
		for (EvaluationSet thisEvaluator:evaluationSets)
		{
			sb.append(thisEvaluator.planToString());
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Tries levels from the lowest upward, and at each level makes two passes: the first rejects
	 * any booklet that has met a booklet already in this set for the round, the second allows
	 * pairs that met once. The scan stops at the first usable booklet in list order, so it returns
	 * that booklet or null when no level and pass yields one.
	 */
	private TeamBooklet nextBookletToAssign(int level, EvaluationSet evaluationSet, int maxLevel, int round) {
		TeamBooklet useThis = null;
		// Starting at numBooklets lets any usable booklet with fewer total meetings than that be
		// taken.
		int minPreviousMeetings = this.numBooklets;
		Integer thisEvaluator = Integer.valueOf(evaluationSet.getIndex());
		for (int useLevel=level; (useLevel<=maxLevel) && (useThis == null); useLevel++)
		{
			// goal is to minimize previous meetings between booklets
			for (int maxPreviousMeetings = 0; (maxPreviousMeetings < 2) && (useThis == null); maxPreviousMeetings++)
			{
				Iterator<TeamBooklet> iterator = booklets.iterator();
				while ((useThis == null) && iterator.hasNext())
				{
					int previousMeetings = 0;
					TeamBooklet thisBooklet = iterator.next();
					if (thisBooklet.isAvailable(useLevel, thisEvaluator))
					{
						boolean usable = true;
						ArrayList<TeamBooklet> bookletsForRound = evaluationSet.getBookletsForRound(round);
						for (TeamBooklet competitor:bookletsForRound)
						{
							int previousMeetingsWithCompetitor = thisBooklet.previousMeetings(competitor);
							// A single competitor over this pass's cap rules the booklet out
							// entirely; otherwise its meetings are summed.
							if (previousMeetingsWithCompetitor <= maxPreviousMeetings)
								previousMeetings += previousMeetingsWithCompetitor;
							else
							{
								usable = false;
								break;
							}
						}
						if (usable)
							if (previousMeetings < minPreviousMeetings)
							{
								useThis = thisBooklet;
								minPreviousMeetings = previousMeetings;
							}
					}
				}
			}
		}
		return useThis;
	}

	/**
	 * Lists booklets whose count differs from evaluationsPerBooklet and sets that are short, then
	 * lets fixProblems swap booklets between them.
	 */
	void checkAssignments() {
		// get list of booklets that need more assignments
		ArrayList<TeamBooklet> needEvaluations = new ArrayList<TeamBooklet>();
		for (TeamBooklet thisBooklet:booklets)
		{
			if (thisBooklet.getEvaluationsCount() != evaluationsPerBooklet)
				needEvaluations.add(thisBooklet);
		}
		// get list of evaluation sets that need more booklets
		int minAssignments = numRounds * (bookletsPerEvaluatorPerRound - 1);
		ArrayList<EvaluationSet> needBooklets = new ArrayList<EvaluationSet>();
		for (EvaluationSet thisSet:evaluationSets)
		{
			if (thisSet.totalAssigned(numRounds) < minAssignments)
				needBooklets.add(thisSet);
		}
		fixProblems(needEvaluations, needBooklets);
	}

	private void fixProblems(ArrayList<TeamBooklet> needEvaluation, ArrayList<EvaluationSet> needBooklet) {
		// move a booklet from a set that can take the booklet needing evaluations
		// to a set that needs more booklets, then give that set the booklet
		// A pass that makes no swap ends the loop; what is still short is reported by checkPlan.
		boolean anySwapped = true;
		while (anySwapped && (needEvaluation.size()>0) && (needBooklet.size()>0))
		{
			anySwapped = false;
			ArrayList<TeamBooklet> assignedBooklets = new ArrayList<TeamBooklet>();
			for (TeamBooklet thisBooklet:needEvaluation)
			{
				boolean swapped = false;
				for (int round=0; (round<numRounds) && !swapped; round++)
				{
					EvaluationSet swappedTo = swapBooklets(round, thisBooklet, needBooklet);
					if (swappedTo != null)
					{
						swapped = true;
						anySwapped = true;
						// Only a booklet that reached its count leaves the list; one still short
						// is retried on the next pass.
						if (thisBooklet.getEvaluationsCount() >= evaluationsPerBooklet)
							assignedBooklets.add(thisBooklet);
						// A set stops receiving once the swapped round has no free slot left.
						if (!swappedTo.slotsLeft(round, bookletsPerEvaluatorPerRound))
							needBooklet.remove(swappedTo);
					}
				}
			}
			// Removal is deferred because removing from needEvaluation while the for-each loop
			// above iterates it would throw ConcurrentModificationException.
			for (TeamBooklet thisBooklet:assignedBooklets)
				needEvaluation.remove(thisBooklet);
		}
	}

	/**
	 * Finds, in index order, a set that can accept the short booklet this round, moves one of that
	 * set's round booklets to the first needy set that accepts it, and gives the short booklet to
	 * the emptied slot. The transfer set keeps its count for the round while the short booklet
	 * gains an evaluation; the needy set is returned, or null.
	 */
	private EvaluationSet swapBooklets(int round, TeamBooklet booklet, ArrayList<EvaluationSet> needBooklet) {
		EvaluationSet receivedBooklet = null;

		for (int i=0; (i<numEvaluators) && (receivedBooklet == null); i++)
		{
			EvaluationSet transferSet = evaluationSets.get(i);
			if (transferSet.canAcceptBooklet(booklet, round))
			{
				// hand one of this set's booklets for the round to a set needing
				// booklets, and give this set the booklet instead
				ArrayList<TeamBooklet> candidates = transferSet.getBookletsForRound(round);
				for (int set=0; (set<needBooklet.size()) && (receivedBooklet == null); set++)
				{
					EvaluationSet acceptSet = needBooklet.get(set);
					ArrayList<TeamBooklet> accepted = acceptSet.canAcceptList(candidates, round);
					if (accepted.size() > 0)
					{
						TeamBooklet swapBooklet = accepted.get(0);
						receivedBooklet = acceptSet;
						transferSet.removeBooklet(swapBooklet, round);
						acceptSet.addBooklet(swapBooklet, round, evaluationsPerBooklet);
						transferSet.addBooklet(booklet, round, evaluationsPerBooklet);
					}
				}
			}
		}

		return receivedBooklet;
	}

	/**
	 * Groups sets by how many rounds still have free slots (0 to numRounds), then moves one
	 * booklet from a set in a low group to a set at least two groups higher. Receiver and donor
	 * each shift one group toward the middle; with numRounds 1 the move loop does not run. For
	 * numRounds 3, sets short in 3 rounds draw from groups 0 and 1, and sets short in 2 rounds
	 * draw from group 0.
	 */
	private void fairnessCheck(boolean print) {
		int numShortCounts = numRounds + 1;
		ArrayList<ArrayList<EvaluationSet>> shortList = new ArrayList<ArrayList<EvaluationSet>>(numShortCounts);
		for (int i=0; i<numShortCounts; i++)
			shortList.add(new ArrayList<EvaluationSet>());
		for (EvaluationSet thisSet:evaluationSets)
		{
			int shortCount = 0;
			for (int round = 0; round < numRounds; round++)
			{
				if (thisSet.slotsLeft(round, bookletsPerEvaluatorPerRound))
					shortCount++;
			}
			ArrayList<EvaluationSet> thisList = shortList.get(shortCount);
			thisList.add(thisSet);
		}
		if (print)
		{
			System.out.println("Assignment counts");
			for (int i = 0; i < numShortCounts; i++)
			{
				// The printed label is bookletsPerEvaluatorPerRound minus the short-round count of
				// the group.
				int assigned = bookletsPerEvaluatorPerRound - i;
				System.out.println("Assigned " + assigned + " = " + shortList.get(i).size()); 
			}
		}
		for (int shortCount=numRounds; shortCount>1; shortCount--)
		{
			ArrayList<EvaluationSet> receiverList = shortList.get(shortCount);
			ArrayList<EvaluationSet> minus1 = shortList.get(shortCount - 1);
			for (int otherShortCount=0; otherShortCount<shortCount-1; otherShortCount++)
			{
				ArrayList<EvaluationSet> sourceList = shortList.get(otherShortCount);
				ArrayList<EvaluationSet> plus1 = shortList.get(otherShortCount + 1);
				ArrayList<EvaluationSet> resolved = new ArrayList<EvaluationSet>();
				for (EvaluationSet receiverSet:receiverList)
				{
					EvaluationSet donor = findTransferBooklet(receiverSet, sourceList);
					if (donor != null)
					{
						resolved.add(receiverSet);
						// The donor gained a free slot, so it moves up one group right away, where
						// later receivers in this pass will not pick it again as a source.
						sourceList.remove(donor);
						plus1.add(donor);
					}
				}
				// Receivers are moved after the loop because receiverList is being iterated above.
				for (EvaluationSet receiver:resolved)
				{
					receiverList.remove(receiver);
					minus1.add(receiver);
				}
			}
		}
	}

	/**
	 * Moves a single booklet: in the first round where the receiver has room, the first source set
	 * holding a booklet the receiver accepts gives up the first such booklet. Returns the donor,
	 * or null when nothing moved.
	 */
	private EvaluationSet findTransferBooklet(EvaluationSet receiver, ArrayList<EvaluationSet> sourceList) {
		EvaluationSet source = null;
		for (int round=0; (round<numRounds) && (source==null); round++)
		{
			if (receiver.slotsLeft(round, bookletsPerEvaluatorPerRound))
			{
				for (int i=0; (i<sourceList.size()) && (source==null); i++)
				{
					EvaluationSet candidateSet = sourceList.get(i);
					ArrayList<TeamBooklet> candidates = candidateSet.getBookletsForRound(round);
					ArrayList<TeamBooklet> accepted = receiver.canAcceptList(candidates, round);
					if (accepted.size() > 0)
					{
						source = candidateSet;
						TeamBooklet transferBooklet = accepted.get(0);
						source.removeBooklet(transferBooklet, round);
						receiver.addBooklet(transferBooklet, round, evaluationsPerBooklet);
					}
				}
			}
		}
		return source;
	}

	/**
	 * Only prints warnings and changes nothing; one evaluation against an affiliate booklet is
	 * tolerated, more than one is reported.
	 */
	public void checkPlan() {
		for (TeamBooklet thisBooklet:booklets)
		{
			int evalCount = thisBooklet.getEvaluationsCount();
			if (evalCount != evaluationsPerBooklet)
				System.out.println(StatusReporter.WARNING + " Booklet " + thisBooklet.getIndex() + " has " + evalCount + " evaluations"); 
			int affiliateCompetitors = thisBooklet.competitionsAgainstAffiliate(thisBooklet.getAffiliate());
			if (affiliateCompetitors > 1)
				System.out.println(StatusReporter.WARNING + " Booklet " + thisBooklet.getIndex() + " has " + affiliateCompetitors + " evaluations against affiliate booklets");
		}
		for (EvaluationSet thisEvalSet:evaluationSets)
		{
			// check for same affiliate evaluation
			if (thisEvalSet.evaluatesAffiliateBooklet(thisEvalSet.getAffiliate()))
			{
				System.out.println(StatusReporter.WARNING + " Evaluator " + thisEvalSet.getEvaluatorId() + " from affiliate " + thisEvalSet.getAffiliate() + " evaluates booklet from same affiliate");
			}
		}
	}

	/**
	 * Header row of booklet descriptions, then one row per set from toCSV, which receives
	 * numBooklets.
	 */
	public void printCSV(PrintWriter writer, boolean showAffiliate) {
		StringBuilder sb = new StringBuilder("Evaluation Set");
		for (TeamBooklet booklet:booklets)
	    {
	        sb.append(",");
	        sb.append(booklet.describe(showAffiliate, true));
	    }
		writer.println(sb.toString());
		for (EvaluationSet evalSet:evaluationSets)
		{
			String output = evalSet.toCSV(numBooklets, showAffiliate);
			writer.println(output);
		}
		
	}

	/**
	 * Teams are visited list by list in the order getOrderedLists gives, placed greedily, then
	 * unplaced teams are swapped in by fixTeamAssignments, whose leftover count is returned.
	 */
	public int assignTeams(Teams teams) {
		int unAssignedTeams = 0;
		ArrayList<ArrayList<Team>> ordered = teams.getOrderedLists();
		for (ArrayList<Team> thisAffiliate:ordered)
		{
			for (Team thisTeam:thisAffiliate)
			{
				// find booklet to assign team to
				TeamBooklet booklet = selectTeamBooklet(thisTeam);
				if (booklet != null)
					booklet.assignTeam(thisTeam);
			}
		}
		unAssignedTeams = fixTeamAssignments(teams);
		return unAssignedTeams;
	}

	/**
	 * Only booklets with no team are considered; the first pass wants a booklet with no
	 * competitions against the team's affiliate, the second allows one. No set evaluating the
	 * booklet may already hold a booklet from any of the team's groups, since the group threshold
	 * here is 0.
	 */
	private TeamBooklet selectTeamBooklet(Team team) {
		TeamBooklet selected = null;
		String affiliate = team.getAffiliate();
		for (int threshold = 1; (threshold < 3) && (selected==null); threshold++)
		{
			for (int i=0; (i<numBooklets) && (selected == null); i++)
			{
				TeamBooklet thisBooklet = booklets.get(i);
				if (thisBooklet.getTeamId().isEmpty())
				{
					boolean groupOk = checkBookletForGroup(thisBooklet, team, 0);
					if (groupOk)
					{
						if (thisBooklet.competitionsAgainstAffiliate(affiliate) < threshold)
							selected = thisBooklet;
					}
				}
			}
		}
		return selected;
	}

	/**
	 * A null team always passes; otherwise each of the booklet's sets may hold at most threshold
	 * booklets from each of the team's groups, and once one set exceeds it the result stays false.
	 */
	public boolean checkBookletForGroup(TeamBooklet booklet, Team team, int threshold) {
		boolean ok = true;
		if (team != null)
		{
			ArrayList<String> teamGroups = team.getGroups(); 
			ArrayList<Integer> evaluationSets = booklet.getEvaluators();
			for (String group:teamGroups)
			{
				for (int s=0; (s<evaluationSets.size()) && ok; s++)
				{
					// The booklet's evaluator entries are used as positions in evaluationSets,
					// matching the indices given to sets in initialize.
					EvaluationSet set = this.evaluationSets.get(evaluationSets.get(s));
					int count = set.countGroupBooklets(group);
					if (count > threshold)
						ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * For each unplaced team, looks for a placed booklet it could take; that booklet's old team
	 * moves to a free booklet and the unplaced team takes its place.
	 */
	private int fixTeamAssignments(Teams teams) {
		// get unassigned booklets
		ArrayList<TeamBooklet> unassignedBooklets = new ArrayList<TeamBooklet>();
		for (TeamBooklet thisBooklet: booklets)
		{
			if (thisBooklet.getTeamId().isEmpty())
				unassignedBooklets.add(thisBooklet);
		}
		ArrayList<Team> unassignedTeams = teams.getUnassignedTeams();
		int unassignedCount = unassignedTeams.size();
		int iterations = 0;
		// The pass count is capped at the number of teams, so passes that make no progress still
		// end.
		while ((unassignedCount>0) && (iterations++ < teams.getNumTeams()))
		{
			for (int i=0; i<unassignedCount; i++)
			{
				Team thisTeam = unassignedTeams.get(i);
				TeamBooklet swapBooklet = null;
				for (int j=0; (j<unassignedCount) && (swapBooklet==null); j++)
				{
					TeamBooklet thisBooklet = unassignedBooklets.get(j);
					swapBooklet = findSwapBookletForTeam (thisTeam, thisBooklet);
					if (swapBooklet != null)
					{
						Team oldTeam = swapBooklet.getTeam();
						swapBooklet.unassignTeam(oldTeam);
						thisBooklet.assignTeam(oldTeam);
						swapBooklet.assignTeam(thisTeam);
						unassignedBooklets.remove(thisBooklet);
						unassignedTeams.remove(thisTeam);
						unassignedCount = unassignedTeams.size();
					}
				}
			}
		}
		return unassignedCount;
	}

	/**
	 * The team takes the candidate booklet and the candidate's old team moves to the given free
	 * booklet, so both sides are checked against affiliate competitions, first below 1 and then
	 * below 2.
	 */
	private TeamBooklet findSwapBookletForTeam(Team team, TeamBooklet booklet) {
		TeamBooklet swapBooklet = null;
		String affiliate = team.getAffiliate();
		for (int competitionThreshold = 1; (competitionThreshold<3) && (swapBooklet == null); competitionThreshold++)
		{
			for (int i=0; (i<numBooklets) && (swapBooklet == null); i++)
			{
				TeamBooklet thisBooklet = booklets.get(i);
				int competitions = thisBooklet.competitionsAgainstAffiliate(affiliate);
				if (competitions < competitionThreshold)
				{
					int newCompetitions = booklet.competitionsAgainstAffiliate(thisBooklet.getAffiliate());
					if (newCompetitions < competitionThreshold)
					{
						// Integer division gives 0 for both thresholds 1 and 2, so the group limit
						// stays at zero in both passes.
						int groupThreshold = (competitionThreshold - 1) / 2;
						boolean groupOk = checkBookletForGroup(thisBooklet, team, groupThreshold);
						if (groupOk)
						{
							groupOk = checkBookletForGroup(booklet, thisBooklet.getTeam(), groupThreshold);
							if (groupOk)
								swapBooklet = thisBooklet;
						}
					}
				}
			}
		}
		return swapBooklet;
	}

	public void assignEvaluators(Evaluators evaluators) {
		// get sorted list by affiliate
		// select first unassigned set not evaluating an affiliate booklet
		ArrayList<ArrayList<Evaluator>> ordered = evaluators.getOrderedLists();
		ArrayList<Evaluator> unassigned = new ArrayList<Evaluator>();
		for (ArrayList<Evaluator> thisAffiliate:ordered)
		{
			for (Evaluator evaluator:thisAffiliate)
			{
				// find evaluation set to assign evaluator to
				EvaluationSet evalSet = selectEvaluationSet(evaluator);
				if (evalSet != null)
					evalSet.assignEvaluator(evaluator);
				else
					unassigned.add(evaluator);
			}
		}
		fixEvaluatorAssignments(unassigned);
	}

	/**
	 * First set with no evaluator id, null or empty, that this evaluator is allowed to take.
	 */
	private EvaluationSet selectEvaluationSet(Evaluator evaluator) {
		EvaluationSet selected = null;
		for (int i=0; (i<evaluationSets.size()) && (selected == null); i++)
		{
			EvaluationSet thisSet = evaluationSets.get(i);
			String thisSetEvaluator = thisSet.getEvaluatorId();
			if ((thisSetEvaluator == null) || (thisSetEvaluator.isEmpty()))
			{
				if (this.evaluatorCanEvaluateSet(thisSet, evaluator))
					selected = thisSet;
			}
		}
		return selected;
	}

	private boolean evaluatorCanEvaluateSet(EvaluationSet thisSet, Evaluator evaluator) {
		// returns true if the set has no booklet from the evaluator's affiliate and,
		// for a duplicate evaluator, shares no booklet with a set already assigned to the same evaluator
		boolean useThis = true; // assume ok until proven otherwise
		String affiliate = evaluator.getAffiliate();
		boolean duplicate = evaluator.isDuplicate();
		String evaluatorId = evaluator.getNumber();
		if (thisSet.evaluatesAffiliateBooklet(affiliate))
			useThis = false;
		else if (duplicate)
			// check all sets
			for (EvaluationSet otherSet: evaluationSets)
			{
				// Relies on getNumber returning a non-null id, since equals is called on it.
				if (evaluatorId.equals(otherSet.getEvaluatorId()))
				{
					if (thisSet.commonBooklet(otherSet))
						useThis = false;
				}
			}
		return useThis;
	}

	/**
	 * If more sets are unfilled than evaluators remain, only a warning is printed. Otherwise an
	 * evaluator already in a suitable set moves to the unfilled set and the unplaced evaluator
	 * takes that set; sets still unfilled after the capped passes are paired with leftover
	 * evaluators by position.
	 */
	private void fixEvaluatorAssignments(ArrayList<Evaluator> unassigned) {
		int unassignedSetCount = 0;
		ArrayList<EvaluationSet> unassignedSets = new ArrayList<EvaluationSet>();
		for (EvaluationSet thisSet:evaluationSets)
		{
			if (thisSet.getEvaluatorId().isEmpty())
			{
				unassignedSetCount++;
				unassignedSets.add(thisSet);
			}
		}
		int unassignedEvaluatorCount = unassigned.size();
		if (unassignedSetCount > unassignedEvaluatorCount)
		{
			System.err.println(StatusReporter.WARNING + " Need " + (unassignedSetCount - unassignedEvaluatorCount) + " more evaluators");
		}
		else
		{
			int iterations = 0;
			while ((unassignedSetCount>0) && (unassignedEvaluatorCount>0) && (iterations++ < this.numEvaluators))
			{
				for (int set=0; set<unassignedSetCount; set++)
				{
					EvaluationSet unassignedSet = unassignedSets.get(set);
					ArrayList<Evaluator> resolvedEvaluators = new ArrayList<Evaluator>();
					boolean found = false;
					for (int evaluatorIndex=0; (evaluatorIndex<unassigned.size()) && (!found); evaluatorIndex++)
					{
						Evaluator unassignedEvaluator = unassigned.get(evaluatorIndex);
						EvaluationSet swapSet = this.findEvaluatorSwap(unassignedSet, unassignedEvaluator);
						if (swapSet != null)
						{
							Evaluator oldEvaluator = swapSet.getEvaluator();
							swapSet.unassignEvaluator(oldEvaluator);
							swapSet.assignEvaluator(unassignedEvaluator);
							unassignedSet.assignEvaluator(oldEvaluator);
							resolvedEvaluators.add(unassignedEvaluator);
							unassignedSets.remove(unassignedSet);
							found = true;
						}
					}
					// Removal from unassigned is deferred until its indexed scan is done.
					for (Evaluator resolved:resolvedEvaluators)
						unassigned.remove(resolved);
					unassignedSetCount = unassignedSets.size();
					unassignedEvaluatorCount = unassigned.size();
				}
			}
			if (unassignedSetCount > 0)
			{
				for (int set=0; set<unassignedSetCount; set++)
				{
					EvaluationSet unassignedSet = unassignedSets.get(set);
					// Pairs the set at each position with the evaluator at the same position; the
					// else branch ensures there are at least as many evaluators left as sets.
					Evaluator unassignedEvaluator = unassigned.get(set);
					System.err.println(StatusReporter.WARNING + " Forced to assign evaluator to set with affiliate booklet " +
							"Set "  + unassignedSet.getIndex() + 
							" evaluator " + unassignedEvaluator.getNumber() + 
							" from " +  unassignedEvaluator.getAffiliate());			
					unassignedSet.assignEvaluator(unassignedEvaluator);
				}
			}
		}
	}

	/**
	 * The evaluator of the returned set is the one moved to the unfilled set, so that set's
	 * affiliate must not appear among the unfilled set's booklet affiliates, and the unplaced
	 * evaluator must be able to take the returned set.
	 */
	private EvaluationSet findEvaluatorSwap(EvaluationSet unassignedSet, Evaluator unassignedEvaluator) {
		ArrayList<String> setAffiliates = unassignedSet.bookletAffiliates();
		EvaluationSet swapSet = null;
		for (int i=0; (i<this.numEvaluators) && (swapSet==null); i++)
		{
			EvaluationSet thisSet = evaluationSets.get(i);
			if (!setAffiliates.contains(thisSet.getAffiliate()))
			{
				if (this.evaluatorCanEvaluateSet(thisSet, unassignedEvaluator))
					swapSet = thisSet;
			}
		}
		return swapSet;
	}

	/**
	 * Returns a fixed message when every team is assigned, otherwise a header followed by one team
	 * id per line.
	 */
	public String unassignedTeams(Teams teams) {
		int unassignedCount = 0;
		String returnString = "No unassigned teams";
		StringBuilder sb = new StringBuilder("Unassigned Teams: \n");
		for (Team thisTeam:teams.getAllTeams())
		{
			if (!thisTeam.isAssigned())
			{
				unassignedCount++;
				sb.append(thisTeam.getId() + "\n");
			}
		}
		if (unassignedCount > 0)
			returnString = sb.toString();
		return returnString;
	}
	
	/**
	 * Same report as unassignedTeams, listing evaluator numbers.
	 */
	public String unassignedEvaluators(Evaluators evaluators) {
		int unassignedCount = 0;
		String returnString = "No unassigned evaluators";
		StringBuilder sb = new StringBuilder("Unassigned Evaluators: \n");
		for (Evaluator thisEvaluator:evaluators.getAllEvaluators())
		{
			if (!thisEvaluator.isAssigned())
			{
				unassignedCount++;
				sb.append(thisEvaluator.getNumber() + "\n");
			}
		}
		if (unassignedCount > 0)
			returnString = sb.toString();
		return returnString;		
	}

	public int getEvaluationsPerBooklet() {
	    return evaluationsPerBooklet;
    }

	/**
	 * Each setter that calls initialize rederives all counts immediately.
	 */
	public void setEvaluationsPerBooklet(int evaluationsPerBooklet) {
	    this.evaluationsPerBooklet = evaluationsPerBooklet;
	    initialize();
    }

	public int getNumEvaluators() {
	    return numEvaluators;
    }

	/**
	 * Switches initialize to deriving bookletsPerEvaluatorPerRound from this count.
	 */
	public void setNumEvaluators(int numEvaluators) {
	    this.numEvaluators = numEvaluators;
	    this.setCountByNumEvaluators = true;
	    initialize();
    }

	public int getNumRounds() {
	    return this.numRounds;
    }

	/**
	 * Must be positive, because initialize divides by it.
	 */
	public void setNumRounds(int numRounds) {
	    this.numRounds = numRounds;
	    initialize();
    }

	public int getBookletsPerEvaluatorPerRound() {
	    return this.bookletsPerEvaluatorPerRound;
    }

	/**
	 * Switches initialize back to deriving numEvaluators from this per-round limit.
	 */
	public void setBookletsPerEvaluatorPerRound(int bookletsPerEvaluatorPerRound) {
	    this.bookletsPerEvaluatorPerRound = bookletsPerEvaluatorPerRound;
	    this.setCountByNumEvaluators = false;
	    initialize();
    }

	public int getNumBooklets() {
	    return numBooklets;
    }

	public void setNumBooklets(int numBooklets) {
	    this.numBooklets = numBooklets;
	    initialize();
    }

	public int getExtraSetsNeeded() {
	    return extraSetsNeeded;
    }

	/**
	 * Does not call initialize, so it only takes effect at the next setter or constructor call
	 * that does.
	 */
	public void setExtraSetsNeeded(int extraSetsNeeded) {
	    this.extraSetsNeeded = extraSetsNeeded;
    }
}
