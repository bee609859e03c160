/*
 * Declares an interface with no methods.
 */
package app.ui.adapter;

public interface StaffDialogListener {
}
