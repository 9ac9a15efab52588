package jpdf.ability;

/**
 * A tree that may move a page break chosen by the tree printer, so that some
 * nodes move to the next page.
 */
public interface PageBreakAdjusterTree {

    /**
     * Gives the number of nodes by which the candidate page break is moved back.
     *
     * @param pageIndex      the zero-based index of the page
     * @param row            the row of the node at the candidate page break
     * @param column         the column (depth) of that node
     * @param scaleFactor    the scale factor
     * @param remainingSpace the space remaining on the page
     * @return the number of nodes to move to the next page
     */
    public int adjustCandidatePageBreakNode(int pageIndex, int row, int column,
            float scaleFactor, int remainingSpace);

}
