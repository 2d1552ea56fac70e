/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package adria.torne.scorecalculator;

interface list_box_func {
	void function();
}
