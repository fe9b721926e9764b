package com.ralbetro.chartviewlibrary;

/**
 * Receives the array index of a chart point once it is selected.
 */
public interface OnValueSelectedListener {
    /**
     * Callback method to be invoked when a value in the Chart has been
     * selected.
     *
     * @param index The array-index of the selected point.
     */
    void onValueSelected(int index);
}
