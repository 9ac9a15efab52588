/*
 * Checks QuadrantLayout and TripletLayout by adding fixed-size panels under named constraints,
 * then comparing preferred sizes and the bounds set by doLayout against sums of box sizes, gaps
 * and border insets. A third test checks that each layout reports the constraint a component was
 * added under and refuses constraints that belong to the other layout.
 */
package priritec.gui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class ConstraintLayoutTest {

	/**
	 * The panel's preferred size is fixed, so each expected size and bound below follows only from
	 * these numbers, the gaps and the insets.
	 */
	private static JComponent box(int width, int height) {
		JPanel box = new JPanel();
		box.setPreferredSize(new Dimension(width, height));
		return box;
	}

	@Test
	public void quadrantLeftColumnTakesTheWiderLeftComponentAndTheRightTheRest() {
		// The expected sizes show the first argument (5) is the gap between the columns and the
		// second (3) the gap between the rows; the empty border's insets are top 2, left 4, bottom
		// 6, right 8.
		JPanel panel = new JPanel(new QuadrantLayout(5, 3));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 6, 8));
		JComponent northWest = box(40, 10);
		JComponent northEast = box(30, 20);
		JComponent southWest = box(60, 15);
		JComponent southEast = box(10, 12);
		panel.add(northWest, QuadrantLayout.NORTH_WEST);
		panel.add(northEast, QuadrantLayout.NORTH_EAST);
		panel.add(southWest, QuadrantLayout.SOUTH_WEST);
		panel.add(southEast, QuadrantLayout.SOUTH_EAST);

		// Each column is as wide as its widest member and each row as tall as its tallest: width 4
		// + max(40,60) + 5 + max(30,10) + 8 = 107, height 2 + max(10,20) + 3 + max(15,12) + 6 =
		// 46.
		assertEquals(new Dimension(4 + 60 + 5 + 30 + 8, 2 + 20 + 3 + 15 + 6), panel.getPreferredSize());

		panel.setSize(200, 100);
		panel.doLayout();
		// At 200x100 the left column and top row keep their preferred 60 and 20, while the right
		// column starts at 4+60+5 = 69 and runs to 200-8, and the bottom row starts at 2+20+3 = 25
		// and runs to 100-6.
		assertEquals(new Rectangle(4, 2, 60, 20), northWest.getBounds());
		assertEquals(new Rectangle(69, 2, 200 - 8 - 69, 20), northEast.getBounds());
		assertEquals(new Rectangle(4, 25, 60, 100 - 6 - 25), southWest.getBounds());
		assertEquals(new Rectangle(69, 25, 200 - 8 - 69, 100 - 6 - 25), southEast.getBounds());

		// a hidden left column takes no width and no gap
		northWest.setVisible(false);
		southWest.setVisible(false);
		// The bottom row is now only as tall as southEast (12), giving 2+20+3+12+6 = 43, and the
		// width is 4+30+8 = 42.
		assertEquals(new Dimension(4 + 30 + 8, 2 + 20 + 3 + 12 + 6), panel.getPreferredSize());
		panel.doLayout();
		// With no left column, the right column starts at the left inset and fills 200-8-4 = 188.
		assertEquals(new Rectangle(4, 2, 200 - 8 - 4, 20), northEast.getBounds());
	}

	@Test
	public void tripletCentreTakesWhatTheSidesLeave() {
		// The constructor argument is the gap between neighbours, 4 on each side of the centre in
		// the width below.
		JPanel panel = new JPanel(new TripletLayout(4));
		JComponent left = box(20, 10);
		JComponent centre = box(50, 30);
		JComponent right = box(30, 10);
		// The components are added out of order; the bounds below show that position follows the
		// constraint alone.
		panel.add(right, TripletLayout.RIGHT);
		panel.add(centre, TripletLayout.CENTER);
		panel.add(left, TripletLayout.LEFT);

		assertEquals(new Dimension(20 + 4 + 50 + 4 + 30, 30), panel.getPreferredSize());

		panel.setSize(200, 40);
		panel.doLayout();
		// With no border the panel is 40 high, and each side is centred vertically: (40-10)/2 = 15
		// for the sides, (40-30)/2 = 5 for the centre.
		assertEquals(new Rectangle(0, 15, 20, 10), left.getBounds());
		// The centre starts after left plus gap (24) and ends one gap before right, which sits
		// flush at 200-30 = 170, so its width is 142.
		assertEquals(new Rectangle(24, 5, 200 - 30 - 4 - 24, 30), centre.getBounds());
		assertEquals(new Rectangle(170, 15, 30, 10), right.getBounds());
	}

	@Test
	public void layoutsTellTheConstraintOfEachComponentAndRefuseUnknownOnes() {
		// the print UI puts a component's print clone back under this constraint
		QuadrantLayout quadrants = new QuadrantLayout();
		JPanel quadrantPanel = new JPanel(quadrants);
		JComponent comment = box(10, 10);
		// The short form "NE" is accepted and reported back as QuadrantLayout.NORTH_EAST.
		quadrantPanel.add(comment, "NE");
		assertEquals(QuadrantLayout.NORTH_EAST, quadrants.getConstraints(comment));
		quadrantPanel.remove(comment);
		// Removing the component drops its constraint, so the layout reports null for it.
		assertNull(quadrants.getConstraints(comment));
		try {
			quadrantPanel.add(comment, "Center");
			fail("QuadrantLayout accepted an unknown constraint");
		} catch (IllegalArgumentException expected) {
		}

		TripletLayout triplet = new TripletLayout();
		JPanel tripletPanel = new JPanel(triplet);
		JComponent label = box(10, 10);
		tripletPanel.add(label, TripletLayout.LEFT);
		// The cast succeeding shows TripletLayout is a ConstraintLayoutManager, so the same lookup
		// is available through that type.
		assertEquals(TripletLayout.LEFT, ((ConstraintLayoutManager) tripletPanel.getLayout()).getConstraints(label));
		// A component that was never added has no constraint.
		assertNull(triplet.getConstraints(box(1, 1)));
		try {
			// A quadrant constraint is unknown to TripletLayout and is refused in add.
			tripletPanel.add(box(1, 1), QuadrantLayout.NORTH_WEST);
			fail("TripletLayout accepted an unknown constraint");
		} catch (IllegalArgumentException expected) {
		}
	}
}
