/*
 * Runs the Mapper command line twice against the local PostgreSQL database. The first run loads
 * two lookup type rows from a CSV into COR_LOOKUP_TYPE, and the second writes the table back to
 * another file. The export is checked for both rows by prefix only, so its last column is not
 * compared. The after-hook deletes ids 9001 and 9002 whether or not the test passed.
 */
package com.norvivo.core.mapper;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Mapper command line between a CSV file and the database of .ci/db-postgres.sh: maps
 * lookupCsvToTable (file into COR_LOOKUP_TYPE) and lookupTableToCsv (the table back to a file).
 */
public class MapperTableIT {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void removeRows() throws Exception {
        Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            db.createStatement().executeUpdate("DELETE FROM COR_LOOKUP_TYPE WHERE LOOKUP_TYPE_ID IN (9001, 9002)");
        } finally {
            db.close();
        }
    }

    @Test
    public void loadsCsvIntoTableAndExportsIt() throws Exception {
        File in = folder.newFile("types.csv");
        // Only the path is made here; the lookupTableToCsv run must create the file itself.
        File out = new File(folder.getRoot(), "export.csv");
        Files.write(in.toPath(), Arrays.asList("9001,MAPPER_A,Mapper test A,1", "9002,MAPPER_B,Mapper test B,2"), StandardCharsets.UTF_8);

        Mapper.main(new String[] { "ims", "lookupCsvToTable", in.getPath() });
        Mapper.main(new String[] { "ims", "lookupTableToCsv", out.getPath() });

        String export = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(export, export.contains("9001,MAPPER_A,Mapper test A,") && export.contains("9002,MAPPER_B,Mapper test B,"));
    }
}
