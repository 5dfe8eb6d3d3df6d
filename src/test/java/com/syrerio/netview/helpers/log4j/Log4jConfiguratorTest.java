package com.syrerio.netview.helpers.log4j;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * A log4j configuration is loaded and loaded again when it changes.
 */
public class Log4jConfiguratorTest
{
    @Test
    public void reloadsAChangedConfiguration() throws Exception
    {
        File file = File.createTempFile("log4j", ".properties");
        try
        {
            Files.write(file.toPath(), "log4j.logger.j79=INFO\n".getBytes());
            Log4jConfigurator.configure(file.toURI().toURL(), 100);
            for (int i = 0; i < 50 && Level.INFO != Logger.getLogger("j79").getLevel(); i++)
                Thread.sleep(100);
            assertEquals(Level.INFO, Logger.getLogger("j79").getLevel());
            Files.write(file.toPath(), "log4j.logger.j79=DEBUG\n".getBytes());
            Files.setLastModifiedTime(file.toPath(), FileTime.fromMillis(System.currentTimeMillis() + 2000));
            for (int i = 0; i < 50 && Level.DEBUG != Logger.getLogger("j79").getLevel(); i++)
                Thread.sleep(100);
            assertEquals(Level.DEBUG, Logger.getLogger("j79").getLevel());
        }
        finally
        {
            file.delete();
        }
    }
}
