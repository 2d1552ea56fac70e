/*
 * Single-method callback that receives the text typed into an edit box.
 */
package adria.torne.scorecalculator;

interface edit_box_func {
	void function(String edit_box);
}
