/*
 * Checks that StatmlConverter.readGctFile turns a GCT file into a Data of counts and flat values.
 * It also checks that malformed text raises a ParseException whose message names the failing line.
 * parseError writes each bad text to a temporary file and returns that message.
 */
package org.bradabex.cabig.util;

import static org.junit.Assert.*;

import edu.duke.cabig.rproteomics.model.statml.Data;
import java.io.File;
import java.nio.file.Files;
import org.bradabex.io.ParseException;
import org.junit.Test;

public class StatmlConverterTest {

    private static String parseError(String text) throws Exception {
        File file = File.createTempFile("bad", ".gct");
        file.deleteOnExit();
        Files.writeString(file.toPath(), text);
        return assertThrows(ParseException.class, () -> StatmlConverter.readGctFile(file.getPath())).getMessage();
    }

    @Test
    public void readsGctFilesAndRefusesMalformedOnesNamingTheLine() throws Exception {
        Data data = StatmlConverter.readGctFile("client/all_aml_train.gct");
        assertEquals(4, data.getRowCount());
        assertEquals(6, data.getColumnCount());
        // 4 rows by 6 columns gives 24 values, so index 23 is the last.
        assertEquals(71.3, data.getValues()[23], 0);
        String header = "\nName\tDescription\tA\tB\n";
        assertTrue(parseError("#1.3\n1\t2" + header + "g\td\t1\t2\n").contains("line 1"));
        assertTrue(parseError("#1.2\n2\t2" + header + "g\td\t1\t2\nh\td\t1\n").contains("line 5"));
        assertTrue(parseError("#1.2\n1\t2" + header + "g\td\t1\tx\n").contains("line 4"));
    }
}
