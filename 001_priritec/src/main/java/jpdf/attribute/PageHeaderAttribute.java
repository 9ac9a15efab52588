package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

import jpdf.utility.PageDecorationPainter;

/**
 * The category of the attributes that paint the head of each page. Only one
 * page head can be in an attribute set; its category is
 * PageHeaderAttribute.class.
 */
public interface PageHeaderAttribute
    extends PrintRequestAttribute, PageDecorationPainter {
}
