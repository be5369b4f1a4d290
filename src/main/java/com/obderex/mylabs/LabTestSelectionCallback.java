/*
 * Callback a caller implements to receive the lab test list item that was selected.
 */
package com.obderex.mylabs;

public interface LabTestSelectionCallback {
    void onLabTestItemSelected(TestListData listItem);
}
