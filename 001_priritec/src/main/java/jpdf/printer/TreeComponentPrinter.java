package jpdf.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Stack;

import javax.print.attribute.AttributeSet;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import jpdf.ability.CloneableViewTree;
import jpdf.ability.PageBreakAdjusterTree;
import jpdf.ability.Unscalable;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.TreeExpansion;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.printer.swing.TreeCellPrintRenderer;
import jpdf.utility.PageDecorationUtility;

import priritec.gui.plaf.LookAndFeelPainter;

/**
 * Prints a tree component (javax.swing.JTree).
 */

public class TreeComponentPrinter extends AbstractComponentPrinter
    {
    /**
     * A client property key that instructs this class whether to replace a
     * TreeCellRenderer with a print friendly TreeCellRenderer. The default
     * value is true. This key is ignored when this printer implements the
     * Unscalable interface and RUNNING_VM_1_4 is not set.
     */
    public static final String REPLACE_TREE_RENDERER_PROPERTY_KEY 
      = "JpdfReplaceTreeRenderer";

    private final JTree printTree;
    private final TreePath[] selectionPaths;
    private TreeExpansion expansion = null;
    private int[] pageBreakOffsets = new int[10]; 
    private int emptySpaceAtLastPageBottom = 0;

/**
 * Constructs a TreeComponentPrinter instance with useClonePage set to true.
 *
 * @param tree the tree component to print.
 * @param printJobName the print job name to assign.
 */
    public TreeComponentPrinter ( JTree tree, String printJobName )
    {
    this(tree, printJobName, true);
    }

/**
 * Constructs a TreeComponentPrinter instance. When the specified value
 * for <code>useClonePage</code> is <code>true</code>, a clone of the tree
 * becomes the target component and the specified tree is kept as the model
 * tree. Otherwise, the specified tree is the target component and a clone is
 * kept as the model tree. Clones are created by the static method
 * {@link #cloneTreeView}.
 *
 * @param tree the tree component to print or to use as a model for cloning
 *             the tree that will be printed.
 * @param printJobName the print job name to assign.
 * @param useClonePage true when the target component is a clone of the tree;
 *        false otherwise.
 */
    public TreeComponentPrinter ( JTree tree, String printJobName,
      boolean useClonePage )
    {
    super(useClonePage? TreeComponentPrinter.cloneTreeView(tree) : tree,
      printJobName, useClonePage);

    if (tree.isSelectionEmpty())
        selectionPaths = new TreePath[] { };
    else
        selectionPaths = tree.getSelectionPaths();

    if (useClonePage)
        this.printTree = tree;
    else
        this.printTree = TreeComponentPrinter.cloneTreeView(tree);
    
    if (isReplaceTreeRenderer((JTree)TARGET_COMPONENT))
        replaceCellRenderer((JTree)TARGET_COMPONENT);
    }

/**
 * Clones the view of the specified tree. 
 * @param tree the tree component to model when creating the view.
 */    
    public static JTree cloneTreeView ( JTree tree )
    {
    JTree clonedTree = null;
    Class[] argsClass = null;
    Object[] args = null;
    
    if (tree instanceof CloneableViewTree)
        clonedTree = ((CloneableViewTree)tree).cloneView();
    else
        {
        try { // Attempt "standard constructor"
            argsClass = new Class[] {
              treeModelClass == null? 
                treeModelClass = classForName("javax.swing.tree.TreeModel") : 
                treeModelClass
              };
            args = new Object[] { tree.getModel() };
            Constructor ctor = tree.getClass().getConstructor(argsClass);
            if (ctor != null)
                clonedTree = (JTree)ctor.newInstance(args);
            }
        catch (Exception ex) 
            {
            }

        try { // Attempt "default constructor" 
            argsClass = new Class[] { };
            args = new Object[] { };
            Constructor ctor = tree.getClass().getConstructor(argsClass);
            if (ctor != null)
                {
                clonedTree = (JTree)ctor.newInstance(args);
                clonedTree.setModel(tree.getModel());
                }
            }
        catch (Exception ex) 
            {
            }

        if (clonedTree == null)
            clonedTree = new JTree(tree.getModel()); 
        
        TreeComponentPrinter.setTreeComponentCloneProperties(tree, clonedTree);
        }

    clonedTree.setSize(tree.getSize());
    clonedTree.setDoubleBuffered(false);
    LookAndFeelPainter.getInstance().getPrintConfigurator()
      .configureComponent(clonedTree);
    TreeComponentPrinter.copyExpansion(tree, clonedTree);
    clonedTree.setSelectionRows(tree.getSelectionRows());
    return clonedTree;
    }

/**
 * Returns the number of pixels that will be blank on the last page bottom.
 */
    public int getEmptySpaceAtLastPageBottom ( )
    {
    return emptySpaceAtLastPageBottom;
    }    

/**
 * Copies the cell renderer, row height, root visibility and root handle
 * properties from the model tree to the clone, followed by the properties
 * copied by AbstractComponentPrinter.setComponentCloneProperties.
 * @param modelComponent the component to model the clone.
 * @param cloneComponent the clone component to set properties on.     
 */
  public static void setTreeComponentCloneProperties ( JTree modelComponent, 
      JTree cloneComponent )
    {
    cloneComponent.setCellRenderer(modelComponent.getCellRenderer());
    cloneComponent.setRowHeight(modelComponent.getRowHeight());
    cloneComponent.setRootVisible(modelComponent.isRootVisible());
    cloneComponent.setShowsRootHandles(modelComponent.getShowsRootHandles());
    AbstractComponentPrinter.setComponentCloneProperties(modelComponent, 
      cloneComponent, false);
    }
        
    protected int adjustCandidatePageBreakNode ( JTree tree, int candidatePageIndex,
      int trailingNodeCount, int lastDisplayNode, float scaleFactor,
      int remainingSpaceInHeight )
    {
    int adjustCount = 0;
    
    if (tree instanceof PageBreakAdjusterTree)    
        adjustCount = ((PageBreakAdjusterTree)tree).adjustCandidatePageBreakNode(
          candidatePageIndex, trailingNodeCount, trailingNodeCount, scaleFactor, 
          remainingSpaceInHeight);
        
    return adjustCount;
    }
        
    protected void computePageGridSize ( PageFormat pageFormat,
      AttributeSet attributes, Dimension result )
    {
    JTree tree = (JTree)TARGET_COMPONENT;
    int rowHeight = tree.getRowHeight();
    int pageWidth;
    int pageGridWidth = 1, pageGridHeight = 0;
    float scaleFactor = computeScaleFactor(pageFormat, attributes, 
      SCALE_FACTOR_INFO_HOLDER);
    pageWidth = PageDecorationUtility.computeAvailablePageWidth(pageFormat,
      attributes, DECORATION_OPTIONS, 0);
      
    TreeCellRenderer renderer = tree.getCellRenderer();    

    if (renderer instanceof TreeCellPrintRenderer)  
        ((TreeCellPrintRenderer)renderer).setPrintParameters(pageWidth, 
          scaleFactor);

    // -----------------------------------------------------------------
    // Size the component to the requested width if the required attribute 
    // is set to on.

    if (SizeToFitPageWidth.isToSizeToFitWidth(attributes))
        {
        Dimension preferredSize = new Dimension(pageWidth - 10, 9999);
        tree.setPreferredSize(preferredSize);     
        tree.setSize(preferredSize);
        preferredSize.height = computeTreeHeight(tree);
        tree.setPreferredSize(preferredSize);
        }      

    // -----------------------------------------------------------------
    // Determine the number of pages required to print the tree.
            
    int totalRowCount = tree.getRowCount();
    Dimension treeSize = tree.getPreferredSize();

    // Add a small right hand extension to the tree width.
        
    treeSize.width += 9;    
    tree.setSize(treeSize);
    treeSize.width *= scaleFactor;
    treeSize.height *= scaleFactor;
    
    if (treeSize.width > pageWidth && getLastPageBottomSpace() != 1)        
        pageGridWidth = (int)((float)treeSize.width / (float)pageWidth + .999f);

    if (rowHeight > 0)    
        pageGridHeight = computePageGridWithRowHeight(tree, pageFormat, 
          attributes, totalRowCount, rowHeight, pageWidth, scaleFactor);
    else
        pageGridHeight = computePageGridWithVariableRows(tree, pageFormat, 
          attributes, totalRowCount, pageWidth, scaleFactor);
    
    result.width = pageGridWidth;
    result.height = pageGridHeight;      
    }

/**
 * Returns the height of the component portion printed on the page with the
 * specified index, derived from the page break offsets.
 *
 * @param pageIndex the index of the page to compute a height for.
 * @return the height of the component on the page, or 0 when the index is
 *         outside the page grid.
 */     
    protected int getComponentHeightOnPage ( int pageIndex )
    {
    if (pageIndex < 0 || pageIndex >= PAGE_GRID_SIZE.height)
        return 0;
    else if (pageIndex == 0)
        return pageBreakOffsets[0];
    else
        return pageBreakOffsets[pageIndex] - pageBreakOffsets[pageIndex - 1];
    }

    protected void prepareForPrinting ( PageFormat pageFormat,
      AttributeSet attributes )
    {
    JTree tree = (JTree)TARGET_COMPONENT;
    Border border = tree.getBorder();

    super.prepareForPrinting(pageFormat, attributes);

    if (tree.getBorder() != border)
        computeTreeHeight(tree);

    applyExpansion(tree, attributes);
    restoreSelections(tree, attributes);
    }
    
/**
 * Prints the specified page. The tree is painted in a clipped block whose
 * height is defined by the page index and the page break offsets, and whose
 * horizontal position is defined by the page column.
 *
 * @param g2      the graphics to paint on. 
 * @param pageIndex the page row number being printed.
 * @param pageColumn the page column number being printed.
 * @param attributes the print attributes.
 * @param scaleFactor the factor used to scale the component.
 */    
    protected void printTargetComponent ( Graphics2D g2, int pageIndex, 
        int pageColumn, AttributeSet attributes, float scaleFactor )
    {
    Rectangle clipRectangle = DECORATION_OPTIONS.pageContentRectangle;
    int originX = 0, originY = 0;
      
    if (pageIndex == 0)    
        clipRectangle.y += getEmptySpaceAtFirstPageTop();
    else
        paintContinuation(g2, clipRectangle, scaleFactor);
        
    clipRectangle.height = pageBreakOffsets[pageIndex] + 1;

    if (pageIndex > 0 )
        clipRectangle.height -=  (pageBreakOffsets[pageIndex - 1] + 1);

    // Set the clip rectangle before translating the graphics.
    g2.setClip(clipRectangle);    
    originX = clipRectangle.x - (clipRectangle.width * pageColumn);  
    originY = clipRectangle.y; 
    
    if (pageIndex > 0)
        originY -= (pageBreakOffsets[pageIndex - 1] + 1);
 
    g2.translate(originX, originY);
    
    if (scaleFactor != 1f)
        g2.scale(scaleFactor, scaleFactor);

    paintTargetComponent(g2); 

    if (isToPrintPageContentFrame())
        drawPageContentFrame(g2, Color.BLACK);
    
    if (isToPrintContentFrame())
        drawContentFrame(g2, Color.BLACK);
    }

    private static void collapseAllRows ( JTree tree )
    {
    int lastRow = tree.getRowCount() - 1;

    for (int i = lastRow; i >= 0; i--)
        tree.collapseRow(i);
    }

    private static void collapsePaths ( JTree tree, Enumeration nodes )
    {
    while (nodes.hasMoreElements())
        tree.collapsePath(getTreePath((TreeNode)nodes.nextElement()));
    }

    private static TreePath getTreePath ( TreeNode aNode )
    {
    Stack pathStack = new Stack();
    TreeNode[] pathArray;

    while (aNode != null)
        {
        pathStack.push(aNode);
        aNode = aNode.getParent();
        }

    pathArray = new TreeNode[pathStack.size()];

    for (int i = 0; i < pathArray.length; i++)
        pathArray[i] = (TreeNode)pathStack.pop();

    return new TreePath(pathArray);
    }

    private static void expandAll ( JTree tree )
    {
    TreeNode rootNode = (TreeNode)tree.getModel().getRoot();

    expandNodeRecursively(tree, rootNode);
    }

    private static boolean expandNodeRecursively ( JTree tree, TreeNode node )
    {
    Enumeration children = null;
    boolean hasChildren = false, hasDescendants = false;

    if (node.isLeaf())
        return false;

    // Only nodes without non-leaf children are expanded explicitly;
    // expanding a path also expands all of its ancestors.

    children = node.children();
    hasChildren = children != null && children.hasMoreElements();

    if (hasChildren)
        {
        while (children.hasMoreElements())
            if (expandNodeRecursively(tree, (TreeNode)children.nextElement()))
                hasDescendants = true;

        if (!hasDescendants)
            tree.expandPath(getTreePath(node));
        }
    else
        tree.expandPath(getTreePath(node));

    return true;
    }

    private static void copyExpansion ( JTree sourceTree, JTree targetTree )
    {
    int rowCount = sourceTree.getRowCount();

    if (sourceTree.isRootVisible() && sourceTree.isCollapsed(0))
        targetTree.collapseRow(0);
    else
        for (int row = 0; row < rowCount; row++)
            {
            if (sourceTree.isExpanded(row))
                targetTree.expandRow(row);
            }    
    }

    private static void expandToLevel ( JTree tree, int targetLevel )
    {
    TreeNode root = (TreeNode)tree.getModel().getRoot();

    tree.collapsePath(new TreePath(root));

    if (targetLevel > 0)
        expandNodeToLevel(tree, root, 0, targetLevel);
    }

    private static void expandNodeToLevel ( JTree tree, TreeNode node, 
      int currentLevel, int targetLevel )
    {
    Enumeration children = null;
    TreeNode child = null;
    boolean hasChildren = false;

    if (currentLevel > targetLevel)
        return;

    currentLevel++;

    if (node.isLeaf())
        return;

    children = node.children();
    hasChildren = children != null && children.hasMoreElements();

    if (currentLevel == targetLevel)
        {
        tree.expandPath(getTreePath(node));

        if (hasChildren)
            collapsePaths(tree, children);
        }
    else
        {
        if (hasChildren)
            {            
            while (children.hasMoreElements())
                {            
                child = (TreeNode)children.nextElement();
        
                if (!child.isLeaf())
                    expandNodeToLevel(tree, child, currentLevel, targetLevel);
                }

            tree.expandPath(getTreePath(node));
            }
        else
            tree.expandPath(getTreePath(node));
        }
    }

/**
 * Returns true when the tree's cell renderer is to be replaced by a print
 * renderer, as set by the REPLACE_TREE_RENDERER_PROPERTY_KEY client property.
 */
    private boolean isReplaceTreeRenderer ( JTree tree )
    {
    Object replacePropertyValue = null;
    boolean isReplace = true;

    if (!RUNNING_VM_1_4 && this instanceof Unscalable)
        return false;

    replacePropertyValue 
      = tree.getClientProperty(REPLACE_TREE_RENDERER_PROPERTY_KEY);

    if (replacePropertyValue instanceof Boolean)
        isReplace = ((Boolean)replacePropertyValue).booleanValue();
        
    return isReplace;
    }

    private void replaceCellRenderer ( JTree tree )
    {
    TreeCellRenderer rendererA = printTree.getCellRenderer();
    TreeCellRenderer rendererB = tree.getCellRenderer();
    TreeCellRenderer selectedRenderer = null;

    // Use the renderer of the specified tree when the model tree is a
    // CloneableViewTree or when both renderers are exactly the default
    // renderer class; otherwise use the renderer of the model tree.

    if (printTree instanceof CloneableViewTree 
      || (rendererA.getClass() == (defaultTreeCellRendererClass == null? 
      defaultTreeCellRendererClass = classForName(
      "javax.swing.tree.DefaultTreeCellRenderer") : defaultTreeCellRendererClass)
      && rendererB.getClass() == (defaultTreeCellRendererClass == null ? 
      defaultTreeCellRendererClass = classForName(      
      "javax.swing.tree.DefaultTreeCellRenderer") : 
      defaultTreeCellRendererClass)))
        { 
        selectedRenderer = tree.getCellRenderer();
        }
    else 
        {
        selectedRenderer = printTree.getCellRenderer();
        }

    if (selectedRenderer instanceof DefaultTreeCellRenderer)
      {      
      tree.setCellRenderer(PrintSwingUtility.buildPrintTreeCellRenderer(
        (DefaultTreeCellRenderer)selectedRenderer));
      }  
    }

    private void setEmptySpaceAtLastPageBottom ( int value )
    {
    this.emptySpaceAtLastPageBottom = value;
    }

    private TreeExpansion getExpansion ( )
    {
    return expansion;
    }

    private void setExpansion ( TreeExpansion value )
    {
    this.expansion = value;
    }

    private int computeTreeHeight ( JTree tree )
    {
    TreeUI uiDelegate = tree.getUI();
    int offset = 0;
    int treeHeight = 0;
        
    if (uiDelegate instanceof BasicTreeUI) 
        {
        // Re-setting the left child indent invalidates the cached node
        // sizes before the preferred size is read.
        
        offset = ((BasicTreeUI)uiDelegate).getLeftChildIndent();
        ((BasicTreeUI)uiDelegate).setLeftChildIndent(offset);
        treeHeight = ((BasicTreeUI)uiDelegate).getPreferredSize(tree, false).height;
        }
    else
        {
        treeHeight = tree.getPreferredSize().height;
        }

    return treeHeight;
    }

    private int computePageGridWithRowHeight ( JTree tree, PageFormat pageFormat,
      AttributeSet attributeSet, int rowCount, int rowHeight, int printableWidth, 
      float scaleFactor )
    {
    // Computes the page breaks for a tree with a fixed row height.
 
    boolean hit = false;
    ContinuationStringPainter continuationTextPainter = getContinuationPainter();
    Insets treeInsets = ((JTree)TARGET_COMPONENT).getInsets();
    float rowUnitHeight = rowHeight * scaleFactor;
    int rowsOnPage = 0;
    int pageNo1 = -1;
    int pageBreakOffset = -1;
    int rowminus = 0;
    int deviceHeight = 0;
    int accruedPageBreakOffset = 0;
    int lastPageBottomSpace = 0;
    int pageBreakAdjustCount = 0;

    // Factor the inset margins into the scale factor.

    treeInsets.top = (int)(treeInsets.top * scaleFactor + .5f);
    treeInsets.bottom = (int)(treeInsets.bottom * scaleFactor + .5f);
        
    PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
    PRINT_PARAM_HOLDER.pageNo = getDisplayPageNumberOffset();
            
    // Determine the number of rows on each page by dividing the available
    // page height by the scaled row height.

    do {
        pageNo1++;
        PRINT_PARAM_HOLDER.pageNo++;
        
        deviceHeight = PageDecorationUtility.computeAvailablePageHeight(pageFormat,
          attributeSet, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);

        if (pageNo1 == 0)
            deviceHeight = deviceHeight - treeInsets.top 
              - getEmptySpaceAtFirstPageTop();
        else if (continuationTextPainter != null)
            deviceHeight -= continuationTextPainter.computeHeight(scaleFactor);

        rowsOnPage = (int)(deviceHeight/rowUnitHeight);
        rowminus = rowminus + rowsOnPage;
        
        if (rowminus >= rowCount)
            {
            rowsOnPage -= (rowminus - rowCount);
            rowminus = rowCount;
            hit = true;
            }
            
        // Do not adjust the break position when it is the last
        // row of the last page.
            
        if (!hit) 
            {
            pageBreakAdjustCount = adjustCandidatePageBreakNode(tree, 
              pageNo1, rowminus - 1, rowsOnPage, scaleFactor, 
              deviceHeight - (int)(rowsOnPage * rowUnitHeight));
              
            if (pageBreakAdjustCount >= rowsOnPage)
                pageBreakAdjustCount = rowsOnPage - 1;
            
            if (pageBreakAdjustCount > 0)
                {
                rowsOnPage -= pageBreakAdjustCount;
                rowminus -= pageBreakAdjustCount;
                }
            }
         
        accruedPageBreakOffset = (int)(rowUnitHeight * rowsOnPage + .5f);

        if (pageNo1 == 0)
            accruedPageBreakOffset += treeInsets.top;

        if (accruedPageBreakOffset <= 0)
            {
            // Handle exceptional case. Arises when the rows on the page
            // times the scaled row height rounds to zero. 

            accruedPageBreakOffset = deviceHeight;

            if (pageNo1 == 0)
                accruedPageBreakOffset += treeInsets.top;
            }
        
        pageBreakOffset += accruedPageBreakOffset;
            
        if (pageNo1 >= pageBreakOffsets.length)                 
            pageBreakOffsets = expandOffsetArrayByRatio(pageBreakOffsets, 
              rowCount, rowminus);
              
        pageBreakOffsets[pageNo1] = pageBreakOffset;
        }
    while (!hit);
      
    if (pageNo1 + 1 >= pageBreakOffsets.length)
        pageBreakOffsets = expandOffsetArray(pageBreakOffsets, 1);

    pageNo1 = updateYOffsetArray_BottomInset(pageBreakOffsets, pageNo1,
      (deviceHeight - accruedPageBreakOffset), treeInsets.bottom, 0);
    
    // -------------------------------------------------------------
    // Save the space left blank at the bottom of the last page.
    // -------------------------------------------------------------
    
    lastPageBottomSpace = pageBreakOffsets[pageNo1];
  
    if (pageNo1 > 0)
        lastPageBottomSpace -= pageBreakOffsets[pageNo1 - 1];

    setEmptySpaceAtLastPageBottom(deviceHeight - lastPageBottomSpace);

    return (pageNo1 + 1);         
    }

    private int computePageGridWithVariableRows ( JTree tree, PageFormat pageFormat,
      AttributeSet attributeSet, int rowCount, int printableWidth, float scaleFactor )
    {
    boolean hit = false;
    ContinuationStringPainter continuationTextPainter = getContinuationPainter();
    Insets treeInsets = tree.getInsets();
    float lastRowHeight = 0f;
    float rowHeightThis = 0f;
    int pageNo1 = -1;    
    int rowminus = -1;
    int deviceHeight = 0;
    int accruedRowsHeight1 = 0;
    int accruedRowCount = -1;
    int rowsOnPage = 0;
    int pageBreakAdjustCount = 0;

   // Factor the inset margins into the scale factor.

    treeInsets.top = (int)(treeInsets.top * scaleFactor + .5f);
    treeInsets.bottom = (int)(treeInsets.bottom * scaleFactor + .5f);
            
    PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
    PRINT_PARAM_HOLDER.pageNo = getDisplayPageNumberOffset();
            
    // Determine the rows on each page by accruing the scaled row heights
    // until the available page height is filled.
    
    do  
        {
        pageNo1++;
        PRINT_PARAM_HOLDER.pageNo++;
        
        deviceHeight = PageDecorationUtility.computeAvailablePageHeight(pageFormat,
          attributeSet, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
    
        if (pageNo1 == 0) 
            {
            deviceHeight -= getEmptySpaceAtFirstPageTop();    

            rowHeightThis = treeInsets.top;
            }
        else 
            {
            if (continuationTextPainter != null)
                deviceHeight -= continuationTextPainter.computeHeight(scaleFactor);

            rowHeightThis = 0;
            }

        rowsOnPage = 0;

        while (rowHeightThis < deviceHeight) 
            {
            accruedRowCount++;
            rowsOnPage++;

            // Handle reaching the end of the tree.
            
            if (accruedRowCount >= rowCount)
                {
                hit = true;
                break;
                }
        
            lastRowHeight = tree.getRowBounds(accruedRowCount).height 
              * scaleFactor;
            rowHeightThis += lastRowHeight;
            }

        // Back up by one row when the last row added does not fit on
        // the page.

        if (rowHeightThis > deviceHeight) 
            {
            rowHeightThis -= lastRowHeight;
            accruedRowCount--;
            rowsOnPage--;
            }

        hit = (accruedRowCount >= rowCount);
    
        // Do not adjust the break position when it is the last row of the last page.
            
        if (!hit) 
            {
            pageBreakAdjustCount = adjustCandidatePageBreakNode(tree, 
              pageNo1, accruedRowCount, rowsOnPage, scaleFactor,
              deviceHeight - (int)rowHeightThis);

            if (pageBreakAdjustCount >= rowsOnPage)
                pageBreakAdjustCount = rowsOnPage - 1;

            for (int i = 1; i <= pageBreakAdjustCount; i++)
                {
                lastRowHeight = tree.getRowBounds(accruedRowCount).height 
                  * scaleFactor;
                rowHeightThis -= lastRowHeight;
                accruedRowCount--;
                rowsOnPage--;
                }
            } 

        accruedRowsHeight1 = rowHeightThis > 0f? (int)(rowHeightThis + .5f) : 
          deviceHeight; 
        rowminus = rowminus + accruedRowsHeight1;
        
        if (pageNo1 >= pageBreakOffsets.length)     
            pageBreakOffsets = expandOffsetArrayByRatio(pageBreakOffsets, 
              rowCount, accruedRowCount);

        pageBreakOffsets[pageNo1] = rowminus;    
        }
    while (!hit);
        
    if (pageNo1 + 1 >= pageBreakOffsets.length)
        pageBreakOffsets = expandOffsetArray(pageBreakOffsets, 1);

    pageNo1 = updateYOffsetArray_BottomInset(pageBreakOffsets, pageNo1,
      (deviceHeight - accruedRowsHeight1), treeInsets.bottom, 0);

    // -------------------------------------------------------------
    // Save the space left blank at the bottom of the last page.
    // -------------------------------------------------------------
    
    int lastPageBottomSpace = pageBreakOffsets[pageNo1];
  
    if (pageNo1 > 0)
        lastPageBottomSpace -= pageBreakOffsets[pageNo1 - 1];

    setEmptySpaceAtLastPageBottom(deviceHeight - lastPageBottomSpace);

    return (pageNo1 + 1);
    }
        
    private void restoreSelections ( JTree tree, AttributeSet attributes )
    {
    boolean highlightSelections = HighlightSelections.isToHighlightSelections(
      attributes);

    tree.clearSelection();

    if (highlightSelections)
        for (int i = 0; i < selectionPaths.length; i++)
            if (tree.isVisible(selectionPaths[i]))
                tree.addSelectionPath(selectionPaths[i]);
    }
    
    private void applyExpansion ( JTree tree, AttributeSet attributeSet )
    {
    TreeExpansion currentExpansion = null;
    TreeExpansion newExpansion = (TreeExpansion) attributeSet.get(
      treeExpansionClass == null? treeExpansionClass = classForName(
      "jpdf.attribute.TreeExpansion") : treeExpansionClass);  

    if (newExpansion == null)
        return;

    // Ignore the simple case where the new expansion is the same as the 
    // last one by keeping the current tree instance expansion as is.

    currentExpansion = getExpansion();

    if (!newExpansion.equals(currentExpansion))
        {
        int expansionIntValue = newExpansion.getType();

        switch (expansionIntValue)
            {
            // Restore the expansion of the model tree.

            case 0 :
                {
                if (currentExpansion != null)
                    {     
                    collapseAllRows(tree);
                    TreeComponentPrinter.copyExpansion(printTree, tree);
                    }
                } break;

            case 1 :
                {
                int expandLevel = newExpansion.getLevel();

                if (tree.isRootVisible())
                    expandLevel--;

                expandToLevel(tree, expandLevel);
		}
                break;

            default :
                {
                expandAll(tree);
                } break;
            }
        }
    
    setExpansion(newExpansion);
    }
    
    static Class classForName ( String name )
    {
    try
        {
        return Class.forName(name);
        } 
    catch (ClassNotFoundException e)
        {
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

// Fields
    static Class treeModelClass;
    static Class defaultTreeCellRendererClass;
    static Class treeExpansionClass;
}
