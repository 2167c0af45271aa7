/*
 * Runs the Mapper command line end to end on small CSV files written to a temporary folder and
 * reads back the fixed-width output. It also runs two record tasks directly on a MapperRecord to
 * check that values they can't convert stay as they were.
 */
package com.norvivo.core.mapper;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.mapper.task.FormatDateTask;
import com.norvivo.core.mapper.task.ReplaceTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Mapper command line on a CSV file: map lookupCsvToFixed of the "ims" module
 * (properties/mapper/ims) turns it into a fixed-width file.
 */
public class MapperTest {
    /**
     * Gives each test its own empty directory, deleted afterwards, so both tests can create
     * lookups.csv without a clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mapsCsvFileToFixedWidthFile() throws Exception {
        File in = folder.newFile("lookups.csv");
        // This is only a path, because Mapper creates the output file itself.
        File out = new File(folder.getRoot(), "lookups.txt");
        Files.write(in.toPath(), Arrays.asList("7, ACTIVE ,Active status,2", "12,INACTIVE,Inactive status,10"),
                StandardCharsets.UTF_8);

        // The arguments are module, map name, input path and output path, and the output is read
        // right after main returns.
        Mapper.main(new String[] { "ims", "lookupCsvToFixed", in.getPath(), out.getPath() });

        List<String> lines = Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
        // Each row is 59 characters wide: 7 is zero-padded to 000007, the trimmed ACTIVE is
        // left-justified in 20 columns, Active status in 30, and 2 becomes 002.
        assertEquals(Arrays.asList(
                "000007ACTIVE              Active status                 002",
                "000012INACTIVE            Inactive status               010"), lines);
    }

    @Test
    public void keepsAnEmptyCsvFieldInItsColumn() throws Exception {
        File in = folder.newFile("lookups.csv");
        File out = new File(folder.getRoot(), "lookups.txt");
        Files.write(in.toPath(), Arrays.asList("7,,Active status,2"), StandardCharsets.UTF_8);

        Mapper.main(new String[] { "ims", "lookupCsvToFixed", in.getPath(), out.getPath() });

        // The empty second field still takes its 20 blank columns, so the description stays in its
        // own column.
        assertEquals(Arrays.asList("000007                    Active status                 002"),
                Files.readAllLines(out.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void tasksKeepTheValuesTheyCannotChange() {
        MapperRecord record = new MapperRecord();
        record.put("since", "03/12/2024");
        record.put("status", "ACTIVE");
        FormatDateTask dates = new FormatDateTask();
        dates.setFromPattern("MM/dd/yyyy");
        dates.setToPattern("yyyy-MM-dd");
        // The since value parses as month/day/year and is rewritten as year-month-day, while
        // status doesn't parse and is left as it was.
        dates.execute(record);
        assertEquals("2024-03-12", record.get("since"));
        assertEquals("ACTIVE", record.get("status"));

        // A ReplaceTask with nothing configured leaves the value unchanged.
        new ReplaceTask().execute(record);
        assertEquals("ACTIVE", record.get("status"));
    }
}
