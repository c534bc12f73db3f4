/*
 * A matrix held as FloatRow rows together with its counts. The double[][] constructor takes the
 * column count from the first row, or 0 when there are no rows. The setters change each field on
 * its own, so callers must keep the counts and the rows in step.
 */
package org.bradabex.pca;

public class Matrix {
    private FloatRow[] row;
    private int rowCount;
    private int columnCount;

    public Matrix() {
    }

    public Matrix(double[][] values) {
        rowCount = values.length;
        columnCount = rowCount == 0 ? 0 : values[0].length;
        row = new FloatRow[rowCount];
        for (int i = 0; i < rowCount; i++) {
            row[i] = new FloatRow(values[i]);
        }
    }

    public FloatRow[] getRow() { return row; }
    public void setRow(FloatRow[] row) { this.row = row; }
    public int getRowCount() { return rowCount; }
    public void setRowCount(int rowCount) { this.rowCount = rowCount; }
    public int getColumnCount() { return columnCount; }
    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
}
