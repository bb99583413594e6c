package com.cylatec.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final long MB = 1024 * 1024;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void photosTogetherMayNotPassTwentyFourAndAHalfMegabytes() throws Exception {
        File first = file("1.png", 5 * MB), second = file("2.png", 5 * MB), third = file("3.png", 5 * MB),
                fourth = file("4.png", 5 * MB), fifth = file("5.png", (long) (4.5 * MB));
        assertTrue(Utils.getDataSize(new ArrayList<>(Arrays.asList(first, second, third, fourth, fifth))));
        File sixth = file("6.png", 1);
        assertFalse(Utils.getDataSize(new ArrayList<>(Arrays.asList(first, second, third, fourth, fifth, sixth))));
    }

    private File file(String name, long length) throws Exception {
        File file = folder.newFile(name);
        try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
            data.setLength(length);
        }
        return file;
    }
}
