/*
 * End-to-end tests of the check aspect in a Spring context. They cover direct service calls that
 * throw CheckFailException, MockMvc requests whose failures come back as a JSON body or surface as
 * a ServletException, automatic engine choice when no model is given, and rules pushed at runtime
 * replacing the annotation's rules.
 */
package com.gardelix.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.gardelix.check.example.ExampleService;
import com.gardelix.check.exception.CheckFailException;
import com.gardelix.check.expression.CheckConfigCacheService;

import jakarta.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CheckFlowTest extends CheckTestSupport {

    @Autowired
    private ExampleService exampleService;

    @Autowired
    private CheckConfigCacheService checkConfigCacheService;

    @Test
    void argsCallPassesOrThrowsWithRuleCode() {
        assertEquals("registered Tom", exampleService.register("Tom", 20));
        // Age 12 is below the min of 18 in ExampleService's rule, so the call throws with code
        // E_AGE.
        assertFails("E_AGE", () -> exampleService.register("Tom", 12));
    }

    @Test
    void mvcBadQueryParamComesBackAsJson() throws Exception {
        // The token header and a non-blank age satisfy the first two rules, so the int rule's code
        // and message come back in the JSON body.
        mockMvc.perform(get("/register").param("name", "Tom").param("age", "x").header("token", "t"))
                .andExpect(jsonPath("$.code").value("E_AGE_TYPE"))
                .andExpect(jsonPath("$.msg").value("age is no number"));
    }

    @Test
    void mvcHeaderIsChecked() throws Exception {
        // Without a token header, the require rule on token fails; headers are part of the MVC
        // parameter map.
        mockMvc.perform(get("/register").param("name", "Tom").param("age", "20"))
                .andExpect(jsonPath("$.code").value("E_TOKEN"));
        mockMvc.perform(get("/register").param("name", "Tom").param("age", "20").header("token", "t"))
                .andExpect(content().string("registered Tom"));
    }

    @Test
    void mvcHtmlFailureThrows() throws Exception {
        mockMvc.perform(get("/page").param("user", "Tom")).andExpect(content().string("<html><body>Hello Tom</body></html>"));
        // In MVC_HTML mode the failure is not written as a body; the CheckFailException leaves the
        // handler, and MockMvc wraps it in a ServletException.
        ServletException e = assertThrows(ServletException.class, () -> mockMvc.perform(get("/page")));
        assertEquals("E_USER", assertInstanceOf(CheckFailException.class, e.getCause()).getCheckResult().getCode());
    }

    @Test
    void modelNullChoosesEngineByItself() throws Exception {
        // a service method takes its arguments and throws, a @ResponseBody controller method reads the request and returns
        assertFails("N1", () -> checkedService.nullModel(" "));
        mockMvc.perform(get("/checked/null")).andExpect(jsonPath("$.code").value("N1"));
        mockMvc.perform(get("/checked/null").param("name", "Tom")).andExpect(content().string("Tom"));
    }

    @Test
    void pushedRulesTakeEffectOnNextCall() {
        assertEquals(5, checkedService.remote(5));
        // The key is the fully qualified class name plus the method name; after the push, max
        // becomes 3, so 5 now fails.
        checkConfigCacheService.remoteSetCallBack(CheckedService.class.getName() + ".remote", """
                {"rules": [{"type": "int", "param": "n", "max": 3, "code": "RM_PUSHED"}]}""");
        assertFails("RM_PUSHED", () -> checkedService.remote(5));
    }
}
