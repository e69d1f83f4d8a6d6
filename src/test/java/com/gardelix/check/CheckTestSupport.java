/*
 * Shared base for the check tests. It boots the example application plus the test service and
 * controller with MockMvc, and offers a helper that asserts a call fails with a given rule code.
 */
package com.gardelix.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gardelix.check.example.ExampleApplication;
import com.gardelix.check.exception.CheckFailException;

import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = {ExampleApplication.class, CheckedService.class, CheckedController.class})
@AutoConfigureMockMvc
abstract class CheckTestSupport {

    @Autowired
    protected CheckedService checkedService;

    @Autowired
    protected MockMvc mockMvc;

    // Passes only if the call throws CheckFailException and its result carries exactly this code;
    // any other exception, or no exception, fails the test.
    static void assertFails(String code, Executable call) {
        CheckFailException e = assertThrows(CheckFailException.class, call);
        assertEquals(code, e.getCheckResult().getCode());
    }
}
