package jpdf.ability;

/**
 * A component that may move a page break chosen by a printer, for example so
 * that a line or a row is not cut in two.
 */
public interface PageBreakAdjuster {

    /**
     * Gives the number of points by which the candidate page break is moved up.
     *
     * @param pageIndex           the zero-based index of the page
     * @param candidateOffset     the offset (in points) of the candidate page break
     * @param scaleFactor         the scale factor
     * @param availablePageHeight the available page height
     * @return the number of points by which the page break is moved up
     */
    public int adjustCandidatePageBreakOffset(int pageIndex, int candidateOffset,
            float scaleFactor, int availablePageHeight);

}
