/*
 * Loads teams and their groupings from a comma-separated text file and indexes them two ways: by
 * affiliate, as lists, and by team name. Each line before a line reading "groups" (any case) has
 * the form affiliate,team1,team2; each line after it has the form group,team1,team2, and it tags
 * teams that were already defined. Problems are printed to standard error and the line or name is
 * skipped, so loading goes on. After loading, getOrderedLists, getAllTeams and getUnassignedTeams
 * walk the affiliate lists to hand teams to callers.
 */
package selravo.evaluation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Teams {

    /**
     * Counts only names that were added to teamsByName, so a repeated team name is not counted
     * again.
     */
    private int numTeams = 0;
    // given a dissemination affiliate return all the teams at that affiliate
    private HashMap<String, ArrayList<Team>> teamsByAffiliate = new HashMap<String, ArrayList<Team>>();
    // given a team name return the team object
    private HashMap<String, Team> teamsByName = new HashMap<String, Team>();
    private String teamFile;
    /**
     * Largest number of entries on any one group line, counted before the names are looked up, so
     * undefined names also count.
     */
    private int mostGroupMembers = 0;
    /**
     * Matched against a trimmed line, ignoring case.
     */
    private String GroupsKeyword = "groups";


    public Teams(){
    }

    /**
     * Reads the file at once, and any IOException from opening or reading it reaches the caller.
     */
    public Teams( String teamFile ) throws IOException {
        this.teamFile = teamFile;
        loadTeamFile();
    }

    /**
     * Needs teamFile to be set first. A second call reads into the same maps: affiliates are
     * appended to again, names are reported as duplicates, and groups are added again.
     */
    public void loadTeamFile() throws IOException {
        FileReader reader = new FileReader(teamFile);
        BufferedReader buffered = new BufferedReader(reader);
        String line = null;
        boolean groups = false;
        while ((line = buffered.readLine()) != null) {
            // String.split drops trailing empty pieces, so "East," gives one piece and fails as a
            // syntax error. "East, Lions, Tigers" gives affiliate "East" with teams "Lions" and
            // "Tigers".
            String[] pieces = line.split(",");
            if (!groups) {
                if (pieces.length > 1) {
                    // create slots (this right size)
                    int numTeams = pieces.length - 1;
                    if (numTeams > 0) {
                        ArrayList<Team> thisAffiliate = new ArrayList<Team>(numTeams);
                        String affiliateName = pieces[0].trim();
                        // A repeated affiliate reuses its existing list, so its new teams are
                        // appended to the earlier ones.
                        if (teamsByAffiliate.containsKey(affiliateName)) {
                            System.err.println(StatusReporter.INFO + " duplicate team affiliate " + affiliateName + " Teams being appended to previous list");
                            thisAffiliate=teamsByAffiliate.get(affiliateName);
                        }
                        for (int i = 1; i < pieces.length; i++) {
                            String teamName = pieces[i].trim();
                            Team thisTeam = new Team(affiliateName, teamName);
                            // The team joins the affiliate list even when its name is a duplicate,
                            // but teamsByName keeps the first Team with that name, so group lines
                            // only ever tag that first one.
                            thisAffiliate.add(thisTeam);
                            if (teamsByName.containsKey(teamName)) {
                                System.err.println(StatusReporter.WARNING + " duplicate team name " + teamName);
                            } else {
                                teamsByName.put(teamName, thisTeam);
                                this.numTeams++;
                            }
                            // This runs once per team, but it always stores the same list
                            // reference under the same key.
                            teamsByAffiliate.put(affiliateName, thisAffiliate);
                        }
                    } else {
                        System.err.println(StatusReporter.ERROR + " Syntax error in team file " + teamFile + " no team names specified at line = " + line);
                    }
                } else {
                    // a single element, may be "groups" header or empty line
                    if (!line.isEmpty()) {
                        // A line of only spaces is not empty, and it trims to "", so it is
                        // reported as a syntax error and not skipped.
                        String trimmed = line.trim();
                        if (this.GroupsKeyword.equalsIgnoreCase(trimmed)) {
                            groups = true;
                        } else {
                            System.err.println(StatusReporter.ERROR + " Syntax error in team file " + teamFile + " expected affiliate,team1,team2... at line = " + line);
                        }
                    }
                }
            } else {
                // In the groups section, a single-piece line, including a blank line or a second
                // "groups" line, is ignored without any message.
                if (pieces.length > 1) {
                    int numTeams = pieces.length - 1;
                    if (numTeams > 0) {
                        if ( numTeams > this.mostGroupMembers ){
                            this.mostGroupMembers = numTeams;
                        }
                        String groupName = pieces[0].trim();
                        for (int i = 1; i < pieces.length; i++) {
                            // given a team name return the team object
                            String teamName = pieces[i].trim();
                            // The team must have been defined above the groups keyword; an unknown
                            // name is reported and skipped.
                            Team thisTeam = teamsByName.get(teamName);
                            if (thisTeam == null) {
                                System.err.println(StatusReporter.ERROR + " Syntax error in team file " + teamFile + " team " + teamName + " not defined above the groups line at line " + line);
                            } else {
                                // A team named on several group lines collects each of those group
                                // names.
                                thisTeam.addGroup(groupName);
                            }
                        }
                    } else {
                        System.err.println(StatusReporter.ERROR + " Syntax error in team file " + teamFile + " expected groupname,team1,team2... at line " + line);
                    }
                }
            }
        }
        buffered.close();
    }

    /**
     * Builds the ordered result by picking the best remaining list on each pass and then removing
     * it. Lists that contain a grouped team come first, largest first, and the ungrouped lists
     * follow, also largest first. When sizes tie, the list met first in HashMap order wins. For
     * example, with A (3, ungrouped), B (2, grouped) and C (4, grouped), the first pass goes A,
     * then B replaces A, then C replaces B, and the final order is C, B, A.
     */
    public ArrayList<ArrayList<Team>> getOrderedLists() {
        Collection<ArrayList<Team>> values = teamsByAffiliate.values();
        ArrayList<ArrayList<Team>> unordered = new ArrayList<ArrayList<Team>>(values);
        ArrayList<ArrayList<Team>> ordered = new ArrayList<ArrayList<Team>>();
        int iterations = unordered.size();
        for ( int iter = 0; iter< iterations; iter++ ){
            int maxValue = 0;
            ArrayList<Team> maxList = null;
            boolean maxHasGroups = false;
            for ( ArrayList<Team> thisList: unordered ){
                boolean teamInGroup = false;
                for ( Team thisTeam: thisList ){
                    // A single grouped team is enough to mark the whole affiliate list as grouped.
                    if ( thisTeam.isGrouped()){
                        teamInGroup =true;
                    }
                }
                int size = thisList.size();
                if ( teamInGroup ){
                    // Once a grouped list is chosen, only a bigger grouped list replaces it, and the
                    // first grouped list always replaces an ungrouped choice.
                    if ( maxHasGroups ){
                        if ( size > maxValue ){
                            maxValue = size;
                            maxList = thisList;
                        }
                    } else {
                        maxValue = size;
                        maxList = thisList;
                        maxHasGroups = true;
                    }
                } else {
                    if ( !maxHasGroups && size > maxValue ){
                        maxValue = size;
                        maxList = thisList;
                    }
                }
            }
            // Removing the chosen list makes the next pass pick from the lists that remain.
            unordered.remove(maxList);
            ordered.add(maxList);
        }
        return ordered;
    }


    /**
     * Includes teams whose names were duplicates, so the size can be larger than getNumTeams().
     */
    public ArrayList<Team> getAllTeams(){
        ArrayList<Team> allTeams = new ArrayList<>();
        for ( ArrayList<Team> thisList: teamsByAffiliate.values()){
            for ( Team team: thisList ){
                allTeams.add(team);
            }
        }
        return allTeams;
    }

    public ArrayList<Team> getUnassignedTeams(){
        ArrayList<Team> unassignedTeams = new ArrayList<>();
        for ( ArrayList<Team> thisList: teamsByAffiliate.values()){
            for ( Team team: thisList ){
                if ( ! team.isAssigned() ){
                    unassignedTeams.add(team);
                }
            }
        }
        return unassignedTeams;
    }


    public int getNumTeams() {
        return numTeams;
    }

    /**
     * Returns the field itself, so a change the caller makes to the map also changes this object.
     */
    public HashMap<String, Team> getTeamsByName() {
        return teamsByName;
    }


    public int getMostGroupMembers() {
        return mostGroupMembers;
    }

    public String getGroupsKeyword() {
        return GroupsKeyword;
    }

    public HashMap<String, ArrayList<Team>> getTeamsByAffiliate() {
        return teamsByAffiliate;
    }

    public String getTeamFile() {
        return teamFile;
    }

    public void setTeamFile(String teamFile) {
        this.teamFile = teamFile;
    }


    /**
     * Uses the same three fields that equals compares. teamsByName and mostGroupMembers are left
     * out of both.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.numTeams;
        result = prime * result + ((teamFile == null) ? 0 : teamFile.hashCode());
        result = prime * result + ((teamsByAffiliate == null) ? 0 : teamsByAffiliate.hashCode());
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
        Teams other = (Teams) obj;
        if (this.numTeams != other.numTeams)
            return false;
        if (teamFile == null) {
            if (other.teamFile != null)
                return false;
        } else if (!teamFile.equals(other.teamFile))
            return false;
        if (teamsByAffiliate == null) {
            if (other.teamsByAffiliate != null)
                return false;
        } else if (!teamsByAffiliate.equals(other.teamsByAffiliate))
            return false;
        return true;
    }


    @Override
    public String toString() {
        return "Teams [numTeams=" + this.numTeams + ", teamsByAffiliate=" + teamsByAffiliate + ", teamFile=" + teamFile + "]";
    }


}
