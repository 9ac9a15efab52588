package jpdf.report;

import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

/**
 * A report section whose content is a given component, such as a form panel.
 */
public class ComponentSectionOptions extends AbstractSectionOptions
{
    /** The content component of the section. */
    public final JComponent COMPONENT;

    /**
     * @param attributes the print attributes of the section
     * @param component the content component
     */
    public ComponentSectionOptions(PrintRequestAttributeSet attributes, JComponent component)
    {
        super(attributes);
        COMPONENT = component;
    }

    public int addSectionComponents(ArrayList reportComponentList)
    {
        if (getContentName() != null)
        {
            COMPONENT.setName(getContentName());
        }
        return addSectionComponents(reportComponentList, COMPONENT);
    }
}
