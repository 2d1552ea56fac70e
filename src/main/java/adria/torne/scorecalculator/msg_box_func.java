/*
 * Single-method callback with no arguments, run as a plain action.
 */
package adria.torne.scorecalculator;

interface msg_box_func {
	void function();
}
