package jpdf.attribute;

import java.io.Serializable;

import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a TreeExpansion print attribute to set how far the printed tree
 * is expanded: as displayed (type 0), to a level (type 1) or fully (type 2).
 */
public class TreeExpansion
    implements PrintRequestAttribute, Serializable {
  /**
   * The tree is printed expanded as it is displayed.
   */
  public static final TreeExpansion AS_DISPLAYED = new TreeExpansion(0, 0);
  /**
   * The tree is printed fully expanded.
   */
  public static final TreeExpansion EXPAND_ALL = new TreeExpansion(2, 0);
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final int type;
  private final int level;

  /**
   * Creates a TreeExpansion that expands the tree to the specified level.
   *
   * @param level the level to expand to; the root is level 1.
   * @throws IllegalArgumentException if the level is less than 1.
   */
  public TreeExpansion(int level) {
    this(1, level);

    if (level < 1) {
      throw new IllegalArgumentException("The level must be at least 1.");
    }
  }

  private TreeExpansion(int type, int level) {
    this.type = type;
    this.level = level;
  }

  public boolean equals(Object object) {
    return (object instanceof TreeExpansion)
        && (((TreeExpansion) object).type == type)
        && (((TreeExpansion) object).level == level);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return TreeExpansion.class.
   */
  public final Class getCategory() {
    return TreeExpansion.class;
  }

  /**
   * Returns the level to expand to (for type 1).
   *
   * @return the level.
   */
  public int getLevel() {
    return level;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@tree-expansion".
   */
  public final String getName() {
    return "@tree-expansion";
  }

  /**
   * Returns the type of expansion: 0 as displayed, 1 to a level, 2 fully.
   *
   * @return the type.
   */
  public int getType() {
    return type;
  }

  public int hashCode() {
    return (type * 1000) + level;
  }

  public String toString() {
    return (type == 0) ? "as-displayed" : (type == 1) ? "level-" + level
        : "expand-all";
  }
}
