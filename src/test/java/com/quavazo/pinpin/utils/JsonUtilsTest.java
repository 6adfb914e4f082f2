/*
 * Checks that JsonUtils.fromJson returns null for null, empty, truncated JSON and plain non-JSON
 * text instead of throwing, and fills a plain class from well-formed JSON.
 */
package com.quavazo.pinpin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JsonUtilsTest {

    /**
     * The fields are package-private and have no setters, so parsing has to set the fields
     * directly.
     */
    static class Sample {
        String name;
        int count;
    }

    @Test
    public void nullOrBrokenTextGivesNull() {
        assertNull(JsonUtils.fromJson(null, Sample.class));
        assertNull(JsonUtils.fromJson("", Sample.class));
        assertNull(JsonUtils.fromJson("{\"name\":", Sample.class));
        assertNull(JsonUtils.fromJson("http://host/v1/group/config", Sample.class));
    }

    @Test
    public void goodTextIsParsed() {
        Sample sample = JsonUtils.fromJson("{\"name\":\"a\",\"count\":2}", Sample.class);
        assertEquals("a", sample.name);
        assertEquals(2, sample.count);
    }
}
