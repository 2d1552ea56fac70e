/*
 * Single-method callback that receives one int position and returns nothing.
 */
package adria.torne.scorecalculator;

interface list_box_item_func {
	void function(int position);
}
