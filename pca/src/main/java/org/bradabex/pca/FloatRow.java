/*
 * One matrix row stored as floats. The double[] constructor narrows each value to float precision,
 * and the indexed accessors need values to be set first.
 */
package org.bradabex.pca;

public class FloatRow {
    private float[] values;

    public FloatRow() {
    }

    public FloatRow(double[] values) {
        this.values = new float[values.length];
        for (int j = 0; j < values.length; j++) {
            this.values[j] = (float) values[j];
        }
    }

    public float[] getValues() { return values; }
    public void setValues(float[] values) { this.values = values; }
    public float getValues(int i) { return values[i]; }
    public void setValues(int i, float value) { values[i] = value; }
}
