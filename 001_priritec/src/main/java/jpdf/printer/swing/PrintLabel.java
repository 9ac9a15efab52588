package jpdf.printer.swing;

import javax.swing.JLabel;

import priritec.gui.plaf.print.PrintLabelUi;

/**
 * A JLabel that paints with the print label UI (plain text drawing laid out
 * with the label's font metrics).
 */
public class PrintLabel extends JLabel {

    public PrintLabel() {
        super();
    }

    public PrintLabel(String text) {
        super(text);
    }

    public PrintLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    @Override
    public void updateUI() {
        setUI(new PrintLabelUi());
    }

}
