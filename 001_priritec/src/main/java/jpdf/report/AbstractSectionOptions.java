package jpdf.report;

import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.ability.PrintAttributeSetGettable;
import jpdf.report.decoration.BasicReportTitleBuilder;
import jpdf.report.decoration.ReportDecoration;
import jpdf.report.decoration.ReportDecorationBuilder;

/**
 * The options of one section of a report: its print attributes, its
 * content name and the builders of its header and footer. A subclass
 * builds the content components of the section.
 *
 * @see ReportFactory
 */
public abstract class AbstractSectionOptions
{
    private final PrintRequestAttributeSet attributeSet;
    private ReportDecorationBuilder sectionHeaderBuilder = null;
    private ReportDecorationBuilder sectionFooterBuilder = null;
    private String contentName = null;
    private Integer sectionStartNewPageHeight = null;

    /**
     * @param attributes the print attributes of the section
     */
    public AbstractSectionOptions(PrintRequestAttributeSet attributes)
    {
        this.attributeSet = attributes;
    }

    /**
     * @param attributes the print attributes of the section
     * @param componentName the name of the content component
     */
    public AbstractSectionOptions(PrintRequestAttributeSet attributes, String componentName)
    {
        this(attributes);
        this.contentName = componentName;
    }

    /**
     * @param attributes the print attributes of the section
     * @param headerBuilder the builder of the section header (may be null)
     * @param footerBuilder the builder of the section footer (may be null)
     */
    public AbstractSectionOptions(PrintRequestAttributeSet attributes,
            ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder)
    {
        this(attributes);
        this.sectionHeaderBuilder = headerBuilder;
        this.sectionFooterBuilder = footerBuilder;
    }

    /**
     * Builds the components of this section and adds them to the list.
     * @param reportComponentList the report component list
     * @return the number of components added
     */
    public abstract int addSectionComponents(ArrayList reportComponentList);

    /**
     * Adds the content component to the list, preceded by the section
     * header and followed by the section footer (when they have builders).
     * @param reportComponentList the report component list
     * @param content the content component of the section
     * @return the number of components added
     */
    protected int addSectionComponents(ArrayList reportComponentList, JComponent content)
    {
        int originalSize = reportComponentList.size();

        reportComponentList.add(content);

        ReportDecorationBuilder headerBuilder = getSectionHeaderBuilder();
        if (headerBuilder != null)
        {
            reportComponentList.add(originalSize,
                headerBuilder.buildDecorationComponent(reportComponentList, content));
        }

        ReportDecorationBuilder footerBuilder = getSectionFooterBuilder();
        if (footerBuilder != null)
        {
            reportComponentList.add(
                footerBuilder.buildDecorationComponent(reportComponentList, content));
        }

        return reportComponentList.size() - originalSize;
    }

    /**
     * Computes the name of a content component of this section: the content
     * name if set, else the title of the section header, else the current
     * name of the component.
     * @param component the content component
     * @return the name
     */
    public String computeContentComponentName(JComponent component)
    {
        if (contentName != null) return contentName;

        if (sectionHeaderBuilder instanceof BasicReportTitleBuilder)
        {
            return ((BasicReportTitleBuilder) sectionHeaderBuilder).getTitleText();
        }
        return component.getName();
    }

    /** @return the print attributes of the section. */
    public PrintRequestAttributeSet getAttributeSet()
    {
        return attributeSet;
    }

    /** @return the name of the content of the section, or null. */
    public String getContentName()
    {
        return contentName;
    }

    public ReportDecorationBuilder getSectionFooterBuilder()
    {
        return sectionFooterBuilder;
    }

    public ReportDecorationBuilder getSectionHeaderBuilder()
    {
        return sectionHeaderBuilder;
    }

    /**
     * @return the space that must remain on a page for the section to start
     *         on it, or null for the default
     */
    public Integer getSectionStartNewPageHeight()
    {
        return sectionStartNewPageHeight;
    }

    public void setContentName(String contentName)
    {
        this.contentName = contentName;
    }

    public void setSectionHeaderBuilder(ReportDecorationBuilder headerBuilder)
    {
        this.sectionHeaderBuilder = headerBuilder;
    }

    /**
     * Sets the space that must remain on a page for the section to start on
     * it (in points), or START_NEW_PAGE / START_NEW_PAGE_IF_NOT_FIT of
     * AbstractComponentListPrinter.
     */
    public void setSectionStartNewPageHeight(int height)
    {
        this.sectionStartNewPageHeight = Integer.valueOf(height);
    }

    /**
     * Returns the print attributes for a component of this section: the
     * section attributes, completed by the attributes that a component which
     * has its own print attributes (such as a StatisticsTable) asks for.
     * @param component a component of the section
     * @return the print attributes of the component
     */
    protected PrintRequestAttributeSet getPrintAttributeSet(JComponent component)
    {
        if (component instanceof PrintAttributeSetGettable)
        {
            PrintRequestAttributeSet own = ((PrintAttributeSetGettable) component).getPrintAttributeSet();
            if (own != null)
            {
                PrintRequestAttributeSet merged = new HashPrintRequestAttributeSet(attributeSet);
                merged.addAll(own);
                return merged;
            }
        }
        return attributeSet;
    }

    /**
     * @return true if the component is a decoration (header or footer)
     *         rather than content
     */
    protected boolean isDecorationPanel(JComponent component)
    {
        return component instanceof ReportDecoration;
    }
}
