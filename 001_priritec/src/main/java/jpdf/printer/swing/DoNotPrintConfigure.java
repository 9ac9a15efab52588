package jpdf.printer.swing;

/**
 * Marks a component that the print configuration leaves as it is: it is
 * neither replaced by a print variant nor given a print border.
 */
public interface DoNotPrintConfigure {
}
