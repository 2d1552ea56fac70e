/*
 * Another no-argument, no-result callback, with the same shape as msg_box_func.
 */
package adria.torne.scorecalculator;

interface msg_box_sp_func {
	void function();
}
