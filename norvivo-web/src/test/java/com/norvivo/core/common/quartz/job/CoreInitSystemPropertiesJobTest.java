package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

import com.norvivo.core.common.properties.ConfigProperties;

public class CoreInitSystemPropertiesJobTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reloadsTheConfigurationFiles() throws Exception
    {
        // The key is absent from the deployed file, so the default comes back.
        assertEquals("none", ConfigProperties.getPropAsString("NIGHTLY_REPORT_DIR", "none"));

        // the deployed configuration file is edited: a copy with one more setting comes first on the class path
        File edited = new File(folder.newFolder("properties"), "CoreConfig.properties");
        FileOutputStream out = new FileOutputStream(edited);
        InputStream in = getClass().getClassLoader().getResourceAsStream("properties/CoreConfig.properties");
        for (int b = in.read(); b >= 0; b = in.read())
        {
            out.write(b);
        }
        in.close();
        // The leading newline keeps the added setting off the file's last line.
        out.write("\nNIGHTLY_REPORT_DIR=/data/reports\n".getBytes("ISO-8859-1"));
        out.close();
        ClassLoader original = Thread.currentThread().getContextClassLoader();
        // getResource is overridden to look in the temporary folder first. URLClassLoader
        // otherwise asks its parent first and would find the deployed file.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {folder.getRoot().toURI().toURL()}, original)
        {
            public URL getResource(String name)
            {
                URL url = findResource(name);
                return url != null ? url : super.getResource(name);
            }
        });
        try
        {
            // The value is still the default: the cached properties are not reread when the class
            // path changes.
            assertEquals("none", ConfigProperties.getPropAsString("NIGHTLY_REPORT_DIR", "none"));

            JobDetail detail = new JobDetail("initProperties", "test", CoreInitSystemPropertiesJob.class);
            SimpleTrigger trigger = new SimpleTrigger("initProperties", "test");
            Date now = new Date();
            CoreInitSystemPropertiesJob job = new CoreInitSystemPropertiesJob();
            job.execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

            assertEquals("/data/reports", ConfigProperties.getPropAsString("NIGHTLY_REPORT_DIR", "none"));
        }
        finally
        {
            // The loader is restored first, then the properties are reloaded, so later tests see
            // the deployed configuration again.
            Thread.currentThread().setContextClassLoader(original);
            ConfigProperties.newInstance();
        }
    }
}
