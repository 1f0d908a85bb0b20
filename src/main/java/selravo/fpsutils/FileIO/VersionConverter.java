/*
 * Rewrites saved file contents so that old fully qualified reporter class names become their names
 * in the fpsutils.reporter package. Each old name is swapped for the new name at the same array
 * index, and this runs only when the contents do not yet mention "fpsutils".
 */
package selravo.fpsutils.FileIO;

public class VersionConverter {

    /**
     * Parallel to newString: index i here maps to index i there, so both arrays must keep the same
     * length and order.
     */
    private static String[] oldString = {
            "selravo.bookletEvaluation.baseComponents.reporters.IntAccumulatorField",
            "selravo.bookletEvaluation.baseComponents.reporters.IntValueField",
            "selravo.bookletEvaluation.baseComponents.reporters.SelectedChoiceField",
            "selravo.bookletEvaluation.baseComponents.reporters.TextField",
            "selravo.bookletEvaluation.baseComponents.reporters.ValueCombinerField",
            "selravo.bookletEvaluation.baseComponents.reporters.YesChoiceField",
            "selravo.bookletEvaluation.baseComponents.reporters.YesNoChoiceField"
};
    private static String[] newString = {
            "selravo.fpsutils.reporter.IntAccumulatorField",
            "selravo.fpsutils.reporter.IntValueField",
            "selravo.fpsutils.reporter.SelectedChoiceField",
            "selravo.fpsutils.reporter.TextField",
            "selravo.fpsutils.reporter.ValueCombinerField",
            "selravo.fpsutils.reporter.YesChoiceField",
            "selravo.fpsutils.reporter.YesNoChoiceField"
    };

    public static String updateToV1_1(String fileContents) {
        String newContents = fileContents;
        // only do if required
        if (fileContents.indexOf("fpsutils") == -1) {
            for (int i=0; i<oldString.length; i++){
                // String.replace swaps every literal occurrence, with no regex involved.
                newContents = newContents.replace(oldString[i],newString[i]);
            }
        }
        return newContents;
    }
}
