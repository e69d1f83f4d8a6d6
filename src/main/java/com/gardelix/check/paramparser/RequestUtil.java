/*
 * Collects the current servlet request's headers, cookies and request parameters into one flat
 * map; outside a servlet request it returns an empty map.
 */
package com.gardelix.check.paramparser;

import com.google.common.collect.Maps;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;

import java.util.Collections;
import java.util.Map;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class RequestUtil {

    private RequestUtil() {
    }

    /**
     * 当前请求的 header、cookie、请求参数（取第一个值），后者覆盖前者
     */
    public static Map<String, Object> getParam() {
        Map<String, Object> param = Maps.newHashMap();
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes)) {
            return param;
        }
        HttpServletRequest request = attributes.getRequest();
        // Later puts overwrite earlier ones, so a cookie or parameter with the same name as a
        // header wins; e.g. header token=a plus parameter token=b yields token=b.
        for (String name : Collections.list(request.getHeaderNames())) {
            param.put(name, request.getHeader(name));
        }
        // getCookies returns null when the request has no cookies, so the loop is guarded.
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                param.put(cookie.getName(), cookie.getValue());
            }
        }
        for (String name : request.getParameterMap().keySet()) {
            param.put(name, request.getParameter(name));
        }
        return param;
    }
}
