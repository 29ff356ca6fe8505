/*
 * Parses a config file that has a version line and one device block, then reads back the value of
 * its notes parameter.
 */
package com.adventnet.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ParseConfig reading a file that declares a version and holds a multi-line value. */
class ParseConfigTest
{
    @Test
    void multiLineValueKeepsItsCaseAndLines(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("device.conf");
        // The value marker makes the lines up to its closing tag the value, kept with their case
        // and inner newline but with no trailing newline.
        Files.writeString(file, "version = \"2.0\"\n<device>\n<param name=\"notes\" value=\"__MULTILINE__\"/>\n"
                + "Rack A Top\nSecond Line\n</__MULTILINE__>\n</device>\n");
        ParseConfig config = new ParseConfig(file.toString(), new String[] { "device" });
        ParseHolder notes = (ParseHolder) ((Hashtable) config.getKeyWordVector("device").get(0)).get("notes");
        assertEquals("Rack A Top\nSecond Line", notes.value);
    }
}
