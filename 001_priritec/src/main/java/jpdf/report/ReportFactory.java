package jpdf.report;

import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.ability.PrintGapGettable;
import jpdf.report.decoration.BasicReportTitleBuilder;

/**
 * Builds the ReportPrinter of a report out of its sections: each section
 * adds its components (headers, content, footers) in order, and each
 * component is printed with the print attributes its section gives it.
 */
public class ReportFactory
{
    /** The client property of a component that holds its start new page height. */
    public static final String START_NEW_PAGE_HEIGHT_PROPERTY = "JPDF_SNPH";

    private ReportFactory()
    {
    }

    public static ReportPrinter createReportPrinter(String reportTitle, AbstractSectionOptions section)
    {
        return createReportPrinter(new ReportOptions(reportTitle), new AbstractSectionOptions[] {section}, 0);
    }

    public static ReportPrinter createReportPrinter(String reportTitle, AbstractSectionOptions[] sections)
    {
        return createReportPrinter(new ReportOptions(reportTitle), sections, 0);
    }

    /**
     * @param reportTitle the report title (and print job name)
     * @param sections the sections of the report, in print order
     * @param sectionGap the gap (in points) below the last component of each section
     */
    public static ReportPrinter createReportPrinter(String reportTitle, AbstractSectionOptions[] sections,
            int sectionGap)
    {
        return createReportPrinter(new ReportOptions(reportTitle), sections, sectionGap);
    }

    public static ReportPrinter createReportPrinter(ReportOptions options, AbstractSectionOptions section)
    {
        return createReportPrinter(options, new AbstractSectionOptions[] {section}, 0);
    }

    public static ReportPrinter createReportPrinter(ReportOptions options, AbstractSectionOptions[] sections)
    {
        return createReportPrinter(options, sections, 0);
    }

    /**
     * Builds the printer of the report.
     * @param options the report options
     * @param sections the sections of the report, in print order
     * @param sectionGap the gap (in points) below the last component of each section
     * @return the report printer
     */
    public static ReportPrinter createReportPrinter(ReportOptions options, AbstractSectionOptions[] sections,
            int sectionGap)
    {
        if ((sections == null) || (sections.length == 0))
        {
            throw new IllegalArgumentException("A report needs at least one section.");
        }

        ArrayList components = new ArrayList();
        ArrayList attributeSets = new ArrayList();
        ArrayList gaps = new ArrayList();
        ArrayList startHeights = new ArrayList();

        if (options.isToShowTitle())
        {
            BasicReportTitleBuilder titleBuilder = new BasicReportTitleBuilder(true,
                    options.getReportTitle(), ReportStandardizer.getSectionHeaderTitleOptions());
            JComponent title = titleBuilder.buildDecorationComponent(components, null);
            components.add(title);
            attributeSets.add(sections[0].getPrintAttributeSet(title));
            gaps.add(Integer.valueOf(0));
            startHeights.add(null);
        }

        for (int s = 0; s < sections.length; s++)
        {
            int start = components.size();
            sections[s].addSectionComponents(components);
            int end = components.size();

            for (int i = start; i < end; i++)
            {
                JComponent component = (JComponent) components.get(i);
                int gap = (component instanceof PrintGapGettable)
                        ? ((PrintGapGettable) component).getPrintGapBelow() : 0;
                if (i == end - 1)
                {
                    gap += sectionGap;
                }
                Object height = component.getClientProperty(START_NEW_PAGE_HEIGHT_PROPERTY);
                if ((i == start) && (sections[s].getSectionStartNewPageHeight() != null))
                {
                    height = sections[s].getSectionStartNewPageHeight();
                }
                attributeSets.add(sections[s].getPrintAttributeSet(component));
                gaps.add(Integer.valueOf(gap));
                startHeights.add((height instanceof Integer) ? height : null);
            }
        }

        if (components.isEmpty())
        {
            throw new IllegalArgumentException("The sections of the report have no components.");
        }

        final int count = components.size();
        JComponent[] componentArray = (JComponent[]) components.toArray(new JComponent[count]);
        PrintRequestAttributeSet[] setArray =
                (PrintRequestAttributeSet[]) attributeSets.toArray(new PrintRequestAttributeSet[count]);
        int[] gapArray = new int[count];
        Integer[] startHeightArray = new Integer[count];
        for (int i = 0; i < count; i++)
        {
            gapArray[i] = ((Integer) gaps.get(i)).intValue();
            startHeightArray[i] = (Integer) startHeights.get(i);
        }

        return new ReportPrinter(options, componentArray, setArray, gapArray, startHeightArray);
    }
}
