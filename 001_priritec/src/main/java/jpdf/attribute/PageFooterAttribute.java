package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

import jpdf.utility.PageDecorationPainter;

/**
 * The category of the attributes that paint the foot of each page. Only one
 * page foot can be in an attribute set; its category is
 * PageFooterAttribute.class. A foot is painted upward from the y position it
 * is given.
 */
public interface PageFooterAttribute
    extends PrintRequestAttribute, PageDecorationPainter {
}
