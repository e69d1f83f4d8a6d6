/*
 * Wraps one shared Jackson ObjectMapper for parsing JSON into objects or maps, converting beans to
 * maps, and writing values as JSON text.
 */
package com.gardelix.check.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Jackson 工具，空文本返回 null，非法 JSON 抛出 IllegalArgumentException
 */
public class JsonUtil {

    /**
     * An ObjectMapper is thread-safe once configured, so one static instance serves every caller.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonUtil() {
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Map<String, Object> json2map(String json) {
        // Raw Map.class gives nested maps and lists; a JSON array as input fails with
        // IllegalArgumentException.
        return jsonToObject(json, Map.class);
    }

    public static Map<String, Object> bean2map(Object bean) {
        // convertValue converts the object graph directly without producing JSON text.
        return MAPPER.convertValue(bean, Map.class);
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
