/*
 * Parses a GCT 1.2 text file into a StatML Data that holds the values row after row, so row i,
 * column j sits at index i * columns + j. With 2 rows and 3 columns, row 1, column 0 is index 3.
 * fields reads and tab-splits one line and number parses one value, and each raises a
 * ParseException that names the line.
 */
package org.bradabex.cabig.util;

import edu.duke.cabig.rproteomics.model.statml.Data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.bradabex.io.ParseException;

public class StatmlConverter {

    /**
     * Reads a GCT 1.2 file: the version line, the row and column counts, a header line (Name,
     * Description, a name per column), then per row a name, a description and a value per column.
     */
    public static Data readGctFile(String filename) throws IOException, ParseException {
        try (BufferedReader in = new BufferedReader(new FileReader(filename))) {
            // String.valueOf turns a missing first line into "null", so an empty file fails this
            // check rather than throwing NullPointerException.
            if (!String.valueOf(in.readLine()).trim().equals("#1.2")) {
                throw new ParseException("line 1: not a GCT 1.2 file");
            }
            String[] counts = fields(in, 2, 2);
            int rows = (int) number(counts[0], 2);
            int columns = (int) number(counts[1], 2);
            // Only the header's field count is checked; its column names are dropped.
            fields(in, 3, columns + 2);
            double[] values = new double[rows * columns];
            for (int i = 0; i < rows; i++) {
                String[] row = fields(in, i + 4, columns + 2);
                for (int j = 0; j < columns; j++) {
                    // The name and description fields are skipped, and any fields past columns + 2
                    // are ignored.
                    values[i * columns + j] = number(row[j + 2], i + 4);
                }
            }
            Data data = new Data();
            data.setRowCount(rows);
            data.setColumnCount(columns);
            data.setValues(values);
            return data;
        }
    }

    private static String[] fields(BufferedReader in, int line, int count) throws IOException, ParseException {
        String text = in.readLine();
        String[] fields = text == null ? new String[0] : text.split("\t");
        if (fields.length < count) {
            throw new ParseException("line " + line + ": " + count + " fields expected, found " + fields.length);
        }
        return fields;
    }

    private static double number(String field, int line) throws ParseException {
        try {
            return Double.parseDouble(field);
        } catch (NumberFormatException e) {
            throw new ParseException("line " + line + ": not a number: " + field);
        }
    }
}
