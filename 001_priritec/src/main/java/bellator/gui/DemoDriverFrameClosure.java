/*
 * Declares an empty package-private class with no fields or methods.
 */
package bellator.gui;

class DemoDriverFrameClosure {}
